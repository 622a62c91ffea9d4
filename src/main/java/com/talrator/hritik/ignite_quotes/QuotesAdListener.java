/*
 * Interstitial ad callbacks for QuotesDisplayActivity that end the screen once an ad is over,
 * whether the user closed it or it failed to show.
 */
package com.talrator.hritik.ignite_quotes;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Only onInterstitialAdClosed() and onInterstitialAdShowFailed(error) act, and both close
 * QuotesDisplayActivity. Every other callback does nothing.
 */
class QuotesAdListener implements InterstitialListener {
    final QuotesDisplayActivity activity;
    QuotesAdListener(QuotesDisplayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onInterstitialAdReady() {

    }
    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ad) {

    }
    /**
     * Finishing here ends the quotes screen together with the ad, so the user lands on the
     * activity below it.
     */
    @Override
    public void onInterstitialAdClosed() {
        activity.finish();
    }
    /**
     * A show failure ends the screen the same way a close does, so the user still leaves the
     * screen.
     */
    @Override
    public void onInterstitialAdShowFailed(IronSourceError ad) {
        activity.finish();
    }
    @Override
    public void onInterstitialAdOpened() {

    }
    @Override
    public void onInterstitialAdShowSucceeded() {

    }
    @Override
    public void onInterstitialAdClicked() {

    }
}
