/*
 * Stand-in for EventListener of Cloud Firestore, because Firestore is not served here (see
 * FirebaseFirestore).
 */
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
