// Stand-in for Fabric, which no registry here serves: no crash-report server is reached.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    /**
     * Starts none of the kits and returns a new object on each call, unlike Fabric, which
     * initializes them once.
     */
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
