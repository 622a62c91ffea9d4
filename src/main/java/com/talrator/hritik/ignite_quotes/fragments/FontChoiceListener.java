/*
 * Saves the font picked in the settings font dialog. The tapped index selects a file name from the
 * same array the dialog's list adapter shows. That name is stored under key_pfont_style with a
 * "fonts/" prefix, which is the asset path form that QuoteFragment later loads.
 */
package com.talrator.hritik.ignite_quotes.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class FontChoiceListener implements DialogInterface.OnClickListener
{
    final String[] fonts;
    final SettingsFragment fragment;

    FontChoiceListener(SettingsFragment fragment, String[] fonts) {
        this.fragment = fragment;
        this.fonts = fonts;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(fragment.getContext());
        SharedPreferences.Editor editor = sp.edit();
        String pref = "fonts/" + fonts[i];
        editor.putString("key_pfont_style", pref);
        editor.apply();
    }
}
