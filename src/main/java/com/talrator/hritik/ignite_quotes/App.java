/*
 * Sets up process-wide services when the application starts. Multidex support is installed while
 * the base context attaches, before onCreate runs. onCreate then creates the shared analytics
 * instance and initializes the two ad SDKs, so they are ready before any activity opens.
 */
package com.talrator.hritik.ignite_quotes;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class App extends Application {

    /**
     * Assigned in onCreate, so it stays null until the application object has been created.
     */
    public static FirebaseAnalytics analytics;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        analytics = FirebaseAnalytics.getInstance(getApplicationContext());
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);
    }

}
