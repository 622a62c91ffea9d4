package com.talrator.hritik.ignite_quotes;

import android.widget.Toast;

/**
 * Checks the result of the Submit task and displays the corresponding message.
 */
class SubmitResultListener implements c.e.b.b.g.c_2<com.google.firebase.firestore.e_2> {
    final SubmitQuoteActivity activity;

    SubmitResultListener(SubmitQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.e.b.b.g.h_2<com.google.firebase.firestore.e_2> task) {
        // When task.e() is true the screen closes. Otherwise it stays open with the form filled in
        // so the user can submit again.
        if (task.e()) {
            Toast.makeText(activity, "Submitted. Thanks for your submission!", Toast.LENGTH_SHORT).show();
            // finish the activity
            activity.finish();
        } else {
            Toast.makeText(activity, "Please try again after sometime!", Toast.LENGTH_SHORT).show();
        }
    }
}
