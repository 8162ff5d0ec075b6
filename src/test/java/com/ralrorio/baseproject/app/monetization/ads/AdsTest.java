package com.ralrorio.baseproject.app.monetization.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.alvavan.calcaapp.AppDriver;
import com.alvavan.calcaapp.R;
import com.google.android.gms.ads.TestAdScreen;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ralrorio.baseproject.gui.activities.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final List<String> outcomes = new ArrayList<>();

    private final RewardedVideoManager.RewardListener listener = new RewardedVideoManager.RewardListener() {
        public void onRewarded() { outcomes.add("rewarded"); }
        public void onNotCompleted() { outcomes.add("not completed"); }
        public void onUnavailable() { outcomes.add("unavailable"); }
    };

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void bannerShowsOnAPage() {
        BaseActivity activity = AppDriver.start("[{\"function\":\"goto\",\"page\":\"editor\"}]");
        BannerLayout banner = activity.findViewById(R.id.bannereditor);
        pass(TestAdScreen.LOAD_MILLIS);
        assertEquals(Collections.singletonList("Test Ad"), AppDriver.texts(banner));
    }

    @Test
    public void rewardedWatchedToItsEndRewards() {
        BaseActivity activity = AppDriver.start(null);
        pass(TestAdScreen.LOAD_MILLIS);
        RewardedVideoManager.show(activity, listener);
        pass(RewardedAd.PLAY_MILLIS);
        ShadowDialog.getLatestDialog().dismiss();
        pass(0);
        assertEquals(Collections.singletonList("rewarded"), outcomes);
    }

    @Test
    public void rewardedClosedEarlyIsNotCompleted() {
        BaseActivity activity = AppDriver.start(null);
        pass(TestAdScreen.LOAD_MILLIS);
        RewardedVideoManager.show(activity, listener);
        pass(RewardedAd.PLAY_MILLIS - 1000);
        ShadowDialog.getLatestDialog().dismiss();
        pass(0);
        assertEquals(Collections.singletonList("not completed"), outcomes);
    }

    @Test
    public void rewardedNotYetLoadedIsUnavailable() {
        RewardedVideoManager.show(AppDriver.start(null), listener);
        assertEquals(Collections.singletonList("unavailable"), outcomes);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    /** An interstitial shows until closed; closing it loads the next one. */
    @Test
    public void interstitialShowsClosesAndIsReplaced() {
        BaseActivity activity = AppDriver.start(null);
        pass(TestAdScreen.LOAD_MILLIS);
        InterstitialManager.show(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        pass(0);
        pass(TestAdScreen.LOAD_MILLIS);
        InterstitialManager.show(activity);
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }
}
