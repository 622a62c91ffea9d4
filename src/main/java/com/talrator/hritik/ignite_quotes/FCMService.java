/*
 * Registers a messaging service that adds nothing to the inherited default handling.
 */
package com.talrator.hritik.ignite_quotes;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FCMService extends FirebaseMessagingService {
}
