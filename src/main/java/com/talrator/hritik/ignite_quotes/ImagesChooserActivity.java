/*
 * Displays the image chooser layout and nothing more; no views are looked up or wired here.
 */
package com.talrator.hritik.ignite_quotes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ImagesChooserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_images_chooser);
    }
}
