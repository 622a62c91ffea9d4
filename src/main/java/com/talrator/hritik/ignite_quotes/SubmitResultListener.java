package com.talrator.hritik.ignite_quotes;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;

/**
 * Checks the result of the Submit task and displays the corresponding message.
 */
class SubmitResultListener implements OnCompleteListener<DocumentReference> {
    final SubmitQuoteActivity activity;

    SubmitResultListener(SubmitQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentReference> task) {
        // When task.isSuccessful() is true the screen closes. Otherwise it stays open with the form filled in
        // so the user can submit again.
        if (task.isSuccessful()) {
            Toast.makeText(activity, "Submitted. Thanks for your submission!", Toast.LENGTH_SHORT).show();
            // finish the activity
            activity.finish();
        } else {
            Toast.makeText(activity, "Please try again after sometime!", Toast.LENGTH_SHORT).show();
        }
    }
}
