/*
 * Wraps Firebase Remote Config behind a static instance. init builds it with a one-hour minimum
 * fetch interval and in-app defaults from the given resource. get fetches, activates and reads one
 * key, passing the typed value to a PropertyManager listener. init must run before get, or get
 * throws on the null instance.
 */
package com.ralrorio.baseproject.app.firebase;

import androidx.annotation.NonNull;

import com.ralrorio.baseproject.app.data.PropertyManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

public class FirebaseRemoteConfigManager {

    private static FirebaseRemoteConfigManager instance;

    FirebaseRemoteConfig mFirebaseRemoteConfig;

    private FirebaseRemoteConfigManager(int id) {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // id is the XML resource holding defaults, which are served until fetched values are
        // activated.
        mFirebaseRemoteConfig.setDefaultsAsync(id);
    }

    public static void init(int id) {
        instance = new FirebaseRemoteConfigManager(id);
    }

    public static void get(String key, PropertyManager.PropertyListener listener, String listenerTag) {
        instance.mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        instance.mFirebaseRemoteConfig.getValue(key);
                        Object value = getValue(instance.mFirebaseRemoteConfig.getValue(key));
                        if (listener != null) {
                            listener.onPropertyReady(listenerTag, value);
                        }
                    }
                });
    }

    /**
     * Tries string, then double, then boolean, returning the first conversion that doesn't throw
     * IllegalArgumentException, or null if none succeeds.
     */
    private static Object getValue(FirebaseRemoteConfigValue configValue) {
        Object value = null;
        try {
            value = configValue.asString();
            return value;
        } catch (IllegalArgumentException e) {
        }
        try {
            value = configValue.asDouble();
            return value;
        } catch (IllegalArgumentException e) {
        }
        try {
            value = configValue.asBoolean();
            return value;
        } catch (IllegalArgumentException e) {
        }
        return value;
    }

}
