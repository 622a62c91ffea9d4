// Stand-in for the ViewPagerTransforms library's FlipHorizontalTransformer (see ABaseTransformer): the page flips over about its vertical axis.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class FlipHorizontalTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        holdInPlace(page, position);
        page.setRotationY(180f * position);
        page.setAlpha(Math.abs(position) < 0.5f ? 1 : 0);
    }
}
