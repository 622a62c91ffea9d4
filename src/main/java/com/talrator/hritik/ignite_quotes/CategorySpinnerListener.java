/*
 * Shows the free-text category field only while the spinner's selected item contains "Other", and
 * hides it for every other category on the submit-quote form.
 */
package com.talrator.hritik.ignite_quotes;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * Handles category spinner on item select.
 */
class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    final SubmitQuoteActivity activity;
    CategorySpinnerListener(SubmitQuoteActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        EditText categoryField = activity.findViewById(R.id.et_category);
        String item = parent.getItemAtPosition(position).toString();
        // contains is case-sensitive and matches substrings, so any item text holding "Other"
        // reveals the field. GONE also frees the field's layout space, unlike INVISIBLE.
        if (item.contains("Other")) {
            categoryField.setVisibility(View.VISIBLE);
        } else {
            categoryField.setVisibility(View.GONE);
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
