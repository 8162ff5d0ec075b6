/*
 * Stand-in for FirebaseAuthInvalidUserException of Firebase Authentication (com.google.firebase:firebase-auth),
 * because that library is not served here. The FirebaseAuth stand-in fails a task with it for
 * an e-mail address with no account (never made, or deleted); the app tells failures apart by this class name.
 */
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends Exception {

    public FirebaseAuthInvalidUserException(String message) {
        super(message);
    }
}
