/*
 * Stand-in for SetOptions of Cloud Firestore, because Firestore is not served here (see
 * FirebaseFirestore). Only merge(), the one the app uses.
 */
package com.google.firebase.firestore;

public class SetOptions {

    private SetOptions() {
    }

    /** Given to DocumentReference.set, the fields join those of the document (made if missing). */
    public static SetOptions merge() {
        return new SetOptions();
    }
}
