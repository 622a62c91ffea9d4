// Stand-in for the ViewPagerTransforms library's RotateUpTransformer (see ABaseTransformer): the pages swing about a point above them.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class RotateUpTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(0);
        page.setRotation(-15f * position);
    }
}
