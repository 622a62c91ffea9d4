package com.talrator.hritik.ignite_quotes.util;

/**
 * Process-wide static state. secondaryAdsLimit starts at 1, while counter and enabled start at 0
 * and false.
 */
public class AppState
{
    private static boolean enabled;
    private static int secondaryAdsLimit = 1;
    private static int counter;

    public static void increment() {
        counter++;
    }

    public static void setSecondaryAdsLimit(int secondaryAdsLimit) {
        AppState.secondaryAdsLimit = secondaryAdsLimit;
    }

    public static void setEnabled(boolean enabled) {
        AppState.enabled = enabled;
    }
}
