/*
 * Stand-in for RewardedAd of the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), because
 * that SDK and its ad servers are not served here. It plays the part of a test ad: shown full screen, it plays for PLAY_MILLIS with a countdown and then grants its reward; closed before that, it grants none. Only the members
 * the app's ad classes call are here.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.TestAdScreen;

public class RewardedAd {

    /** How long the test video plays before it grants its reward. */
    public static final long PLAY_MILLIS = 15000;

    private FullScreenContentCallback callback;

    private RewardedAd() {
    }

    /** The ad is loaded TestAdScreen.LOAD_MILLIS later, on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        TestAdScreen.afterLoading(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        TestAdScreen.show(activity, "Test Ad: rewarded video", PLAY_MILLIS,
                () -> listener.onUserEarnedReward(new RewardItem() { }),
                () -> {
                    if (callback != null) {
                        callback.onAdDismissedFullScreenContent();
                    }
                });
    }
}
