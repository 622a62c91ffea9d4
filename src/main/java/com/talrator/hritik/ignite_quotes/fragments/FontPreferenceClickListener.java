package com.talrator.hritik.ignite_quotes.fragments;

import androidx.appcompat.app.n;
import androidx.preference.Preference;

class FontPreferenceClickListener implements Preference.d_2
{
    final n.a_2 dialogBuilder;
    final SettingsFragment fragment;


    FontPreferenceClickListener(SettingsFragment fragment, n.a_2 dialogBuilder) {
        this.fragment = fragment;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public boolean a(Preference preference)
    {
        // The builder is made once in setupFontPreference and reused on every call.
        dialogBuilder.c();
        return true;
    }
}
