/*
 * Stand-in for FirebaseAuthUserCollisionException of Firebase Authentication (com.google.firebase:firebase-auth),
 * because that library is not served here. The FirebaseAuth stand-in fails a task with it for
 * an e-mail address that another account already uses; the app tells failures apart by this class name.
 */
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends Exception {

    public FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
