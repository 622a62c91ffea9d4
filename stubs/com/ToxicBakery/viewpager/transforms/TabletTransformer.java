// Stand-in for the ViewPagerTransforms library's TabletTransformer (see ABaseTransformer): the pages turn as if on a tablet's carousel.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class TabletTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        page.setRotationY(-30f * position);
        float scale = 1 - 0.2f * Math.min(1, Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
