package com.talrator.hritik.ignite_quotes;

import android.content.DialogInterface;

/**
 * Handles the behavior of cancel button in go to page alert dialog.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
    final QuotesDisplayActivity activity;
    CancelDialogListener(QuotesDisplayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss() also fires any cancel listener set on the dialog.
        dialog.cancel();
    }
}
