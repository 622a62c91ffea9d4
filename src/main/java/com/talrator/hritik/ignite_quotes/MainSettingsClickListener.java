/*
 * Dialog button handler that opens QuotesDisplaySettingsActivity from MainActivity. MainActivity
 * is not finished, so leaving settings returns to it.
 */
package com.talrator.hritik.ignite_quotes;

import android.content.DialogInterface;
import android.content.Intent;

class MainSettingsClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    MainSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, QuotesDisplaySettingsActivity.class));
    }
}
