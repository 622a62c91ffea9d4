/*
 * Tests the quote screen as the main grid opens it. tapCategory builds MainActivity, taps a
 * category and returns the intent it sent; open starts QuotesDisplayActivity with that intent, so
 * the screen receives the same extras. Other helpers read a TextView's text, and jump to a quote
 * by number through the menu dialog, finding that dialog's text field by searching its views.
 */
package com.talrator.hritik.ignite_quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ToxicBakery.viewpager.transforms.CubeInTransformer;
import com.talrator.hritik.ignite_quotes.util.CategoryList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A category's quotes, opened from the main screen's grid. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    /**
     * Runs before every test, because each test gets a fresh application whose providers are not
     * yet started.
     */
    @Before
    public void startApp() throws Exception {
        ManifestProviders.start();
    }

    static Intent tapCategory(String name) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv_categories_list);
        // The name must be one of CategoryList's entries; otherwise indexOf gives -1 and the
        // holder lookup below fails.
        int position = CategoryList.getCategories().indexOf(name);
        grid.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.category_text_container_cardview).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static ActivityController<QuotesDisplayActivity> open(String category) {
        ActivityController<QuotesDisplayActivity> controller =
                Robolectric.buildActivity(QuotesDisplayActivity.class, tapCategory(category)).setup();
        // Idling after setup lets work posted during start-up run before the test reads the
        // screen.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static String text(QuotesDisplayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first and returns the first EditText it meets, or null if the tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void jump(QuotesDisplayActivity activity, String number) {
        shadowOf(activity).clickMenuItem(R.id.jump_to);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void lifeShowsItsFirstQuoteTitleAndCounter() {
        QuotesDisplayActivity activity = open("Life").get();
        assertEquals("Life", text(activity, R.id.category));
        // The counter shows position plus one over the total, with a space after the slash, so
        // index 0 of Life's five quotes reads 1/ 5.
        assertEquals("1/ 5", text(activity, R.id.count));
        assertEquals("The unexamined life is not worth living.", activity.getCurrentQuoteText());
        // setCurrentItem is zero-based, so item 1 shows as 2/ 5.
        activity.getViewPager().setCurrentItem(1);
        assertEquals("2/ 5", text(activity, R.id.count));
    }

    @Test
    public void jumpGoesToTheNumberedQuoteAndIgnoresEmptyOrTooLargeNumbers() {
        QuotesDisplayActivity activity = open("Life").get();
        // Typing 3 moves the pager to index 2, one less than the number entered.
        jump(activity, "3");
        assertEquals(2, activity.getViewPager().getCurrentItem());
        assertEquals("3/ 5", text(activity, R.id.count));
        // An empty entry, and 6, which is beyond the five quotes, both leave the pager on index 2.
        jump(activity, "");
        jump(activity, "6");
        assertEquals(2, activity.getViewPager().getCurrentItem());
        assertEquals("3/ 5", text(activity, R.id.count));
    }

    @Test
    public void reopeningACategoryReturnsToTheQuoteLeft() {
        ActivityController<QuotesDisplayActivity> first = open("Life");
        first.get().getViewPager().setCurrentItem(3);
        // Taking the first screen all the way to destroy keeps its position for the reopened
        // screen, where index 3 shows as 4/ 5.
        first.pause().stop().destroy();
        QuotesDisplayActivity again = open("Life").get();
        assertEquals(3, again.getViewPager().getCurrentItem());
        assertEquals("4/ 5", text(again, R.id.count));
    }

    @Test
    public void thePagerUsesTheChosenTransition() {
        // The transition preference must be written before open, because the screen is started
        // inside open.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("transition", "Cube In").commit();
        QuotesDisplayActivity activity = open("Love").get();
        // ViewPager keeps its transformer in a private field, which is read here by reflection.
        Object transformer = ReflectionHelpers.getField(activity.getViewPager(), "mPageTransformer");
        assertTrue(transformer instanceof CubeInTransformer);
    }

    @Test
    public void copyPutsTheQuoteAndAuthorOnTheClipboard() {
        QuotesDisplayActivity activity = open("Life").get();
        activity.findViewById(R.id.copy_to_clipboard).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the quote in double quotes, then a newline, then the author.
        assertEquals("\"The unexamined life is not worth living.\"\nSocrates",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarksListWhatWasBookmarkedAndUnbookmarkRemovesIt() {
        // Two Life quotes, at indexes 1 and 2, are bookmarked, so the Bookmarks category then
        // holds two.
        QuotesDisplayActivity life = open("Life").get();
        life.getViewPager().setCurrentItem(1);
        life.findViewById(R.id.bookmark).performClick();
        assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast());
        life.getViewPager().setCurrentItem(2);
        life.findViewById(R.id.bookmark).performClick();

        ActivityController<QuotesDisplayActivity> controller = open("Bookmarks");
        QuotesDisplayActivity bookmarks = controller.get();
        assertEquals("1/ 2", text(bookmarks, R.id.count));
        assertEquals("Our life is what our thoughts make it.", bookmarks.getCurrentQuoteText());
        // In the Bookmarks category the bookmark button is hidden and the unbookmark button is
        // shown in its place.
        assertEquals(View.GONE, bookmarks.findViewById(R.id.bookmark).getVisibility());
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.unbookmark).getVisibility());
        // Unbookmarking removes the current quote at once: the counter drops from 1/ 2 to 1/ 1 and
        // the other quote is shown.
        bookmarks.findViewById(R.id.unbookmark).performClick();
        assertEquals("1/ 1", text(bookmarks, R.id.count));
        assertEquals("Life must be understood backward. But it must be lived forward.", bookmarks.getCurrentQuoteText());
        // Removing the last bookmark finishes the screen.
        bookmarks.findViewById(R.id.unbookmark).performClick();
        assertTrue(bookmarks.isFinishing());
        controller.pause().stop().destroy();

        // Only create runs here, because an empty bookmark list already shows the No bookmarks
        // toast and finishes the screen during it.
        QuotesDisplayActivity empty = Robolectric.buildActivity(QuotesDisplayActivity.class, tapCategory("Bookmarks")).create().get();
        assertEquals("No bookmarks", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void backLeavesAndAdSettingsComeFromTheRemoteConfigDefaults() {
        QuotesDisplayActivity activity = open("Life").get();
        // The test expects the interval of 4 to come from the remote config defaults.
        assertEquals(4, activity.adInterval);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
