/*
 * Checks the share, save and wallpaper actions of a quote page. Share offers a list dialog whose
 * first item sends text and whose second sends an image, save writes a JPEG into Pictures/Ignite,
 * and the storage permission gates both. startApp points Robolectric's external storage at its
 * public folders and empties FileProvider's static root cache before ManifestProviders.start(), so
 * the provider resolves paths inside this test's folders. pick answers the latest list dialog and
 * idles the looper so posted work finishes. sharedIntent unwraps the chooser to reach the intent
 * the app built.
 */
package com.talrator.hritik.ignite_quotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Share, save and set as wallpaper, from a quote page. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Pictures/Ignite under public external storage. listFiles() returns null while the folder
     * does not exist, which the permission test relies on.
     */
    private File ignite;

    @Before
    public void startApp() throws Exception {
        // Robolectric keeps external storage apart from its public folders; a device has them inside it.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // FileProvider keeps the roots it found in a static cache, which outlives each test's folders.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ManifestProviders.start();
        ignite = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Ignite");
    }

    /**
     * Robolectric reports a permission as denied until it is granted, so tests that skip this call
     * take the permission-request path.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * item is a list position: for share, 0 is text and 1 is image; in the wallpaper dialog, 1
     * sets the lock screen and 2 the home screen.
     */
    private static void pick(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        // Idles so work the click posts to the main looper, such as starting the chooser or
        // showing a toast, has run before the test checks.
        ShadowLooper.idleMainLooper();
    }

    private static Intent sharedIntent(QuotesDisplayActivity activity) {
        // Takes the next started intent, so each call consumes one. The app's intent must be
        // wrapped in an ACTION_CHOOSER intent whose EXTRA_INTENT holds it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareAsTextSendsTheQuoteWithItsAuthorButNotAnUnknownOne() {
        grantStorage();
        QuotesDisplayActivity activity = QuotesTest.open("Strength").get();
        activity.findViewById(R.id.share_quote).performClick();
        pick(0);
        // The text format is the quote in double quotes, a blank line, then the author.
        assertEquals("\"That which does not kill us makes us stronger.\"\n\nFriedrich Nietzsche",
                sharedIntent(activity).getStringExtra(Intent.EXTRA_TEXT));
        // The second Strength quote has no author to share, so the text ends at the closing quote
        // mark, with no blank line.
        activity.getViewPager().setCurrentItem(1);
        activity.findViewById(R.id.share_quote).performClick();
        pick(0);
        assertEquals("\"Fall seven times, stand up eight.\"", sharedIntent(activity).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareAsImageSendsAJpegThroughTheFileProvider() {
        grantStorage();
        QuotesDisplayActivity activity = QuotesTest.open("Life").get();
        activity.findViewById(R.id.share_quote).performClick();
        pick(1);
        // The stream Uri comes from FileProvider, so it carries the provider's authority, and its
        // path ends with the name of the file written into Pictures/Ignite.
        Uri uri = sharedIntent(activity).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.example.ignite_quotes", uri.getAuthority());
        File[] images = ignite.listFiles();
        // Exactly one file, so a share writes once and the folder starts empty in each test.
        assertEquals(1, images.length);
        assertTrue(images[0].getName().endsWith(".jpg"));
        assertTrue(images[0].length() > 0);
        assertTrue(uri.getPath().endsWith(images[0].getName()));
    }

    @Test
    public void saveWritesAJpegOfThePage() {
        grantStorage();
        QuotesDisplayActivity activity = QuotesTest.open("Life").get();
        activity.findViewById(R.id.save_quote).performClick();
        assertEquals("Saving...", ShadowToast.getTextOfLatestToast());
        // Nothing idles between the click and this count, so the file is written during the click
        // itself.
        assertEquals(1, ignite.listFiles().length);
        assertTrue(ignite.listFiles()[0].getName().endsWith(".jpg"));
    }

    @Test
    public void withoutStoragePermissionSaveAndShareAskFirstAndGoOnOnlyWhenGranted() {
        // No grantStorage here, so save must first request the permission.
        QuotesDisplayActivity activity = QuotesTest.open("Life").get();
        activity.findViewById(R.id.save_quote).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The folder does not exist yet, so nothing was written before the answer arrived.
        assertNull(ignite.listFiles());
        // Calling onRequestPermissionsResult directly plays the system's reply, and granting
        // resumes the save that was waiting.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("Saving...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ignite.listFiles().length);

        // Clears the recorded dialogs so an earlier one cannot satisfy the null check below.
        ShadowDialog.reset();
        activity.findViewById(R.id.share_quote).performClick();
        request = shadowOf(activity).getLastRequestedPermission();
        // A denial must not open the share dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(ShadowDialog.getLatestDialog());
        // Granting on the same request code then opens the share list, whose first item is Text.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("Text", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
    }

    private static boolean hasWallpaper(WallpaperManager manager, int which) {
        // Robolectric's WallpaperManager shadow keeps the bitmap set for each flag, so a non-null
        // bitmap means that screen got a wallpaper.
        return shadowOf(manager).getBitmap(which) != null;
    }

    @Test
    public void setAsWallpaperHandsThePageToTheChosenScreens() {
        // No grantStorage: setting the wallpaper succeeds without the storage permission.
        QuotesDisplayActivity activity = QuotesTest.open("Life").get();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        // Idles so the dialog the menu item shows is open before pick reads the latest dialog.
        ShadowLooper.idleMainLooper();
        pick(1);
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
        // Item 1 sets only the lock screen, leaving the home screen untouched.
        assertTrue(hasWallpaper(manager, WallpaperManager.FLAG_LOCK));
        assertFalse(hasWallpaper(manager, WallpaperManager.FLAG_SYSTEM));
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        ShadowLooper.idleMainLooper();
        // Item 2 sets the home screen; the lock-screen bitmap set earlier is not checked again.
        pick(2);
        assertTrue(hasWallpaper(manager, WallpaperManager.FLAG_SYSTEM));
    }
}
