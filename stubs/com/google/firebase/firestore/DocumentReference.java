// Stand-in for Cloud Firestore's DocumentReference (see FirebaseFirestore): one stored document.
package com.google.firebase.firestore;

/**
 * Holds only the path and data fields, with none of the getId, getPath or get that Firestore's
 * reference has.
 */
public class DocumentReference {
    final String path;
    final Object data;

    DocumentReference(String path, Object data) {
        this.path = path;
        this.data = data;
    }
}
