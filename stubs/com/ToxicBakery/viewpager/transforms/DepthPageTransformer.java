// Stand-in for the ViewPagerTransforms library's DepthPageTransformer (see ABaseTransformer): the outgoing page sinks and fades while the next one slides over it.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class DepthPageTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        if (position > 0 && position < 1) {
            float scale = 0.75f + 0.25f * (1 - position);
            page.setAlpha(1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
            holdInPlace(page, position);
        }
    }
}
