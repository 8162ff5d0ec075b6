/*
 * Stand-in for FirebaseAuthInvalidCredentialsException of Firebase Authentication (com.google.firebase:firebase-auth),
 * because that library is not served here. The FirebaseAuth stand-in fails a task with it for
 * a wrong password or a badly formatted e-mail address; the app tells failures apart by this class name.
 */
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends Exception {

    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
