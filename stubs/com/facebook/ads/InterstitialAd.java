// Stand-in for Facebook Audience Network's interstitial (see AudienceNetworkAds).
package com.facebook.ads;

public class InterstitialAd {
    /**
     * Frees nothing in this stub, unlike Audience Network, where destroy releases the ad and its
     * views.
     */
    public void destroy() {
    }
}
