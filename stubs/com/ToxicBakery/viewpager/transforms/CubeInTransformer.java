// Stand-in for the ViewPagerTransforms library's CubeInTransformer (see ABaseTransformer): the pages turn as the inside of a cube.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class CubeInTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(position > 0 ? 0 : page.getWidth());
        page.setPivotY(0);
        page.setRotationY(-90f * position);
    }
}
