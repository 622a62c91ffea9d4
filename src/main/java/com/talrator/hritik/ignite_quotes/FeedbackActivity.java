/*
 * Collects a name, an email and a message from the user and stores them as one document in the
 * Firestore feedbacks collection. Button clicks arrive through onClick, which either closes the
 * screen or calls sendFeedback. The outcome of the asynchronous write goes to
 * FeedbackResultListener.
 */
package com.talrator.hritik.ignite_quotes;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talrator.hritik.ignite_quotes.model.Feedback;
import com.google.firebase.firestore.FirebaseFirestore;

public class FeedbackActivity extends AppCompatActivity
    implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feedback);
    }

    private void sendFeedback() {
        EditText name = findViewById(R.id.et_name);
        EditText email = findViewById(R.id.et_email);
        EditText message = findViewById(R.id.et_message);

        // Only the message is required. The check runs on the trimmed text, so a message of only
        // spaces counts as empty.
        if (message.getText().toString().trim().isEmpty()) {
            message.setError("Please Enter A Message");
            return;
        }

        // Name and email are optional and may be stored as empty strings; all three values are
        // trimmed first.
        Feedback feedback = new Feedback(
                name.getText().toString().trim(),
                email.getText().toString().trim(),
                message.getText().toString().trim()
        );

        // The add below runs asynchronously, so this toast appears before any result is known.
        Toast.makeText(this, "Sending...", Toast.LENGTH_SHORT).show();

        FirebaseFirestore.getInstance().collection("feedbacks")
                .add(feedback)
                .addOnCompleteListener(new FeedbackResultListener(this));
    }

    @Override
    public void onClick(View view) {
        // Clicks from views other than these two buttons match neither case and do nothing.
        switch (view.getId()) {
            case R.id.btn_cancel : {
                this.finish();
                break;
            }

            case R.id.btn_send : {
                this.sendFeedback();
                break;
            }
        }
    }
}
