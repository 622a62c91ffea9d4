/*
 * Shows the dialog_thanks layout with a rate button and a later button, both wired in onCreate to
 * one RateClickListener. dismiss closes the dialog and then clears both buttons' listeners, so it
 * depends on onCreate having run and found the buttons.
 */
package com.talrator.hritik.ignite_quotes.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.talrator.hritik.ignite_quotes.R;

public class ThanksDialog extends AlertDialog {

    /**
     * Package-visible so RateClickListener can pass it on.
     */
    Context context;
    private Button rateButton, laterButton;

    public ThanksDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        rateButton.setOnClickListener(null);
        laterButton.setOnClickListener(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RateClickListener listener = new RateClickListener(this);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_thanks, null);
        rateButton = view.findViewById(R.id.btn_rate);
        laterButton = view.findViewById(R.id.btn_later);
        rateButton.setOnClickListener(listener);
        laterButton.setOnClickListener(listener);
        setContentView(view);

    }
}
