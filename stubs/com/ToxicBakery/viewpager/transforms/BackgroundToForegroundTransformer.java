// Stand-in for the ViewPagerTransforms library's BackgroundToForegroundTransformer (see ABaseTransformer): the incoming page grows from the back to the front.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class BackgroundToForegroundTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        float scale = Math.min(1, Math.max(0.5f, 1 - Math.abs(position)));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(position < 0 ? 0 : page.getWidth());
    }
}
