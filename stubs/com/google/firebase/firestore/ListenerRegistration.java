/*
 * Stand-in for ListenerRegistration of Cloud Firestore, because Firestore is not served here (see
 * FirebaseFirestore).
 */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
