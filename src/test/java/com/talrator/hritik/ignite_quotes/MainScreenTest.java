/*
 * Drives the app's first screens under Robolectric: the policy acceptor, the policy web page, the
 * category grid, the navigation drawer and the dialogs MainActivity shows at particular run
 * counts. Each test stores a run count through launch before MainActivity is built. It then reads
 * the results from the shadow's queue of started intents and from ShadowDialog. Because
 * nextStarted and getNextStartedActivity each remove the intent they return, assertions must
 * follow the order in which the intents were started.
 */
package com.talrator.hritik.ignite_quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.talrator.hritik.ignite_quotes.dialogs.ThanksDialog;
import com.talrator.hritik.ignite_quotes.util.CategoryList;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** First launch, the main screen, its drawer and the dialogs shown on given launches. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The store link that both the share item and the rate item are expected to carry.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.example.ignite_quotes";

    /**
     * Returns the started class name for an explicit intent, the action for an implicit one, and
     * null when nothing was started. Each call consumes one intent from the queue.
     */
    private static String nextStarted(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /**
     * Writes the run count into the MainActivity preferences with commit, which writes at once, so
     * onCreate reads it. Idling afterwards runs anything MainActivity posted during start-up
     * before the test looks.
     */
    private static MainActivity launch(int count) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
                .edit().putInt("runcount", count).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as drawing steps it. */
    private static void settle(DrawerLayout drawer) {
        // Five rounds of 300 ms give the slide 1500 ms of looper time, and computeScroll after
        // each round moves the drawer on.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    /**
     * Idling after the click lets any work posted by the button's handler run before the test
     * checks.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstLaunchAsksToAcceptThePolicyOnce() {
        // create alone is enough to check that the container carries an AlphaAnimation.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        assertTrue(splash.findViewById(R.id.splash_container).getAnimation() instanceof AlphaAnimation);

        PrivacyPolicyAcceptor acceptor = Robolectric.buildActivity(PrivacyPolicyAcceptor.class).setup().get();
        assertEquals(View.INVISIBLE, acceptor.continueButton.getVisibility());
        acceptor.acceptCheckBox.performClick();
        assertEquals(View.VISIBLE, acceptor.continueButton.getVisibility());
        // This takes the policy intent off the queue, so the next call sees the intent started by
        // continue.
        acceptor.readPolicyView.performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted(acceptor));
        acceptor.continueButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(acceptor));
        assertTrue(acceptor.isFinishing());

        // The first acceptor's acceptance persists within the test, so a second acceptor goes
        // straight to MainActivity and finishes.
        PrivacyPolicyAcceptor next = Robolectric.buildActivity(PrivacyPolicyAcceptor.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(next));
        assertTrue(next.isFinishing());
    }

    @Test
    public void thePolicyScreenLoadsThePolicyAndHidesItsSpinnerWhenDone() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://privacy-policy.example/", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pp_loading).getVisibility());
        // Robolectric's WebView loads nothing, so the test calls the client's onPageFinished
        // directly to reach the loaded state.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://privacy-policy.example/");
        assertEquals(View.GONE, activity.findViewById(R.id.pp_loading).getVisibility());
    }

    @Test
    public void theMainScreenShowsEveryCategoryAndATapOpensAndLogsIt() throws InterruptedException {
        // Count 3 is not one of the counts these tests tie to a dialog, which are 1, 2, 8, 10 and
        // 15.
        MainActivity main = launch(3);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Ignite", toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        RecyclerView grid = main.findViewById(R.id.rv_categories_list);
        List<String> categories = CategoryList.getCategories();
        // The 16 is fixed while the loop below uses the list's size, so changing the categories
        // means changing this number as well.
        assertEquals(16, grid.getAdapter().getItemCount());
        for (int i = 0; i < categories.size(); i++) {
            // findViewHolderForAdapterPosition returns null for a position with no bound holder,
            // so each position is scrolled to and laid out first.
            grid.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View item = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(categories.get(i), ((TextView) item.findViewById(R.id.category_title)).getText().toString());
            ImageView image = item.findViewById(R.id.category_text_container_cardview);
            // The image arrives later, so this waits up to 200 rounds of 10 ms, two seconds of
            // real time, idling the looper each round so a finished load is delivered.
            for (int wait = 0; wait < 200 && image.getDrawable() == null; wait++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(image.getDrawable());
        }
        // Position 10 must hold Move On, as the extra asserted below requires.
        grid.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.category_text_container_cardview).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(QuotesDisplayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Move On", opened.getStringExtra("category"));
        boolean logged = false;
        // Searches the FirebaseAnalytics log for the event. The test expects it as Category_
        // followed by the name with its space turned into an underscore, so Move On gives
        // Category_Move_On.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            logged |= item.msg.equals("Category_Move_On");
        }
        assertTrue(logged);
    }

    @Test
    public void eachDrawerItemDoesItsJobAndClosesTheDrawer() {
        MainActivity main = launch(3);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView navigation = main.findViewById(R.id.nav_view);
        // The first five items pair by index with the screens array; share and rate come last and
        // are checked by their intents instead.
        int[] items = {R.id.nav_settings, R.id.nav_about, R.id.nav_feedback, R.id.nav_submit_quote, R.id.nav_pp, R.id.nav_share, R.id.nav_rate};
        Class<?>[] screens = {QuotesDisplaySettingsActivity.class, AboutActivity.class, FeedbackActivity.class,
                SubmitQuoteActivity.class, PrivacyPolicyActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Passing false opens the drawer at once, with no slide to wait for.
            drawer.openDrawer(GravityCompat.START, false);
            // Acts as a tap on the item, going through the menu's own item handling.
            navigation.getMenu().performIdentifierAction(items[i], 0);
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Intent started = shadowOf(main).getNextStartedActivity();
            if (i < screens.length) {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            } else if (items[i] == R.id.nav_share) {
                // The started intent carries the share intent in EXTRA_INTENT, as a chooser intent
                // does, and the store link is checked inside it.
                Intent shared = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(STORE, shared.getStringExtra(Intent.EXTRA_TEXT));
            } else {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(STORE, started.getDataString());
            }
        }
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        MainActivity main = launch(3);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back press only closes the open drawer; the activity finishes only on the
        // second.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void launchesOneAndTenAskForLocationWhenItIsMissing() {
        // At counts 1 and 10 the location dialog appears, and declining it with the negative
        // button requests no permission.
        for (int count : new int[] {1, 10}) {
            MainActivity main = launch(count);
            click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
            assertNull(shadowOf(main).getLastRequestedPermission());
            // Clears the recorded dialog so the next getLatestDialog cannot return this one.
            ShadowDialog.reset();
        }
        MainActivity main = launch(1);
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Accepting requests ACCESS_COARSE_LOCATION with request code 100.
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);

        ShadowDialog.reset();
        // Once the permission is granted, count 10 shows no dialog at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        launch(10);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void launchTwoPointsToTheSettings() {
        MainActivity main = launch(2);
        // Accepting the dialog shown at count 2 opens the settings screen.
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(QuotesDisplaySettingsActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void launchesEightAndFifteenThankTheUser() {
        // At count 8, the thanks dialog's rate button starts a view intent and dismisses the
        // dialog.
        MainActivity main = launch(8);
        ThanksDialog thanks = (ThanksDialog) ShadowDialog.getLatestDialog();
        thanks.findViewById(R.id.btn_rate).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted(main));
        assertFalse(thanks.isShowing());

        ShadowDialog.reset();
        launch(15);
        thanks = (ThanksDialog) ShadowDialog.getLatestDialog();
        // At count 15, the later button only dismisses the dialog.
        thanks.findViewById(R.id.btn_later).performClick();
        assertFalse(thanks.isShowing());

        ShadowDialog.reset();
        // Count 9 shows nothing, so the thanks dialog follows exact counts and not a range.
        launch(9);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theAppStartsItsServicesAndScreens() {
        // App.analytics must already be set by the time the application has been created for the
        // test.
        assertNotNull(App.analytics);
        // Resolving the messaging action within the app's own package checks that the manifest
        // routes it to FCMService.
        Intent messaging = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(FCMService.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveService(messaging, 0).serviceInfo.name);
        // About and the image chooser only have to get through setup with their content in place.
        assertNotNull(Robolectric.buildActivity(AboutActivity.class).setup().get().findViewById(android.R.id.content));
        assertNotNull(Robolectric.buildActivity(ImagesChooserActivity.class).setup().get().findViewById(android.R.id.content));
    }
}
