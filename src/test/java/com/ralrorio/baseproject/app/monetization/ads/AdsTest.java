/*
 * Checks the two ad paths through a running BaseActivity: a banner on the editor page fills with
 * its test ad once the load time has passed, and InterstitialManager shows a dialog that, once
 * dismissed, is replaced by a newly loaded one. pass() advances simulated time by idling the main
 * looper for the given milliseconds, and each load is waited for by passing
 * TestAdScreen.LOAD_MILLIS.
 */
package com.ralrorio.baseproject.app.monetization.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.alvavan.calcaapp.AppDriver;
import com.alvavan.calcaapp.R;
import com.google.android.gms.ads.TestAdScreen;
import com.ralrorio.baseproject.gui.activities.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void bannerShowsOnAPage() {
        BaseActivity activity = AppDriver.start("[{\"function\":\"goto\",\"page\":\"editor\"}]");
        BannerLayout banner = activity.findViewById(R.id.bannereditor);
        // The banner's text is read only after a full load time has passed.
        pass(TestAdScreen.LOAD_MILLIS);
        // The banner must hold exactly one text, "Test Ad".
        assertEquals(Collections.singletonList("Test Ad"), AppDriver.texts(banner));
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
        // pass(0) runs what the dismiss posted before the next load time is counted.
        pass(0);
        pass(TestAdScreen.LOAD_MILLIS);
        InterstitialManager.show(activity);
        // The latest dialog must be a different object from the first one and must be showing.
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }
}
