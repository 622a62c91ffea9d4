package com.talrator.hritik.ignite_quotes;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Handles the behavior of go to page button in alert dialog.
 */
class GoToPageListener implements DialogInterface.OnClickListener {
    final QuotesDisplayActivity activity;
    final EditText input;
    GoToPageListener(QuotesDisplayActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String sPageNum = input.getText().toString();
        // Empty input returns without jumping and without calling dismiss.
        if (sPageNum.equalsIgnoreCase("")) {
            return;
        }
        // Input is one-based, so typing 5 selects index 4. Numbers outside 1..quoteCount jump
        // nowhere but still dismiss.
        int iPageNum;
        try {
            iPageNum = Integer.valueOf(sPageNum) - 1;
        } catch (NumberFormatException e) {
            // too many digits for an int, so out of range as well
            iPageNum = -1;
        }
        if (iPageNum >=0 && iPageNum < activity.quoteCount) {
            activity.getViewPager().setCurrentItem(iPageNum);
            activity.updateCounter();
        }
        dialog.dismiss();
    }
}
