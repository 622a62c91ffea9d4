/*
 * Drives the display settings screen and the quote screen under Robolectric to check three things:
 * stored preferences show up as summaries, the font dialog writes its pick back, and a quote page
 * applies the font, size, tint, author, snowfall and background choices. Every test reads and
 * writes the app's default SharedPreferences, which startApp fetches after
 * ManifestProviders.start(). A preference is committed before its screen is opened, so the screen
 * reads it while it builds. openSettings is public and static because the wallpaper tests reuse
 * it. currentPage finds which ViewPager child holds the shown quote, since the pager can keep
 * neighbouring pages attached as well.
 */
package com.talrator.hritik.ignite_quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.talrator.hritik.ignite_quotes.util.CategoryList;
import com.talrator.hritik.ignite_quotes.util.ColorPicker;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The display settings screen, its font dialog, and what a quote page makes of them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The default shared preferences of the application, the same store the settings screen and
     * quote pages read; fetched again before each test.
     */
    private SharedPreferences prefs;

    @Before
    public void startApp() throws Exception {
        ManifestProviders.start();
        // Fetched from the application rather than from an activity, so a test can commit values
        // before any screen exists.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the settings activity through its whole startup, then idles the main looper so any work
     * posted during startup, such as a fragment transaction, has run before the fragment is looked
     * up. The cast assumes the container holds a PreferenceFragmentCompat.
     */
    public static PreferenceFragmentCompat openSettings() {
        QuotesDisplaySettingsActivity activity = Robolectric.buildActivity(QuotesDisplaySettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.display_quotes_pref_container);
    }

    /** The page of the quote in view. */
    private static View currentPage(QuotesDisplayActivity activity) {
        // Compares each attached child's quote text with the activity's current quote; if two
        // pages showed identical text, the first one found would win.
        for (int i = 0; i < activity.getViewPager().getChildCount(); i++) {
            View page = activity.getViewPager().getChildAt(i);
            if (((TextView) page.findViewById(R.id.tv_quote)).getText().toString().equals(activity.getCurrentQuoteText())) {
                return page;
            }
        }
        // Fails the calling test here rather than returning null, so a missing page is not
        // reported later as a NullPointerException.
        throw new AssertionError("no page shows the current quote");
    }

    @Test
    public void settingsShowEveryPreferenceWithStoredValuesAsSummaries() {
        // Committed before the screen opens, so the summary checked below must come from storage
        // and not from a default.
        prefs.edit().putString("tint_mode", "Dark").commit();
        PreferenceFragmentCompat settings = openSettings();
        // Every key the screen must offer; a missing one fails with the key itself as the message.
        for (String key : Arrays.asList("key_pfont_style", "font_size_pref", "display_author_pref", "background_pref",
                "tint_mode", "blur_pref", "grayscale_bg", "bg_animation", "transition", "switch_auto_wallpaper",
                "change_time", "auto_wallpaper_categories")) {
            assertNotNull(key, settings.findPreference(key));
        }
        assertEquals("Dark", settings.findPreference("tint_mode").getSummary());
        // No font is stored in a fresh test, so this checks the fallback summary.
        assertEquals("Default", settings.findPreference("key_pfont_style").getSummary());
        ((ListPreference) settings.findPreference("font_size_pref")).setValue("Large");
        // The value is set directly, without opening the list dialog, and the summary must still
        // refresh.
        assertEquals("Large", settings.findPreference("font_size_pref").getSummary());
        ((ListPreference) settings.findPreference("background_pref")).setValue("Solid Random Color");
        assertEquals("Solid Random Color", settings.findPreference("background_pref").getSummary());
    }

    @Test
    public void settingsOpenFromTheQuoteScreenMenu() {
        QuotesDisplayActivity quotes = QuotesTest.open("Life").get();
        shadowOf(quotes).clickMenuItem(R.id.dq_settings);
        // Robolectric records started activities instead of launching them, so the recorded
        // intent's component names the screen that the menu item opens.
        assertEquals(QuotesDisplaySettingsActivity.class.getName(), shadowOf(quotes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFontDialogListsTheBundledFontsAndStoresThePick() {
        PreferenceFragmentCompat settings = openSettings();
        Preference font = settings.findPreference("key_pfont_style");
        // Calls the row's click listener directly, as a tap would; this throws if the preference
        // has no listener.
        font.getOnPreferenceClickListener().onPreferenceClick(font);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The adapter's items are font file names while its views show display names, and the
        // checks below tell the two apart.
        ListAdapter fonts = dialog.getListView().getAdapter();
        assertEquals(3, fonts.getCount());
        // If the file is not listed, fira stays -1 and the view lookup below fails.
        int fira = -1;
        for (int i = 0; i < fonts.getCount(); i++) {
            if (fonts.getItem(i).equals("FiraMono-Regular.ttf")) {
                fira = i;
            }
        }
        assertEquals("FiraMono Regular", ((TextView) fonts.getView(fira, null, dialog.getListView())).getText().toString());
        // A null view with the position still fires the dialog's item listener for that row, as a
        // tap would.
        dialog.getListView().performItemClick(null, fira, fira);
        // The stored value is the asset path with the "fonts/" prefix that the adapter item lacks,
        // while the summary is the display name. For example, "FiraMono-Regular.ttf" is stored as
        // "fonts/FiraMono-Regular.ttf" and summarised as "FiraMono Regular".
        assertEquals("fonts/FiraMono-Regular.ttf", prefs.getString("key_pfont_style", null));
        assertEquals("FiraMono Regular", font.getSummary());
    }

    @Test
    public void theAutoWallpaperCategoriesAreTheAppsCategories() {
        MultiSelectListPreference categories = openSettings().findPreference("auto_wallpaper_categories");
        // Compares string forms, so entries and values must both equal CategoryList's names in the
        // same order, including Bookmarks.
        assertEquals(CategoryList.getCategories().toString(), Arrays.toString(categories.getEntries()));
        assertEquals(CategoryList.getCategories().toString(), Arrays.toString(categories.getEntryValues()));
    }

    @Test
    public void aQuotePageFollowsFontSizeTintAuthorAndSnowfall() {
        // All five preferences go in one commit before the activity opens, so the first page is
        // built with them.
        prefs.edit().putString("key_pfont_style", "fonts/FiraMono-Regular.ttf").putString("font_size_pref", "Extra Large")
                .putString("tint_mode", "Light").putBoolean("display_author_pref", false)
                .putBoolean("bg_animation", true).commit();
        QuotesDisplayActivity activity = QuotesTest.open("Life").get();
        View page = currentPage(activity);
        TextView quote = page.findViewById(R.id.tv_quote);
        assertEquals(Typeface.createFromAsset(activity.getAssets(), "fonts/FiraMono-Regular.ttf"), quote.getTypeface());
        // Extra Large maps to 30sp, so the expected pixel size is 30 times scaledDensity; the 0.01
        // tolerance absorbs float rounding.
        assertEquals(30 * activity.getResources().getDisplayMetrics().scaledDensity, quote.getTextSize(), 0.01);
        // The Light tint paints the page's bg_tint view with the tintLight colour as a
        // ColorDrawable.
        assertEquals(ContextCompat.getColor(activity, R.color.tintLight),
                ((ColorDrawable) page.findViewById(R.id.bg_tint).getBackground()).getColor());
        // With the author switch off the author text is empty; this check says nothing about the
        // view's visibility.
        assertEquals("", ((TextView) page.findViewById(R.id.tv_author)).getText().toString());
        // The snowfall view belongs to the activity, not to the page, so it is looked up on the
        // activity.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.snowfall_view).getVisibility());
    }

    @Test
    public void aQuotePageFollowsTheBackgroundSettings() {
        prefs.edit().putString("background_pref", "Solid Random Color").commit();
        ImageView solid = currentPage(QuotesTest.open("Life").get()).findViewById(R.id.bgImg);
        // Solid Random Color gives the image view a ColorDrawable background, whose colour must
        // equal one of ColorPicker's strings after Color.parseColor.
        int color = ((ColorDrawable) solid.getBackground()).getColor();
        boolean listed = false;
        for (String listedColor : ColorPicker.getColors()) {
            // The |= keeps listed true once any entry matches, and the loop never stops early.
            listed |= android.graphics.Color.parseColor(listedColor) == color;
        }
        assertTrue(listed);

        // Each open builds a new activity that reads the current preferences. Random Images leaves
        // the view with neither a drawable nor a background when the page first shows.
        prefs.edit().putString("background_pref", "Random Images (requires internet)").commit();
        ImageView none = currentPage(QuotesTest.open("Life").get()).findViewById(R.id.bgImg);
        assertNull(none.getDrawable());
        assertNull(none.getBackground());

        // In-app Images with grayscale must give both a drawable and a colour filter. Snowfall
        // stays GONE because bg_animation is never set in this test.
        prefs.edit().putString("background_pref", "In-app Images").putBoolean("grayscale_bg", true).commit();
        QuotesDisplayActivity activity = QuotesTest.open("Life").get();
        ImageView image = currentPage(activity).findViewById(R.id.bgImg);
        assertNotNull(image.getDrawable());
        assertNotNull(image.getColorFilter());
        assertEquals(View.GONE, activity.findViewById(R.id.snowfall_view).getVisibility());

        // Adds blur on top of the In-app Images and grayscale values committed above; a blurred
        // image must still leave a drawable.
        prefs.edit().putBoolean("blur_pref", true).commit();
        assertNotNull(((ImageView) currentPage(QuotesTest.open("Life").get()).findViewById(R.id.bgImg)).getDrawable());
    }
}
