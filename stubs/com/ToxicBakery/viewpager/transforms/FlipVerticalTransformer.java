// Stand-in for the ViewPagerTransforms library's FlipVerticalTransformer (see ABaseTransformer): the page flips over about its horizontal axis.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class FlipVerticalTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        holdInPlace(page, position);
        page.setRotationX(180f * position);
        page.setAlpha(Math.abs(position) < 0.5f ? 1 : 0);
    }
}
