/*
 * Routes "@firebase.<service>.<name>..." keys, split on dots, to the Firestore, Storage,
 * messaging, Remote Config and Auth helpers. The second segment picks the service and later
 * segments are passed on; the first segment is never checked. The sync and async get, set, add and
 * delete share one static lastObject. Writes and deletes clear it, FirebaseUserManager fills it
 * with an error object when a profile update fails, and reads of "@firebase.last.<field>" return
 * its fields. Every Firestore call runs FirestoreManager.prepare() first, and a key with no dot
 * throws ArrayIndexOutOfBoundsException on keys[1].
 */
package com.ralrorio.baseproject.app.firebase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvavan.calcaapp.CustomApplication;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;

public class FirebaseManager {

    public static final String[] barcodeTypes = {"UNKNOWN","CONTACT_INFO","EMAIL","ISBN",
            "PHONE","PRODUCT","SMS","TEXT","URL","WIFI","GEO","CALENDAR_EVENT","DRIVER_LICENSE"};

    /**
     * Holds the last error object from FirebaseUserManager.set, e.g. {"error":"password_error"};
     * add, set and delete here reset it to null.
     */
    protected static JSONObject lastObject;

    public interface FirebaseListener {
        public void onDataReady(Object data);
        public void onDataFailed();
    }

    /**
     * Only keys whose second segment is "firestore" are written; any other service does nothing.
     */
    public static void add(Object value, String key, String cacheKey) {
        lastObject = null;
        String[] keys = cacheKey.split("\\.");
        if (keys[1].equals("firestore")) {
            FirestoreManager.prepare();
            FirestoreManager.add(value, key, keys);
        }
    }

    public static Object get(String cacheKey) {
        Object data = cacheKey;
        String[] keys = cacheKey.split("\\.");
        if (keys[1].equals("last") && lastObject != null) {
            try {
                data = lastObject.get(keys[2]);
            } catch (Exception e) {
                data = null;
            }
        } else if (keys[1].equals("firestore")) {
            FirestoreManager.prepare();
            Object v = FirestoreManager.get(keys, null, null);
            data = v != null ? v : data;
        } else if (keys[1].equals("user")) {
            data = FirebaseUserManager.get(keys[2]);
        } else {
            data = null;
        }
        return data;
    }

    public static void set(String cacheKey, @Nullable Object value, @Nullable PropertyManager.ListenerRegistration listeners) {
        lastObject = null;
        String[] keys = cacheKey.split("\\.");
        // Storage is matched on the full prefix, before any second-segment check.
        if (cacheKey.startsWith("@firebase.storage")) {
            StorageManager.set(cacheKey, value, listeners, CustomApplication.instance.getApplicationContext());
        } else if (keys[1].equals("firestore")) {
            FirestoreManager.prepare();
            FirestoreManager.set(keys, value, listeners);
        } else if (keys[1].equals("fcm")) {
            // Only "@firebase.fcm.topic.<name>" is handled; other fcm keys are ignored.
            if (keys[2].equals("topic")) {
                setFcmTopic(keys, value, listeners);
            }
        } else if (keys[1].equals("user")) {
            FirebaseUserManager.set(keys[2], value, listeners);
        }
    }

    public static void get(String cacheKey, Context context, @Nullable PropertyManager.PropertyListener propertyListener, String key) {
        String[] keys = cacheKey.split("\\.");
        // The "last" shortcut needs both a stored object and a listener. Otherwise the key falls
        // through the later checks, and since "last" matches none of them no callback is made.
        if (keys[1].equals("last") && lastObject != null && propertyListener != null) {
            try {
                propertyListener.onPropertyReady(key, lastObject.get(keys[2]));
            } catch (Exception e) {
                propertyListener.onPropertyReady(key, null);
            }
        } else if (cacheKey.startsWith("@firebase.storage")) {
            StorageManager.get(cacheKey, CustomApplication.instance.getApplicationContext(), propertyListener, key);
        } else if (keys[1].equals("firestore")) {
            FirestoreManager.prepare();
            FirestoreManager.get(keys, propertyListener, key);
        } else if (keys[1].equals("fcm")) {
            // Only "token" is served; other fcm keys get no callback.
            if (keys[2].equals("token")) {
                getFcmToken(keys, propertyListener, key);
            }
        } else if (keys[1].equals("config")) {
            FirebaseRemoteConfigManager.get(keys[2], propertyListener, key);
        } else if (keys[1].equals("user")) {
            FirebaseUserManager.get(keys[2], propertyListener, key);
        }
    }

    public static void delete(String cacheKey) {
        lastObject = null;
        String[] keys = cacheKey.split("\\.");
        // Unlike get and set, storage is matched here on the second segment alone.
        if (keys[1].equals("storage")) {
            StorageManager.delete(cacheKey);
        } else if (keys[1].equals("firestore")) {
            FirestoreManager.prepare();
            FirestoreManager.delete(keys);
        } else if (keys[1].equals("user")) {
            FirebaseUserManager.delete();
        }
    }

    /**
     * The listener fires only on success; a failed token fetch produces no callback.
     */
    private static void getFcmToken(String[] keys, PropertyManager.PropertyListener propertyListener, String key) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        String token = task.getResult();
                        if (propertyListener != null) {
                            propertyListener.onPropertyReady(key, token);
                        }

                    }
                });
    }

    private static void setFcmTopic(String[] keys, Object value, PropertyManager.ListenerRegistration listeners) {
        // value must be a Boolean: true subscribes to the topic named by keys[3] and false
        // unsubscribes, while null or any other type throws here.
        Boolean add = (Boolean) value;
        if (add) {
            FirebaseMessaging.getInstance().subscribeToTopic(keys[3]).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // In this branch add is true, so the result is true on success and false
                    // on failure.
                    if (task.isSuccessful() || add == false) {
                        listeners.notify(add);
                    } else {
                        listeners.notify(!add);
                    }
                }
            });
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(keys[3]).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // A failed unsubscribe leaves the topic subscribed, so it reports true.
                    listeners.notify(!task.isSuccessful());
                }
            });
        }
    }

    // Maps barcode format bit flags to their names
    public static String getBarcodeFormat(int format) {
        String name = "unknown";
        // Only exact values match, so a combined value such as 257 (1 | 256) returns "unknown".
        switch (format) {
            case 1:
                name = "CODE128";
                break;
            case 2:
                name = "CODE39";
                break;
            case 4:
                name = "CODE93";
                break;
            case 8:
                name = "CODABAR";
                break;
            case 512:
                name = "UPC-A";
                break;
            case 16:
                name = "DATAMATRIX";
                break;
            case 128:
                name = "ITF";
                break;
            case 256:
                name = "QR";
                break;
            case 64:
                name = "EAN8";
                break;
            case 32:
                name = "EAN13";
                break;
            case 1024:
                name = "UPC-E";
                break;
            case 2048:
                name = "PDF417";
                break;
            case 4096:
                name = "AZTEC";
                break;
        }
        return name;
    }

}
