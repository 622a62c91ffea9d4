// Stand-in for Google Mobile Ads, which no registry here serves: no ad server is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Starts nothing and ignores both arguments here, unlike Google Mobile Ads, which sets up its
     * SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
