/*
 * Stand-in for FieldValue of Cloud Firestore, because Firestore is not served here (see
 * FirebaseFirestore). Only delete(), the one the app uses.
 */
package com.google.firebase.firestore;

public class FieldValue {

    private FieldValue() {
    }

    /** Put as a field's value in an update, it removes that field. */
    public static FieldValue delete() {
        return new FieldValue();
    }
}
