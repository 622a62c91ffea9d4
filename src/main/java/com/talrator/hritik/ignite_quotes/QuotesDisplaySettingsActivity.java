/*
 * Hosts the quote display settings by placing a new SettingsFragment into the preference
 * container. replace swaps out any fragment already in that container instead of stacking another
 * on top of it.
 */
package com.talrator.hritik.ignite_quotes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.talrator.hritik.ignite_quotes.fragments.SettingsFragment;

public class QuotesDisplaySettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        setContentView(R.layout.activity_quotes_display_settings);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        SettingsFragment settingsFragment = new SettingsFragment();
        fragmentTransaction.replace(R.id.display_quotes_pref_container, settingsFragment);
        fragmentTransaction.commit();
    }
}
