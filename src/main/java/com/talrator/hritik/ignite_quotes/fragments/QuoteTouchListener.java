/*
 * Touch listener for a quote page that returns false for every event, so it never consumes a
 * touch.
 */
package com.talrator.hritik.ignite_quotes.fragments;

import android.view.MotionEvent;
import android.view.View;

class QuoteTouchListener implements View.OnTouchListener
{
    final QuoteFragment fragment;

    QuoteTouchListener(QuoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        return false;
    }
}
