/*
 * Hosts the main screen: a toolbar with a navigation drawer, and a categories fragment added into
 * the main container. Drawer items open the other screens or hand share and rate actions to
 * ShareHelper. onCreate also starts the ad mediation and crash reporting SDKs. It then uses a
 * launch counter, kept in activity preferences, to pick which one-time prompts appear on
 * particular launches. IronSource is told about pause and resume so its state follows the activity
 * lifecycle, and onDestroy switches AppState off.
 */
package com.talrator.hritik.ignite_quotes;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.talrator.hritik.ignite_quotes.dialogs.ThanksDialog;
import com.talrator.hritik.ignite_quotes.fragments.CategoriesFragment;
import com.talrator.hritik.ignite_quotes.util.AppState;
import com.talrator.hritik.ignite_quotes.util.ShareHelper;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.navigation.NavigationView;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

import io.fabric.sdk.android.Fabric;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Cached launch number for this activity instance; -1 means the preferences have not been read
     * yet.
     */
    private int runCount = -1;

    /**
     * Wraps one permission in the array form the compat API expects; the grant result is reported
     * back to the activity under requestCode.
     */
    void requestPermission(String permission, int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    private void checkLocationPermission() {
        // Runtime permissions exist only from Android 6.0 (M). On older versions nothing is shown,
        // and on newer ones the explanatory dialog appears only while coarse location is not
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showLocationDialog();
        }
    }

    // Reads the launch count once per activity instance and stores the incremented value.
    private int getRunCount() {
        if (runCount == -1) {
            SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
            // A missing key yields 1, so the first launch counts as run 1 and stores 2 for the
            // next launch.
            runCount = sharedPreferences.getInt("runcount", 1);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The stored value always runs one ahead of the returned count. Later calls in this
            // instance use the cached field, so a background apply is enough.
            editor.putInt("runcount", runCount + 1);
            editor.apply();
        }

        return runCount;
    }

    private void showCheckItOutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Check It Out!");
        builder.setMessage("Be sure to check out some of the new cool settings, if you haven't already. You won't be disappointed!");
        // Neither button here changes the launch counter; the dialog appears only on the launch
        // where the count is 2.
        builder.setNegativeButton("Already Checked", new DismissDialogListener(this));
        builder.setPositiveButton("Check Out Now", new MainSettingsClickListener(this));
        builder.setIcon(R.drawable.ic_settings_black_24dp);
        builder.show();
    }

    private void showLocationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setNegativeButton("Cancel", new NoOpDialogListener(this));
        builder.setPositiveButton("OK", new LocationPermissionListener(this));
        builder.setTitle("Allow Location Services");
        builder.setMessage("Allow this application to use Google Location Services for better & relevant serving of Ads");
        // Back or a tap outside also dismisses the dialog, without running either button's
        // listener.
        builder.setCancelable(true);
        builder.create().show();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intent intent;

        // Items with no case still close the drawer and are reported as handled.
        switch (menuItem.getItemId()) {

            case R.id.nav_settings: {
                intent = new Intent(this, QuotesDisplaySettingsActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.nav_about: {
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            }

            // Share and rate stay on this screen and pass the work to ShareHelper instead of
            // starting an activity.
            case R.id.nav_share: {
                ShareHelper.shareApp(this);
                break;
            }

            case R.id.nav_rate: {
                ShareHelper.openPlayStore(this);
                break;
            }

            case R.id.nav_feedback: {
                intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.nav_submit_quote: {
                intent = new Intent(this, SubmitQuoteActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.nav_pp: {
                intent = new Intent(this, PrivacyPolicyActivity.class);
                startActivity(intent);
                break;
            }
        }

        // Runs after every selection, so the drawer is already closed when the user comes back.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        // While the drawer is open, back only closes it; a second press leaves the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Checks the ad mediation setup and logs the result; adapter debug logging is switched on
        // just below.
        IntegrationHelper.validateIntegration(this);
        // Only the interstitial ad unit is initialized here.
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setAdaptersDebug(true);
        Fabric.with(getApplicationContext(), new Crashlytics());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Ignite");
        setSupportActionBar(toolbar);

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the layout; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Adds the category list into the main container as the screen's content.
        CategoriesFragment categoriesFragment = new CategoriesFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container_main, categoriesFragment);
        fragmentTransaction.commit();

        // getRunCount reads and bumps the stored counter only on its first call, so all these
        // calls see the same number. Launches 1 and 10 check location, 8 and 15 show the thanks
        // dialog, and 2 shows the settings hint; other launches show none of them.
        if (getRunCount() == 1 || getRunCount() == 10) {
            checkLocationPermission();
        }

        if (getRunCount() == 8 || getRunCount() == 15) {
            ThanksDialog thanksDialog = new ThanksDialog(this);
            thanksDialog.show();
        }

        if (getRunCount() == 2) {
            showCheckItOutDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared AppState flag when the main screen is destroyed.
        AppState.setEnabled(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // IronSource must be told about pause and resume to keep its state in step with this
        // activity.
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
