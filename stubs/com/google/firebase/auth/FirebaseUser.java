/*
 * Stand-in for FirebaseUser of Firebase Authentication (com.google.firebase:firebase-auth), because
 * that library is not served here: a signed-in account of the on-device store kept by the FirebaseAuth
 * stand-in. Only the members the app calls are here.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public class FirebaseUser {

    private final String uid;
    private String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /** Deletes the account; when it is the signed-in one, its session ends. */
    public Task<Void> delete() {
        if (FirebaseAuth.account(email) == null) {
            return Tasks.forException(noUser());
        }
        FirebaseAuth.store().edit().remove("account." + FirebaseAuth.key(email)).apply();
        if (FirebaseAuth.key(email).equals(FirebaseAuth.store().getString("current", null))) {
            FirebaseAuth.getInstance().signOut();
        }
        return Tasks.forResult(null);
    }

    public Task<Void> updatePassword(String password) {
        if (FirebaseAuth.account(email) == null) {
            return Tasks.forException(noUser());
        }
        Exception error = FirebaseAuth.checkPassword(password);
        if (error != null) {
            return Tasks.forException(error);
        }
        FirebaseAuth.saveAccount(email, uid, password);
        return Tasks.forResult(null);
    }

    /** Moves the account, password included, to the new address. */
    public Task<Void> updateEmail(String newEmail) {
        JSONObject account = FirebaseAuth.account(email);
        if (account == null) {
            return Tasks.forException(noUser());
        }
        Exception error = FirebaseAuth.checkNewEmail(newEmail);
        if (error != null) {
            return Tasks.forException(error);
        }
        boolean current = FirebaseAuth.key(email).equals(FirebaseAuth.store().getString("current", null));
        FirebaseAuth.store().edit()
                .remove("account." + FirebaseAuth.key(email))
                .putString("account." + FirebaseAuth.key(newEmail), account.toString())
                .apply();
        if (current) {
            FirebaseAuth.store().edit().putString("current", FirebaseAuth.key(newEmail)).apply();
        }
        email = newEmail;
        return Tasks.forResult(null);
    }

    private static Exception noUser() {
        return new FirebaseAuthInvalidUserException(
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }
}
