/*
 * Shows a static about screen by inflating its layout; it keeps no state and handles no input.
 */
package com.talrator.hritik.ignite_quotes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
    }
}
