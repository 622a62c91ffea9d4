// Stand-in for the ViewPagerTransforms library, whose served builds implement the old support
// library's PageTransformer, which androidx's ViewPager cannot take. Each transformer resets the
// page, then moves it as its name says; position is -1 for the page on the left, 0 for the page
// in view and 1 for the page on the right.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        page.setRotation(0);
        page.setRotationX(0);
        page.setRotationY(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        page.setTranslationX(0);
        page.setTranslationY(0);
        page.setAlpha(position <= -1 || position >= 1 ? 0 : 1);
        onTransform(page, position);
    }

    /** Holds the page where it is, against the pager's own slide. */
    static void holdInPlace(View page, float position) {
        page.setTranslationX(-page.getWidth() * position);
    }
}
