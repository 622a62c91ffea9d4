/*
 * Keeps the quotes screen's counter in step with the ViewPager and counts each page selection in
 * AppState.
 */
package com.talrator.hritik.ignite_quotes;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talrator.hritik.ignite_quotes.util.AppState;

class QuotesPageChangeListener implements ViewPager.OnPageChangeListener {
    final QuotesDisplayActivity activity;
    QuotesPageChangeListener(QuotesDisplayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so the third of 40 quotes shows "3/ 40". AppState is incremented
        // on every selection, including jumps made through setCurrentItem.
        AppState.increment();
        ((TextView) activity.findViewById(R.id.count)).setText((position + 1) + "/ " + activity.quoteCount);
    }
}
