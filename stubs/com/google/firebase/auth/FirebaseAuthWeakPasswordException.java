/*
 * Stand-in for FirebaseAuthWeakPasswordException of Firebase Authentication (com.google.firebase:firebase-auth),
 * because that library is not served here. The FirebaseAuth stand-in fails a task with it for
 * a password the service refuses as too weak (under 6 characters); the app tells failures apart by this class name.
 */
package com.google.firebase.auth;

public class FirebaseAuthWeakPasswordException extends Exception {

    public FirebaseAuthWeakPasswordException(String message) {
        super(message);
    }
}
