// Stand-in for the ViewPagerTransforms library's ZoomInTransformer (see ABaseTransformer): the incoming page zooms in from nothing.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class ZoomInTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        float scale = position < 0 ? position + 1 : Math.abs(1 - position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(position <= -1 || position >= 1 ? 0 : scale);
    }
}
