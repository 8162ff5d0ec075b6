/*
 * Stand-in for FirebaseRemoteConfigSettings of Firebase Remote Config
 * (com.google.firebase:firebase-config), because that library is not served here. Only the members the
 * app calls are here.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        /** No fetch reaches a server here, so there is nothing to throttle. */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
