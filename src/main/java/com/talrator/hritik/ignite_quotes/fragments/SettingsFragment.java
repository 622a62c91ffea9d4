/*
 * Builds the settings screen from quotes_display_preferences and drives the automatic wallpaper.
 * Turning the wallpaper switch on opens the system live wallpaper chooser for IgniteWallService.
 * When the chooser returns OK, a periodic WallpaperWorker job is queued at the interval parsed
 * from change_time. When it is cancelled, the switch is written back to false and the change
 * handler runs again, which cancels all work. Font choice goes through a dialog that lists the
 * files in assets/fonts.
 */
package com.talrator.hritik.ignite_quotes.fragments;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.talrator.hritik.ignite_quotes.R;
import com.talrator.hritik.ignite_quotes.adapters.FontListAdapter;
import com.talrator.hritik.ignite_quotes.util.CategoryList;
import com.talrator.hritik.ignite_quotes.util.ShareHelper;
import com.talrator.hritik.ignite_quotes.wallpaper.IgniteWallService;
import com.talrator.hritik.ignite_quotes.wallpaper.WallpaperWorker;
import com.talrator.hritik.ignite_quotes.wallpaper.WorkInterval;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

/**
 * Keeps each preference summary in step with its stored value and schedules the wallpaper work.
 * The change listener is active only between onResume() and onPause().
 */
public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener
{


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    private String getStringPref(String key, String defaultValue)
    {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        return sp.getString(key, defaultValue);
    }

    private void setupFontPreference()
    {
        String[] fonts = null;
        try
        {
            fonts = getContext().getAssets().list("fonts");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // One fonts array, listed from assets/fonts, backs both the list the dialog shows and the
        // index lookup in FontChoiceListener, so the tapped positions line up.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setAdapter(new FontListAdapter(getContext(), fonts), new FontChoiceListener(this, fonts));

        Preference fontPref = findPreference("key_pfont_style");
        fontPref.setOnPreferenceClickListener(new FontPreferenceClickListener(this, dialogBuilder));

    }

    /**
     * Turns a stored path into a label, so "fonts/Open-Sans.ttf" becomes "Open Sans". With nothing
     * stored, the default "Default" passes through unchanged.
     */
    private String getFontDisplayName()
    {
        String font = getStringPref("key_pfont_style", "Default");
        return font.replace(".ttf", "").replace("fonts/", "").replace("-", " ");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        Preference p;
        String displayText;
        Log.i("Settings", "onSharedPreferenceChanged");
        switch (key)
        {
            // Updates the summary, then reschedules only while the switch is on. Every existing
            // job is cancelled before the new periodic request is queued, so the old interval
            // stops running.
            case "change_time":
                findPreference("change_time").setSummary(getStringPref("change_time", "6 hours"));
                SwitchPreference switchPreference = findPreference("switch_auto_wallpaper");
                if(!switchPreference.isChecked())
                    break;
                WorkInterval interval = getWallpaperSchedule();
                PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(WallpaperWorker.class, interval.interval, interval.unit);
                // The 3-second initial delay lets the first wallpaper change come shortly after
                // scheduling, not after a full interval.
                builder.setInitialDelay(3, TimeUnit.SECONDS);
                PeriodicWorkRequest request = builder.build();
                WorkManager.getInstance(getContext()).cancelAllWork();
                WorkManager.getInstance(getContext()).enqueue(request);
                break;
            case "switch_auto_wallpaper":
                // The new value is read from the passed preferences. When it is on, the system
                // chooser is asked to set IgniteWallService, and scheduling waits for
                // onActivityResult. When it is off, the switch widget is synced and all work is
                // cancelled.
                if(sharedPreferences.getBoolean("switch_auto_wallpaper", false))
                {
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                    new ComponentName(getContext(),
                                                      IgniteWallService.class));
                    startActivityForResult(intent, 193);
                }
                else
                {
                    SwitchPreference sp = findPreference("switch_auto_wallpaper");
                    // The widget can still read as on when false was written straight to
                    // preferences, as onActivityResult does on cancel.
                    if(sp.isChecked())
                        sp.setChecked(false);
                    WorkManager.getInstance(getContext()).cancelAllWork();
                }
                break;
            // The remaining cases repeat the summary setup from onCreatePreferences for one key
            // each. Their defaults must match the ones there so both show the same text when
            // nothing is stored.
            case "background_pref":
                p = findPreference("background_pref");
                displayText = getStringPref("background_pref", "In-app Images");
                p.setSummary(displayText);
                break;
            case "key_pfont_style":
                p = findPreference("key_pfont_style");
                displayText = getFontDisplayName();
                p.setSummary(displayText);
                break;
            case "font_size_pref":
                p = findPreference("font_size_pref");
                displayText = getStringPref("font_size_pref", "Medium");
                p.setSummary(displayText);
                break;
            case "tint_mode":
                p = findPreference("tint_mode");
                displayText = getStringPref("tint_mode", "Medium");
                p.setSummary(displayText);
                break;
            case "transition":
                p = findPreference("transition");
                displayText = getStringPref("transition", "Zoom Out");
                p.setSummary(displayText);
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Registered here and removed in onPause(), so each register has a matching unregister.
        sp.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sp.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
    {
        // Summaries are filled from the stored values here because the change listener only reacts
        // to later edits.
        setPreferencesFromResource(R.xml.quotes_display_preferences, rootKey);
        Preference p;
        String displayText;

        p = findPreference("background_pref");
        displayText = getStringPref("background_pref", "In-app Images");
        p.setSummary(displayText);

        p = findPreference("key_pfont_style");
        displayText = getFontDisplayName();
        p.setSummary(displayText);

        p = findPreference("font_size_pref");
        displayText = getStringPref("font_size_pref", "Medium");
        p.setSummary(displayText);

        p = findPreference("tint_mode");
        displayText = getStringPref("tint_mode", "Medium");
        p.setSummary(displayText);

        p = findPreference("transition");
        displayText = getStringPref("transition", "Zoom Out");
        p.setSummary(displayText);

        p = findPreference("change_time");
        displayText = getStringPref("change_time", "6 hours");
        p.setSummary(displayText);

        // The wallpaper category choices are set in code from CategoryList, with each name used as
        // both its label and its stored value.
        setupFontPreference();
        MultiSelectListPreference msPref = findPreference("auto_wallpaper_categories");
        msPref.setEntries(CategoryList.getCategories().toArray(new CharSequence[0]));
        msPref.setEntryValues(CategoryList.getCategories().toArray(new CharSequence[0]));

    }

    /**
     * Parses the change_time text: its digits give the count and its words pick the unit. "30
     * mins" gives 30 MINUTES and "6 hours" gives 6 HOURS. Text containing neither "mins" nor
     * "hour" leaves the unit as WorkInterval sets it, and text with no digits makes parseLong
     * throw NumberFormatException.
     */
    private WorkInterval getWallpaperSchedule()
    {
        WorkInterval interval = new WorkInterval();
        String displayText = getStringPref("change_time", "6 hours");
        interval.interval = Long.parseLong(displayText.replaceAll("[^0-9]",""));
        String unit = displayText.toLowerCase();
        if(unit.contains("mins"))
            interval.unit = TimeUnit.MINUTES;
        else if(unit.contains("hour"))
            interval.unit = TimeUnit.HOURS;

        return interval;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Handles only the chooser request that onSharedPreferenceChanged starts with request code
        // 193. A result code other than OK or CANCELED changes nothing.
        if(requestCode == 193)
        {
            // On RESULT_OK, the same cancel-then-enqueue schedule used for a change_time edit
            // starts here.
            if(resultCode == RESULT_OK)
            {
                WorkInterval interval = getWallpaperSchedule();
                PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(WallpaperWorker.class, interval.interval, interval.unit);
                builder.setInitialDelay(3, TimeUnit.SECONDS);
                PeriodicWorkRequest request = builder.build();
                WorkManager.getInstance(getContext()).cancelAllWork();
                WorkManager.getInstance(getContext()).enqueue(request);
                Log.i("Settings", "WorkManagerStartedFor: " + interval.interval + " " + interval.unit.name());
                ShareHelper.logEvent("AutoWallpaperSet");
            }
            else if(resultCode == RESULT_CANCELED)
            {
                // commit() writes false at once. The handler is then called directly so that the
                // switch widget and the scheduled work follow the stored value.
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("switch_auto_wallpaper", false);
                editor.commit();
                onSharedPreferenceChanged(sp, "switch_auto_wallpaper");
            }
        }
    }
}
