/*
 * Stand-in for FirebaseFirestoreException of Cloud Firestore, because Firestore is not served here
 * (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
