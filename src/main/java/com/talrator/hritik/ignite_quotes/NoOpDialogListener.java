/*
 * Dialog button handler with an empty body, so pressing its button runs no action from this class.
 */
package com.talrator.hritik.ignite_quotes;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    NoOpDialogListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
