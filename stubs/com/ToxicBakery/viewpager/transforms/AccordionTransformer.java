// Stand-in for the ViewPagerTransforms library's AccordionTransformer (see ABaseTransformer): the page folds against its outer edge.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class AccordionTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(position < 0 ? 1 + position : 1 - position);
    }
}
