/*
 * Runnable for the splash screen that opens PrivacyPolicyAcceptor and finishes SplashScreen, so
 * Back cannot return to the splash.
 */
package com.talrator.hritik.ignite_quotes;

import android.content.Intent;

class SplashNavigator implements Runnable {
    final SplashScreen screen;
    SplashNavigator(SplashScreen screen) {
        this.screen = screen;
    }
    @Override
    public void run() {
        screen.startActivity(new Intent(screen, PrivacyPolicyAcceptor.class));
        screen.finish();
    }
}
