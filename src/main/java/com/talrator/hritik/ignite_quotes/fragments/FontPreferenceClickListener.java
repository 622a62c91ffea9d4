/*
 * Shows the prebuilt font dialog when the font preference is tapped, and returns true to mark the
 * click as handled. Builder.show() creates a new dialog each time, so every tap opens a fresh one
 * from the same settings.
 */
package com.talrator.hritik.ignite_quotes.fragments;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

class FontPreferenceClickListener implements Preference.OnPreferenceClickListener
{
    final AlertDialog.Builder dialogBuilder;
    final SettingsFragment fragment;


    FontPreferenceClickListener(SettingsFragment fragment, AlertDialog.Builder dialogBuilder) {
        this.fragment = fragment;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        dialogBuilder.show();
        return true;
    }
}
