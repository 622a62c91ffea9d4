package com.talrator.hritik.ignite_quotes;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;

/**
 * Reports the outcome of sending feedback. When task.isSuccessful() is true it thanks the user and
 * closes FeedbackActivity. Otherwise the screen stays open.
 */
class FeedbackResultListener implements OnCompleteListener<DocumentReference> {
    final FeedbackActivity activity;
    FeedbackResultListener(FeedbackActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onComplete(Task<DocumentReference> task) {
        if(task.isSuccessful()) {
            Toast.makeText(activity, "Sent. Thanks for your feedback!", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, "Please try after sometime!", Toast.LENGTH_SHORT).show();
        }
    }
}
