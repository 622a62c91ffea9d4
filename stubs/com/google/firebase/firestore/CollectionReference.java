// Stand-in for Cloud Firestore's CollectionReference (see FirebaseFirestore): add keeps the
// document in this collection and completes its task with a reference to it.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CollectionReference {
    private final String path;
    private final List<DocumentReference> documents = new ArrayList<>();

    CollectionReference(String path) {
        this.path = path;
    }

    public synchronized Task<DocumentReference> add(Object data) {
        if (data == null) {
            return Tasks.forException(new IllegalArgumentException("Provided data must not be null."));
        }
        DocumentReference reference = new DocumentReference(path + "/" + UUID.randomUUID(), data);
        documents.add(reference);
        // The task is already complete when returned here, unlike Firestore, whose add completes
        // only once the server has taken the write.
        return Tasks.forResult(reference);
    }

    /** The stored documents, in the order they were added: what the Firebase console would list. */
    public synchronized List<Object> documents() {
        List<Object> data = new ArrayList<>();
        for (DocumentReference document : documents) {
            data.add(document.data);
        }
        return data;
    }
}
