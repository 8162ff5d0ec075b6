/*
 * Stand-in for FirebaseAuth of Firebase Authentication (com.google.firebase:firebase-auth), because
 * neither that library nor Google's sign-in service is served here. Accounts (e-mail, user id, a hash
 * of the password) and the signed-in user are kept on the device in the app's shared preferences, so
 * an account outlives a restart. Tasks are real Tasks of play-services-tasks; failures carry the
 * exceptions the service would give. Only the members the app calls are here.
 */
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;

import com.alvavan.calcaapp.CustomApplication;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Keeps accounts and the signed-in session in one shared-preferences file: each account's uid and
 * SHA-256 hash of uid, ":" and password sit as JSON under "account." plus the trimmed, lower-cased
 * address, and CURRENT holds that key for the signed-in account. FirebaseUser uses the same
 * package-level helpers to edit these entries.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final String CURRENT = "current";

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        String email = store().getString(CURRENT, null);
        JSONObject account = email == null ? null : account(email);
        return account == null ? null : new FirebaseUser(account.optString("uid"), email);
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (isEmpty(email) || isEmpty(password)) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        Exception error = checkNewEmail(email);
        if (error == null) {
            error = checkPassword(password);
        }
        if (error != null) {
            return Tasks.forException(error);
        }
        String uid = UUID.randomUUID().toString().replace("-", "");
        saveAccount(email, uid, password);
        store().edit().putString(CURRENT, key(email)).apply();
        // Each task this class returns is already complete when returned, whereas Firebase
        // Authentication's tasks complete later, once its service replies.
        return Tasks.forResult(new AuthResult() { });
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (isEmpty(email) || isEmpty(password)) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        JSONObject account = account(email);
        if (account == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException(
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (!hash(account.optString("uid"), password).equals(account.optString("hash"))) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "The password is invalid or the user does not have a password."));
        }
        store().edit().putString(CURRENT, key(email)).apply();
        return Tasks.forResult(new AuthResult() { });
    }

    /** Nothing is sent from here: a known address succeeds, an unknown one fails. */
    public Task<Void> sendPasswordResetEmail(String email) {
        if (isEmpty(email)) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        if (account(email) == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException(
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        return Tasks.forResult(null);
    }

    public void signOut() {
        store().edit().remove(CURRENT).apply();
    }

    // ---- the device store, shared with FirebaseUser ----

    static SharedPreferences store() {
        return CustomApplication.instance.getSharedPreferences("firebase_auth_standin", Context.MODE_PRIVATE);
    }

    static String key(String email) {
        return email.trim().toLowerCase();
    }

    static JSONObject account(String email) {
        String stored = store().getString("account." + key(email), null);
        try {
            return stored == null ? null : new JSONObject(stored);
        } catch (JSONException e) {
            return null;
        }
    }

    static void saveAccount(String email, String uid, String password) {
        JSONObject account = new JSONObject();
        try {
            account.put("uid", uid);
            account.put("hash", hash(uid, password));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        store().edit().putString("account." + key(email), account.toString()).apply();
    }

    static Exception checkNewEmail(String email) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            return new FirebaseAuthInvalidCredentialsException("The email address is badly formatted.");
        }
        if (account(email) != null) {
            return new FirebaseAuthUserCollisionException("The email address is already in use by another account.");
        }
        return null;
    }

    static Exception checkPassword(String password) {
        if (password.length() < 6) {
            return new FirebaseAuthWeakPasswordException(
                    "The given password is invalid. [ Password should be at least 6 characters ]");
        }
        return null;
    }

    static String hash(String uid, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((uid + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
