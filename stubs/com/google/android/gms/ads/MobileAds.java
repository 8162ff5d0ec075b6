/*
 * Stand-in for MobileAds of the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), because
 * that SDK and its ad servers are not served here. It plays the part of a test ad. Only the members
 * the app's ad classes call are here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    /** Test ads need no set-up; a listener, when given, hears that it is done. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() { }));
        }
    }
}
