/*
 * Stand-in for QuerySnapshot of Cloud Firestore, because Firestore is not served here (see
 * FirebaseFirestore). Only the members the app calls.
 */
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {

    private final List<DocumentChange> changes;

    QuerySnapshot(List<DocumentChange> changes) {
        this.changes = changes;
    }

    /** The documents added, modified or removed since the listener's last snapshot (all of them at first). */
    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }
}
