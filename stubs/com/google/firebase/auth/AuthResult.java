/*
 * Stand-in for AuthResult of Firebase Authentication (com.google.firebase:firebase-auth), because that
 * library is not served here. The app uses it only as the result type of its sign-in tasks.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
