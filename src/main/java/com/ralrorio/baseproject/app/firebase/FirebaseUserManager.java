/*
 * Runs email sign-up, sign-in, password reset, account deletion and profile reads and writes on
 * Firebase Authentication for the PropertyManager layer. login reads a JSON request and, for the
 * email provider, resolves the email and password through PropertyManager before calling
 * FirebaseAuth. Results go back through UserManager listeners. get and set serve
 * "@firebase.user.<field>" keys routed by FirebaseManager, and a failed email or password update
 * leaves an error object in FirebaseManager.lastObject. State lives in one static instance holding
 * the FirebaseAuth handle, the user cached after a successful auth call, and the last login's
 * context and listener.
 */
package com.ralrorio.baseproject.app.firebase;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alvavan.calcaapp.CustomApplication;
import com.ralrorio.baseproject.app.UserManager;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrapper over FirebaseAuth. The instance is made when the class is first used.
 */
public class FirebaseUserManager {

    /**
     * Built when the class loads, so init and the null checks in login and delete find it already
     * set unless it has been reassigned to null.
     */
    private static FirebaseUserManager instance = new FirebaseUserManager();
    private FirebaseAuth mAuth;
    /**
     * Refreshed after a successful sign-up, sign-in or reset request; get and set ask FirebaseAuth
     * for the current user instead.
     */
    FirebaseUser user;
    Context context;

    UserManager.SigninListener signinListener;

    private FirebaseUserManager() {
        // Assigning here as well keeps instance pointing at the newest object whenever init or a
        // null check builds one.
        instance = this;
        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();
    }

    public static void init() {
        if (instance == null) {
            instance = new FirebaseUserManager();
        }
    }

    /**
     * Callbacks are tied to activity, so the Tasks API drops them if that activity stops before
     * the request completes.
     */
    public static void signup(String email, String password, AppCompatActivity activity, UserManager.SignupListener listener) {

        instance.mAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {

                            Log.d("FIREBASE_USER", "createUserWithEmail:success");
                            instance.user = instance.mAuth.getCurrentUser();
                            if (listener != null) {
                                listener.onAccountCreated();
                            }
                        } else {
                            System.out.println("FIREBASE:" + task.getException());
                            if (listener != null) {
                                String error = task.getException().toString();
                                // Errors are told apart by the exception's text. E.g.
                                // "com.google.firebase.auth.FirebaseAuthUserCollisionException:
                                // ..." contains "UserCollision" past index 0, so it reports an
                                // existing email.
                                if (error.indexOf("UserCollision") > 0) {
                                    listener.onEmailExists();
                                } else if (error.indexOf("WeakPassword") > 0) {
                                    listener.onWeakPassword();
                                } else {
                                    listener.onError();
                                }
                            }
                            Log.w("FIREBASE_USER", "createUserWithEmail:failure", task.getException());
                        }
                    }
                });

    }

    /**
     * object looks like {"provider":"firebase.email","email":<key>,"pass":<key>}, where the two
     * values are PropertyManager keys rather than the credentials themselves. Adding "forgot":true
     * sends a reset mail to the resolved email instead. Other providers do nothing, and a missing
     * "provider" throws JSONException, which is printed.
     */
    public static void login(JSONObject object, Context context, UserManager.SigninListener signinListener) {
        if (instance == null) {
            instance = new FirebaseUserManager();
        }
        instance.context = context;
        instance.signinListener = signinListener;

        try {
            switch (object.getString("provider")) {
                case "firebase":
                case "firebase.email":
                    if (object.optBoolean("forgot", false)) {
                        forgotPassword(object.optString("email"), signinListener);
                    } else {
                        // Sign-in callbacks are scoped to the app's current activity.
                        loginWithEmail(object.optString("email"), object.optString("pass"),
                                CustomApplication.instance.currentActivity, signinListener);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * key is resolved through PropertyManager to the address; a key that resolves to null reports
     * onError without contacting Firebase.
     */
    public static void forgotPassword(String key, UserManager.SigninListener listener) {
        PropertyManager.get(key, CustomApplication.instance.getApplicationContext(), new PropertyManager.PropertyListener() {
            @Override
            public void onPropertyReady(String key, @Nullable Object value) {
                if (value == null) {
                    listener.onError();
                    return;
                }
                String email = value.toString();
                instance.mAuth.sendPasswordResetEmail(email)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // A reset success also refreshes the cached user, which stays null
                                // if nobody is signed in.
                                if (task.isSuccessful()) {
                                    Log.d("FIREBASE_USER", "signInWithEmail:success");
                                    instance.user = instance.mAuth.getCurrentUser();
                                    if (listener != null) {
                                        listener.onEmailSent();
                                    }
                                } else {
                                    Log.w("FIREBASE_USER", "signInWithEmail:failure", task.getException());
                                    if (listener != null) {
                                        listener.onError();
                                    }
                                }
                            }
                        });
            }
        }, "email");
    }

    /**
     * Resolves the email key first and, only once that gives a non-null value, the password key,
     * then signs in. Either key resolving to null ends with onError.
     */
    public static void loginWithEmail(String keyEmail, String keyPassword, AppCompatActivity activity, UserManager.SigninListener listener) {

        PropertyManager.get(keyEmail, CustomApplication.instance.getApplicationContext(), new PropertyManager.PropertyListener() {
            @Override
            public void onPropertyReady(String key, @Nullable Object value) {
                if (value == null) {
                    listener.onError();
                    return;
                }
                String email = value.toString();
                PropertyManager.get(keyPassword, CustomApplication.instance.getApplicationContext(), new PropertyManager.PropertyListener() {
                    @Override
                    public void onPropertyReady(String key, @Nullable Object value) {
                        if (value == null) {
                            listener.onError();
                            return;
                        }
                        String password = value.toString();
                        // Runs only after both keys have resolved, using the email captured from
                        // the outer callback.
                        instance.mAuth.signInWithEmailAndPassword(email, password)
                                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                                    @Override
                                    public void onComplete(@NonNull Task<AuthResult> task) {
                                        if (task.isSuccessful()) {
                                            Log.d("FIREBASE_USER", "signInWithEmail:success");
                                            instance.user = instance.mAuth.getCurrentUser();
                                            if (listener != null) {
                                                listener.onLoggedIn();
                                            }
                                        } else {
                                            Log.w("FIREBASE_USER", "signInWithEmail:failure", task.getException());
                                            if (listener != null) {
                                                listener.onError();
                                            }
                                        }
                                    }
                                });
                    }
                }, "password");
            }
        }, "email");

    }

    public static void logout() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Deletes the signed-in Firebase account if there is one. With no user it returns at once, and
     * neither the task's outcome nor any exception is reported.
     */
    public static void delete() {
        if (instance == null) {
            instance = new FirebaseUserManager();
        }
        try {
            FirebaseUser user = instance.mAuth.getCurrentUser();
            if (user == null) {
                return;
            }
            user.delete()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            task.isSuccessful();
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Synchronous read of "id" (the uid) or "email"; any other key, or no signed-in user, gives
     * null.
     */
    public static Object get(String key) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            if (key.equals("id")) {
                return user.getUid();
            } else if (key.equals("email")) {
                return user.getEmail();
            }
        }
        return null;
    }

    /**
     * With a signed-in user and a key other than "id" or "email", the listener is never called;
     * with no user it gets null.
     */
    public static void get(String key, @Nullable PropertyManager.PropertyListener propertyListener, String tag) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            if (key.equals("id")) {
                propertyListener.onPropertyReady(tag, user.getUid());
            } else if (key.equals("email")) {
                propertyListener.onPropertyReady(tag, user.getEmail());
            }
        } else {
            propertyListener.onPropertyReady(tag, null);
        }
    }

    /**
     * Success passes the new value to listeners and failure passes the exception. Any other key,
     * or no signed-in user, notifies null.
     */
    public static void set(String key, Object value, @Nullable PropertyManager.ListenerRegistration listeners) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            if (key.equals("password")) {
                user.updatePassword(value.toString())
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    if (listeners != null) {
                                        listeners.notify(value);
                                    }
                                } else {
                                    // lastObject is set before notifying, so a listener reading
                                    // "@firebase.last.error" sees "password_error".
                                    // FirebaseManager.set cleared it synchronously before routing
                                    // here, so an earlier error does not linger, and org.json
                                    // accepts the single-quoted text.
                                    try {
                                        FirebaseManager.lastObject = new JSONObject("{'error':'password_error'}");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (listeners != null) {
                                        listeners.notify(task.getException());
                                    }
                                }
                            }
                        });
            } else if (key.equals("email")) {
                user.updateEmail(value.toString())
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    if (listeners != null) {
                                        listeners.notify(value);
                                    }
                                } else {
                                    // Same as the password path, with "email_error".
                                    try {
                                        FirebaseManager.lastObject = new JSONObject("{'error':'email_error'}");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (listeners != null) {
                                        listeners.notify(task.getException());
                                    }
                                }
                            }
                        });
            } else {
                if (listeners != null) {
                    listeners.notify(null);
                }
            }
        } else {
            if (listeners != null) {
                listeners.notify(null);
            }
        }
    }

}
