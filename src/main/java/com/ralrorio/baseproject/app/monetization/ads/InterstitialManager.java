package com.ralrorio.baseproject.app.monetization.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps one interstitial ad loaded: init loads the first, and each one shown is replaced by a new
 * load once it is closed.
 */
public class InterstitialManager {

    // Google's test interstitial unit: this app shows test ads only.
    private static final String INTERSTITIAL_UNIT = "ca-app-pub-3940256099942544/1033173712";

    private static Context context;
    private static InterstitialAd interstitialAd;

    public static void init(Context context) {
        InterstitialManager.context = context.getApplicationContext();
        interstitialAd = null;
        load();
    }

    private static void load() {
        InterstitialAd.load(context, INTERSTITIAL_UNIT, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }

    /** Shows the loaded ad over the activity; with none loaded yet, nothing is shown. */
    public static void show(Activity activity) {
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            return;
        }
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                load();
            }
        });
        ad.show(activity);
    }
}
