// Stand-in for Crashlytics, which no registry here serves: no crash-report server is reached.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * An empty kit in this stub, unlike Crashlytics, which records and reports crashes.
 */
public class Crashlytics extends Kit {
}
