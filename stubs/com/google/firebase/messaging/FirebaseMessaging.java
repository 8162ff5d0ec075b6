/*
 * Stand-in for FirebaseMessaging of Firebase Cloud Messaging (com.google.firebase:firebase-messaging),
 * because the served client needs Google's installation and push servers and Play services, which
 * cannot be had here. The token of this install and the topics it subscribed to are kept on the device
 * in the app's shared preferences; no message arrives. Only the members the app calls are here.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvavan.calcaapp.CustomApplication;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final Pattern TOPIC = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The token is made at the first call and kept for this install. */
    public Task<String> getToken() {
        String token = store().getString("token", null);
        if (token == null) {
            byte[] bytes = new byte[24];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            token = hex.toString();
            store().edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return setTopic(topic, true);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return setTopic(topic, false);
    }

    private Task<Void> setTopic(String topic, boolean subscribed) {
        if (topic == null || !TOPIC.matcher(topic).matches()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        Set<String> topics = new HashSet<>(store().getStringSet("topics", new HashSet<>()));
        if (subscribed) {
            topics.add(topic);
        } else {
            topics.remove(topic);
        }
        store().edit().putStringSet("topics", topics).apply();
        return Tasks.forResult(null);
    }

    private static SharedPreferences store() {
        return CustomApplication.instance.getSharedPreferences("firebase_messaging_standin", Context.MODE_PRIVATE);
    }
}
