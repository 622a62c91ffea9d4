/*
 * Gates the app behind acceptance of the privacy policy. On creation it reads a boolean flag from
 * a named preferences file. If the flag is set, it forwards straight to MainActivity and finishes
 * itself. Otherwise it shows a checkbox, a link to read the policy and a continue button, whose
 * visibility follows the checkbox through PolicyCheckListener.
 */
package com.talrator.hritik.ignite_quotes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyAcceptor extends AppCompatActivity {

    CheckBox acceptCheckBox;
    TextView readPolicyView;
    Button continueButton;

    /**
     * Writes the same preferences file and key that isPolicyAccepted reads; apply saves in the
     * background.
     */
    void savePolicyAccepted(boolean accepted) {
        SharedPreferences sharedPreferences = getSharedPreferences("com.example.ignite_quotesglobal_preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("ppAccepted", accepted);
        editor.apply();
    }

    private boolean isPolicyAccepted() {
        SharedPreferences sharedPreferences = getSharedPreferences("com.example.ignite_quotesglobal_preferences", MODE_PRIVATE);
        // Defaults to false, so a fresh install always sees the acceptance screen.
        return sharedPreferences.getBoolean("ppAccepted", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isPolicyAccepted()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // finish removes this screen from the back stack, so back from MainActivity does not
            // return here.
            finish();
        } else {

            setContentView(R.layout.activity_privacy_policy_acceptor);
            acceptCheckBox = findViewById(R.id.pp_checkbox);
            readPolicyView = findViewById(R.id.pp_read_pp);
            continueButton = findViewById(R.id.btn_pp_continue);

            // Sets the button's starting visibility from the checkbox's initial state; INVISIBLE
            // still keeps the button's space in the layout.
            if (acceptCheckBox.isChecked()) {
                continueButton.setVisibility(View.VISIBLE);
            } else {
               continueButton.setVisibility(View.INVISIBLE);
            }

            // The three listeners get this activity so they can change its views and call its
            // methods, such as savePolicyAccepted.
            acceptCheckBox.setOnCheckedChangeListener(new PolicyCheckListener(this));
            readPolicyView.setOnClickListener(new OpenPrivacyPolicyListener(this));
            continueButton.setOnClickListener(new AcceptPolicyListener(this));
        }
    }
}
