/*
 * Shows the quotes of one category, named by the launch intent's category extra, as swipeable
 * pages in a ViewPager. The screen has a header counter and actions to copy, bookmark, share,
 * save, set as wallpaper and jump. onCreate loads the quotes from QuotesDatabase and wires the
 * header, toolbar, page listener, remote config and interstitial ads. onStart rebuilds the pager
 * each time the screen becomes visible, returns to the page saved for the category in onStop, and
 * reapplies the snowfall and transition preferences. Share and save need storage permission on
 * Android 6.0 and later, so they can wait on the pending flags until the permission result
 * arrives.
 */
package com.talrator.hritik.ignite_quotes;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.AccordionTransformer;
import com.ToxicBakery.viewpager.transforms.BackgroundToForegroundTransformer;
import com.ToxicBakery.viewpager.transforms.CubeInTransformer;
import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.ToxicBakery.viewpager.transforms.FlipHorizontalTransformer;
import com.ToxicBakery.viewpager.transforms.FlipVerticalTransformer;
import com.ToxicBakery.viewpager.transforms.ForegroundToBackgroundTransformer;
import com.ToxicBakery.viewpager.transforms.RotateDownTransformer;
import com.ToxicBakery.viewpager.transforms.RotateUpTransformer;
import com.ToxicBakery.viewpager.transforms.ScaleInOutTransformer;
import com.ToxicBakery.viewpager.transforms.StackTransformer;
import com.ToxicBakery.viewpager.transforms.TabletTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomInTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomOutSlideTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomOutTranformer;
import com.talrator.hritik.ignite_quotes.adapters.QuotesPagerAdapter;
import com.talrator.hritik.ignite_quotes.data.database.QuotesDatabase;
import com.talrator.hritik.ignite_quotes.data.model.Quote;
import com.talrator.hritik.ignite_quotes.util.ShareHelper;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ironsource.mediationsdk.IronSource;
import com.jetradarmobile.snowfall.SnowfallView;

import java.util.ArrayList;

public class QuotesDisplayActivity extends AppCompatActivity
        implements View.OnClickListener {

    /**
     * Request code that ties the storage permission request to its result callback.
     */
    private static final int GRANT_STORAGE_PERMISSION = 22324;
    /**
     * Replaced in onCreate from the intent extra; it also serves as the preferences key for the
     * saved page position.
     */
    String category = "famous";
    /**
     * Remembers which action asked for storage permission so it can resume once granted. Each
     * request clears the other action's flag, so only the latest one resumes.
     */
    boolean pendingSave = false;
    boolean pendingShare = false;
    int adInterval = 10;
    /**
     * Seconds passed to remoteConfig.fetch as the cache expiration, so cached values younger than
     * an hour are used without a network fetch.
     */
    private long cacheExpiryTime = 3600;
    private ArrayList<Quote> quotes;
    private InterstitialAd interstitialAd;
    /**
     * Total shown in the header and the jump dialog. It is set from the list size on load and on
     * header update, and decremented on unbookmark.
     */
    int quoteCount;
    FirebaseRemoteConfig remoteConfig;
    private int pageIndex =-1;

    /**
     * Looks the pager up by id on every call instead of keeping a reference.
     */
    final ViewPager getViewPager() {
        return findViewById(R.id.view_pager);
    }

    /**
     * Reads the category's quotes and closes the database at once, since the list is then held in
     * memory.
     */
    private ArrayList<Quote> loadQuotes() {
        QuotesDatabase quotesDatabase = new QuotesDatabase(this);
        ArrayList<Quote> quotes = quotesDatabase.getQuotes(category);
        quotesDatabase.close();

        // A null list from the database is passed on as null.
        if (quotes != null) {
            quoteCount = quotes.size();

            // An empty list shows the No bookmarks toast and finishes the activity. The empty list
            // is still returned, so onCreate goes on with the rest of its setup before the
            // activity closes.
            if(quoteCount == 0) {
                Toast.makeText(this, "No bookmarks", Toast.LENGTH_SHORT).show();
                finish();
            }

            return quotes;
        }

        return null;
    }

    /**
     * Defaults from XML are set before fetching, so values are available even if the fetch fails
     * or is still running.
     */
    private void setupRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        builder.setMinimumFetchIntervalInSeconds(5);
        FirebaseRemoteConfigSettings configSettings = builder.build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        // The listener is bound to this activity, so Firebase drops it when the activity stops.
        remoteConfig.fetch(cacheExpiryTime).addOnCompleteListener(this, new AdConfigListener(this));
    }

    /**
     * Needs loadQuotes to have returned a non-null list, because it reads quotes.size().
     */
    private void updateHeader() {
        TextView counter = findViewById(R.id.count);
        quoteCount = quotes.size();
        // Always starts at 1, whatever page is restored; updateCounter in setupPager rewrites it
        // with the real position when onStart runs.
        counter.setText("1/ " + quoteCount);

        TextView categoryView = findViewById(R.id.category);
        categoryView.setText(category);

        // In the bookmarks category, matched ignoring case, every quote is already bookmarked. So
        // the bookmark button is hidden and the unbookmark button shown.
        if (category.equalsIgnoreCase("bookmarks")) {
            Button bookmarkButton = findViewById(R.id.bookmark);
            bookmarkButton.setVisibility(View.GONE);
            Button unbookmarkButton = findViewById(R.id.unbookmark);
            unbookmarkButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives only the input field and the range; turning the typed number into a page is left to
     * GoToPageListener.
     */
    private void showJumpDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Shows the valid 1-based range, for example 1 - 40 when there are 40 quotes.
        builder.setMessage("1 - " + quoteCount);
        builder.setTitle("Jump to Quote");
        builder.setView(editText);
        builder.setPositiveButton("Jump", new GoToPageListener(this, editText));
        builder.setNegativeButton("Cancel", new CancelDialogListener(this));
        builder.show();
    }

    private void openSettings() {
        Intent intent = new Intent(this, QuotesDisplaySettingsActivity.class);
        startActivity(intent);
    }

    /**
     * The result arrives in onRequestPermissionsResult under GRANT_STORAGE_PERMISSION.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GRANT_STORAGE_PERMISSION);
    }

    /**
     * Reads the current item after removal but before the pager is rebuilt. setupPager restores
     * the saved position, then this moves one back. For example, removing item 3 lands on item 2,
     * and removing item 0 stays on item 0. Removing the last quote finishes the activity.
     */
    private void removeCurrentQuote() {
        // Removes the quote from the in-memory list only; unbookmarkQuote deletes the database row
        // before calling this.
        quotes.remove(getViewPager().getCurrentItem());
        int current = getViewPager().getCurrentItem();

        if(quotes.size() == 0) {
            finish();
        }else{
            setupPager();
            getViewPager().setCurrentItem(Math.max(current - 1, 0));
        }
    }

    /**
     * Called from onStop, so the next onStart can reopen the same page through getSavedPosition.
     */
    private void saveCurrentPosition() {
        int currentPosition = getViewPager().getCurrentItem();
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Stored as a string under the category name: viewing item 12 of famous stores key famous
        // with value "12".
        editor.putString(category, Integer.toString(currentPosition));
        editor.apply();
    }

    /**
     * Reads bg_animation from the default shared preferences, false when unset; GONE also removes
     * the view from layout.
     */
    private void updateSnowfall() {
        boolean snowfall = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("bg_animation", false);
        SnowfallView snowfallView = findViewById(R.id.snowfall_view);

        if (snowfall) {
            snowfallView.setVisibility(View.VISIBLE);
        } else {
            snowfallView.setVisibility(View.GONE);
        }
    }

    /**
     * Called once from onCreate. onStart replaces only the adapter, and the listener stays on the
     * same ViewPager view, so it is not added again.
     */
    private void setupPageListener() {
        getViewPager().addOnPageChangeListener(new QuotesPageChangeListener(this));
    }

    /**
     * Maps the stored transition name to a page transformer, with Accordion used when nothing is
     * stored. The true argument makes the pager draw pages in reverse order.
     */
    private void applyTransition() {
        String transition = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("transition", "Accordion");

        // Names must match the stored values exactly, including case and spaces. A name that
        // matches no case leaves the pager's current transformer in place.
        switch (transition) {
            case "Accordion": {
                getViewPager().setPageTransformer(true, new AccordionTransformer());
                break;
            }

            case "Background To Foreground": {
                getViewPager().setPageTransformer(true, new BackgroundToForegroundTransformer());
                break;
            }

            case "Foreground To Background": {
                getViewPager().setPageTransformer(true, new ForegroundToBackgroundTransformer());
                break;
            }

            case "Cube In": {
                getViewPager().setPageTransformer(true, new CubeInTransformer());
                break;
            }

            case "Cube Out": {
                getViewPager().setPageTransformer(true, new CubeOutTransformer());
                break;
            }

            case "Depth Page": {
                getViewPager().setPageTransformer(true, new DepthPageTransformer());
                break;
            }

            case "Flip Horizontal": {
                getViewPager().setPageTransformer(true, new FlipHorizontalTransformer());
                break;
            }

            case "Flip Vertical": {
                getViewPager().setPageTransformer(true, new FlipVerticalTransformer());
                break;
            }

            case "Rotate Down": {
                getViewPager().setPageTransformer(true, new RotateDownTransformer());
                break;
            }

            case "Rotate Up": {
                getViewPager().setPageTransformer(true, new RotateUpTransformer());
                break;
            }

            case "Scale In Out": {
                getViewPager().setPageTransformer(true, new ScaleInOutTransformer());
                break;
            }

            case "Stack": {
                getViewPager().setPageTransformer(true, new StackTransformer());
                break;
            }

            case "Tablet": {
                getViewPager().setPageTransformer(true, new TabletTransformer());
                break;
            }

            case "Zoom In": {
                getViewPager().setPageTransformer(true, new ZoomInTransformer());
                break;
            }

            case "Zoom Out": {
                getViewPager().setPageTransformer(true, new ZoomOutTranformer());
                break;
            }

            case "Zoom Out Slide": {
                getViewPager().setPageTransformer(true, new ZoomOutSlideTransformer());
                break;
            }
        }
    }

    /**
     * Runs after setSupportActionBar, so getSupportActionBar returns the toolbar's action bar
     * rather than null.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_display_quotes);
        setSupportActionBar(toolbar);
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title is cleared because the category name is shown in its own header view.
        getSupportActionBar().setTitle("");
    }

    /**
     * Offers Text at index 0 and Image at index 1; QuotesOptionsListener receives the tapped
     * index.
     */
    private void showShareDialog() {
        final CharSequence[] items = { "Text", "Image" };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Share as");

        builder.setItems(items, new QuotesOptionsListener(this));

        builder.create().show();
    }

    /**
     * Deletes the bookmark by its quote text and author, read before the list changes.
     */
    private void unbookmarkQuote() {
        QuotesDatabase quotesDatabase = new QuotesDatabase(this);
        quotesDatabase.deleteBookmark(getCurrentQuoteText(), getCurrentAuthor());
        quotesDatabase.close();
        // Decremented before removeCurrentQuote rebuilds the pager, so updateCounter shows the
        // reduced total; for example, 10 bookmarks become "n/ 9".
        quoteCount--;
        removeCurrentQuote();
    }

    /**
     * Converts the 0-based pager index to the 1-based display: item 4 of 20 quotes shows "5/ 20".
     */
    final void updateCounter() {
        TextView counter = findViewById(R.id.count);
        counter.setText((getViewPager().getCurrentItem() + 1) + "/ " + quoteCount);
    }

    /**
     * Builds a fresh adapter over the quotes list on each call, then moves to the page saved for
     * the category.
     */
    private void setupPager() {
        ViewPager pager = findViewById(R.id.view_pager);
        int position = getSavedPosition();
        QuotesPagerAdapter quotesPagerAdapter = new QuotesPagerAdapter(getSupportFragmentManager());
        quotesPagerAdapter.setQuotes(quotes);
        quotesPagerAdapter.setCategory(category);
        pager.setAdapter(quotesPagerAdapter);
        // Keeps three pages on each side of the current one alive, so quick swipes do not recreate
        // them.
        pager.setOffscreenPageLimit(3);
        pager.setCurrentItem(position);
        updateCounter();
    }

    /**
     * Returns true only on Android 6.0 and later when write access is granted. Below that it
     * returns false, so both callers check the SDK level before calling it.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        return false;
    }

    /**
     * Saves the current quote with this screen's category.
     */
    private void bookmarkQuote() {
        QuotesDatabase quotesDatabase = new QuotesDatabase(this);
        quotesDatabase.addBookmark(getCurrentQuoteText(), getCurrentAuthor(), category);
        quotesDatabase.close();
    }

    /**
     * Both getters index the in-memory list by the pager's current item, which relies on the pager
     * showing quotes in list order.
     */
    final String getCurrentAuthor() {
        return quotes.get(getViewPager().getCurrentItem()).getAuthor();
    }

    final String getCurrentQuoteText() {
        return quotes.get(getViewPager().getCurrentItem()).getQuote();
    }

    /**
     * Defaults to 0 for a category never viewed; saveCurrentPosition writes only integer strings,
     * which Integer.valueOf parses back.
     */
    private int getSavedPosition() {
        return Integer.valueOf(getPreferences(Context.MODE_PRIVATE).getString(category, "0"));
    }

    @Override
    public void onBackPressed() {
        // When an interstitial is loaded, this press shows it and does not close the screen.
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial("DefaultInterstitial");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copy_to_clipboard: {
                ShareHelper.copyQuote(this, getCurrentQuoteText(), getCurrentAuthor());
                Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();
                break;
            }

            case R.id.bookmark: {
                bookmarkQuote();
                Toast.makeText(this, "Bookmarked", Toast.LENGTH_SHORT).show();
                break;
            }

            case R.id.share_quote: {
                // The SDK check comes first, so below 6.0 the share dialog opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasStoragePermission()) {
                    requestStoragePermission();
                    // Setting the flags right after the request is enough, because the result
                    // callback is delivered later on the main thread.
                    pendingShare = true;
                    pendingSave = false;
                } else {
                    showShareDialog();
                }

                break;
            }

            case R.id.save_quote: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasStoragePermission()) {
                    requestStoragePermission();
                    pendingSave = true;
                    pendingShare = false;
                } else {
                    // Saves an image made from the pager view, passing the current quote's text
                    // along.
                    ShareHelper.saveImage(getViewPager(), getCurrentQuoteText());
                    Toast.makeText(this, "Saving...", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            // Only reachable in the bookmarks category, where updateHeader makes this button
            // visible.
            case R.id.unbookmark: {
                unbookmarkQuote();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        setContentView(R.layout.activity_quotes_display);
        // Loading starts here, so an ad can be ready by the time the user presses back.
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();
        Intent intent = getIntent();
        category = intent.getStringExtra("category");
        // updateHeader must follow this call because it reads the loaded list.
        quotes = loadQuotes();
        updateHeader();
        setupToolbar();
        // With readAgain false, the XML defaults are written only if they have never been applied
        // before, so the transition and snowfall lookups find stored values.
        PreferenceManager.setDefaultValues(this, R.xml.quotes_display_preferences, false);
        setupPageListener();
        setupRemoteConfig();
        // Set after init and the first load call; the listener gets this activity so it can act on
        // the screen when ad events arrive.
        IronSource.setInterstitialListener(new QuotesAdListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quotes_display_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the Audience Network ad only if one was created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            // The toolbar up arrow goes through the same back handling, so it can also show an
            // interstitial.
            case android.R.id.home: {
                this.onBackPressed();
                break;
            }

            case R.id.dq_settings: {
                openSettings();
                break;
            }

            // Gives ShareHelper the pager view and the window manager it needs for the wallpaper.
            case R.id.set_as_wallpaper: {
                ShareHelper.setWallpaper(this, getViewPager(), getWindowManager());
                break;
            }

            case R.id.jump_to: {
                showJumpDialog();
                break;
            }
        }

        // Returns true for every item, including ones with no case, so the menu event always
        // counts as consumed.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {

        // Only the first result is checked because a single permission is requested. A denial
        // keeps the pending flag until the next request.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Save is checked first, though each request clears the other flag, so at most one is
            // set.
            if (pendingSave) {
                ShareHelper.saveImage(getViewPager(), getCurrentQuoteText());
                Toast.makeText(this, "Saving...", Toast.LENGTH_SHORT).show();
                pendingSave = false;
            } else if(pendingShare){
                showShareDialog();
                pendingShare = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    /**
     * Runs on first display and on every return from another screen such as settings. Changed
     * transition or snowfall preferences therefore take effect, and the pager is rebuilt at the
     * page saved in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setupPager();
        updateSnowfall();
        applyTransition();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving here pairs with setupPager in onStart, so the page survives leaving and reopening
        // the screen.
        saveCurrentPosition();
    }
}
