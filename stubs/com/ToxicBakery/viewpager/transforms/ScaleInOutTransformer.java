// Stand-in for the ViewPagerTransforms library's ScaleInOutTransformer (see ABaseTransformer): the outgoing page shrinks to nothing and the incoming one grows.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class ScaleInOutTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setPivotY(page.getHeight() / 2f);
        float scale = position < 0 ? 1 + position : 1 - position;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
