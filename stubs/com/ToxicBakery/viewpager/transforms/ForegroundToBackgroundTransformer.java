// Stand-in for the ViewPagerTransforms library's ForegroundToBackgroundTransformer (see ABaseTransformer): the outgoing page shrinks from the front to the back.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class ForegroundToBackgroundTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        float scale = position > 0 ? 1 : Math.max(0.5f, 1 + position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(page.getWidth() * 0.5f);
        if (position < 0) {
            holdInPlace(page, position * 0.5f);
        }
    }
}
