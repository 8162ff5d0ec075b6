package com.ralrorio.baseproject.app.monetization.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Keeps one rewarded video loaded: init loads the first, and each one shown is replaced by a new load
 * once it is closed. show reports one outcome to its listener.
 */
public class RewardedVideoManager {

    public interface RewardListener {
        /** The video was watched to its end and closed. */
        void onRewarded();

        /** The video was closed before its end. */
        void onNotCompleted();

        /** No video is loaded yet. */
        void onUnavailable();
    }

    // Google's test rewarded unit: this app shows test ads only.
    private static final String REWARDED_UNIT = "ca-app-pub-3940256099942544/5224354917";

    private static Context context;
    private static RewardedAd rewardedAd;

    public static void init(Context context) {
        RewardedVideoManager.context = context.getApplicationContext();
        rewardedAd = null;
        load();
    }

    private static void load() {
        RewardedAd.load(context, REWARDED_UNIT, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
        });
    }

    public static void show(Activity activity, RewardListener listener) {
        RewardedAd ad = rewardedAd;
        if (ad == null) {
            listener.onUnavailable();
            return;
        }
        rewardedAd = null;
        boolean[] earned = {false};
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                load();
                if (earned[0]) {
                    listener.onRewarded();
                } else {
                    listener.onNotCompleted();
                }
            }
        });
        ad.show(activity, reward -> earned[0] = true);
    }
}
