/*
 * Dialog button handler that passes the coarse location permission, with request code 100, to
 * MainActivity.requestPermission, whichever button was pressed.
 */
package com.talrator.hritik.ignite_quotes;

import android.Manifest;
import android.content.DialogInterface;

/**
 * Requests the coarse location permission.
 */
class LocationPermissionListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    LocationPermissionListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION,100);
    }
}
