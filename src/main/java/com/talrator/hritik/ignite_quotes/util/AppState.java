package com.talrator.hritik.ignite_quotes.util;

/**
 * Process-wide static state. position starts at 1, while counter and enabled start at 0 and false.
 */
public class AppState
{
    private static boolean enabled;
    private static int position = 1;
    private static int counter;

    public static void increment() {
        counter++;
    }

    public static void setPosition(int position) {
        AppState.position = position;
    }

    public static void setEnabled(boolean enabled) {
        AppState.enabled = enabled;
    }
}
