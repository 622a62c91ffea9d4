// Stand-in for Firebase Cloud Messaging's service, which no registry here serves: no message
// server reaches this app, so the service has no messages to hand on.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Has no onMessageReceived or onNewToken to override, unlike Firebase's service, which declares
 * both.
 */
public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
