/*
 * Shared by both buttons of ThanksDialog. A click on the rate button first calls
 * ShareHelper.openPlayStore with the dialog's context. Every click then dismisses the dialog.
 */
package com.talrator.hritik.ignite_quotes.dialogs;

import android.view.View;

import com.talrator.hritik.ignite_quotes.R;
import com.talrator.hritik.ignite_quotes.util.ShareHelper;

class RateClickListener implements View.OnClickListener {
    final ThanksDialog dialog;

    RateClickListener(ThanksDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_rate)
            ShareHelper.openPlayStore(dialog.context);
        dialog.dismiss();
    }
}
