/*
 * Form screen where a user submits a quote. onCreate binds the fields, fills the category spinner
 * and registers this activity as the click listener for both buttons. The submit button calls
 * submitQuote, which trims the inputs, resolves the category and adds a QuoteSubmission to
 * Firestore. CategorySpinnerListener toggles the free-text category field while the user picks a
 * category.
 */
package com.talrator.hritik.ignite_quotes;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talrator.hritik.ignite_quotes.model.QuoteSubmission;
import com.talrator.hritik.ignite_quotes.util.CategoryList;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

public class SubmitQuoteActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText usernameField;
    private EditText emailField;
    private EditText quoteField;
    private EditText authorField;
    /**
     * Free-text category, read only when the spinner shows "Other". CategorySpinnerListener shows
     * and hides this field.
     */
    private EditText categoryField;
    private Spinner categorySpinner;

    /**
     * Submits the quote to the Firestore db collection "user_submitted_quotes".
     */
    private void submitQuote() {
        // Trimming makes whitespace-only input count as empty, so a quote of only spaces still
        // triggers the Required error.
        String username = usernameField.getText().toString().trim();
        String userEmail = emailField.getText().toString().trim();
        String quote = quoteField.getText().toString().trim();
        String quoteAuthor = authorField.getText().toString().trim();
        // "Other" is replaced by the typed category. If that text is blank, the category falls
        // back to the spinner value, so choosing Other with an empty field stores "Other".
        String category = categorySpinner.getSelectedItem().toString();
        if (category.equalsIgnoreCase("other"))
            category = categoryField.getText().toString().trim();
        if (category.isEmpty())
            category = categorySpinner.getSelectedItem().toString();
        // Only the quote is required. Name, email and author may be empty and are sent as they
        // are.
        if (quote.isEmpty()) {
            quoteField.setError("Required");
        } else {
            QuoteSubmission submission = new QuoteSubmission(username, userEmail, quote, quoteAuthor, category);
            Toast.makeText(this, "Please wait...", Toast.LENGTH_SHORT).show();
            // SubmitResultListener receives the result and closes this screen when
            // task.isSuccessful() is true.
            FirebaseFirestore.getInstance().collection("user_submitted_quotes").add(submission).addOnCompleteListener(new SubmitResultListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this activity as their listener, so the view id picks the action.
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_submit:
                submitQuote();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_submit_quote);
        usernameField = findViewById(R.id.et_username);
        emailField = findViewById(R.id.et_useremail);
        quoteField = findViewById(R.id.et_quote);
        authorField = findViewById(R.id.et_author);
        categoryField = findViewById(R.id.et_category);
        categorySpinner = findViewById(R.id.sp_category);
        // setting up spinner
        ArrayList<String> categories = CategoryList.getCategories();
        // remove drops only the first equal entry, and Other is appended last, so [A, Bookmarks,
        // B] becomes [A, B, Other].
        categories.remove("Bookmarks");
        categories.add(categories.size(), "Other");
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(adapter);
        // The spinner reports its initial selection to this listener, which hides the category
        // field unless the first item contains "Other".
        categorySpinner.setOnItemSelectedListener(new CategorySpinnerListener(this));
        // registered button click listeners
        Button btn_submit = findViewById(R.id.btn_submit);
        Button btn_cancel = findViewById(R.id.btn_cancel);
        btn_submit.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }
}
