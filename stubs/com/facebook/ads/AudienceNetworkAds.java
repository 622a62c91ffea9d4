// Stand-in for Facebook Audience Network, which no registry here serves: no ad server is reached.
package com.facebook.ads;

import android.content.Context;

/**
 * Both methods do nothing here: initialize starts no SDK, and isInAdsProcess is always false,
 * unlike Audience Network, where it is true inside its ads process.
 */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
