/*
 * Stand-in for CollectionReference of Cloud Firestore, because Firestore is not served here (see
 * FirebaseFirestore). Only the members the app calls.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.UUID;

public class CollectionReference {

    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** Stores data as a new document with a generated id. */
    public Task<DocumentReference> add(Map<String, Object> data) {
        final DocumentReference document = firestore.document(path + "/" + UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        return document.set(data).continueWith(new Continuation<Void, DocumentReference>() {
            @Override
            public DocumentReference then(Task<Void> task) throws Exception {
                if (!task.isSuccessful()) {
                    throw task.getException();
                }
                return document;
            }
        });
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.watch(path, true, listener);
    }
}
