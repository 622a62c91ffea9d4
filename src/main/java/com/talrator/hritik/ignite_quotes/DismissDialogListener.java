/*
 * Dialog button handler for MainActivity that only dismisses its own dialog. The held activity is
 * not used here.
 */
package com.talrator.hritik.ignite_quotes;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    DismissDialogListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
