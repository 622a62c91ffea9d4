package com.talrator.hritik.ignite_quotes;

import android.widget.Toast;

/**
 * Reports the outcome of sending feedback. When task.e() is true it thanks the user and closes
 * FeedbackActivity. Otherwise the screen stays open.
 */
class FeedbackResultListener implements c.e.b.b.g.c_2<com.google.firebase.firestore.e_2> {
    final FeedbackActivity activity;
    FeedbackResultListener(FeedbackActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(c.e.b.b.g.h_2<com.google.firebase.firestore.e_2> task) {
        if(task.e()) {
            Toast.makeText(activity, "Sent. Thanks for your feedback!", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, "Please try after sometime!", Toast.LENGTH_SHORT).show();
        }
    }
}
