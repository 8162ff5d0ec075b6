/*
 * Runs the points flow of main_view and the dialogs around it. Watching a rewarded ad to its end
 * adds points, while closing it early or having no ad loaded opens a dialog and adds nothing.
 * Tracing an example image spends a point or, with none left, opens a dialog. pass moves the main
 * looper clock so ad loading and play time elapse, watchAnAd and watchAnAdToItsEnd chain the
 * clicks, and AppDriver.follow after each click picks up what the click opened. The last test
 * drives the Lottie animation of each points dialog through @element keys.
 */
package com.alvavan.calcaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.TestAdScreen;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.activities.BaseActivity;
import com.ralrorio.baseproject.gui.dialogs.AnuncionocompletoDialogFragment;
import com.ralrorio.baseproject.gui.dialogs.AnunciosnodisponiblesDialogFragment;
import com.ralrorio.baseproject.gui.dialogs.Necesita_mas_deDialogFragment;
import com.ralrorio.baseproject.gui.dialogs.ReconpensaDialogFragment;
import com.ralrorio.baseproject.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Points are earned by watching a rewarded video and spent by tracing an image. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    /**
     * Start actions that open main_view, leaving the points cookie as the app starts it.
     */
    private static final String MAIN = "[{\"function\":\"goto\",\"page\":\"main_view\"}]";

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static long points() {
        // Read as a Number, since the stored value may be an Integer or a Long.
        return ((Number) PropertyManager.get("@cookie.puntos")).longValue();
    }

    private static String shown(BaseActivity activity) {
        return ((TextView) activity.findViewById(R.id.textopuntosgrande)).getText().toString();
    }

    /**
     * True only when an attached fragment of the given class has its dialog showing.
     */
    private static boolean showsDialog(BaseActivity activity, Class<? extends DialogFragment> dialog) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (dialog.isInstance(fragment) && ((DialogFragment) fragment).getDialog().isShowing())
                return true;
        return false;
    }

    /** From main_view: "get more points", then the reconpensa dialog's "watch ad"; returns the page's activity. */
    private static BaseActivity watchAnAd(boolean loaded) {
        BaseActivity main = AppDriver.start(MAIN);
        // Without waiting LOAD_MILLIS, the ad has not loaded when the button is pressed.
        if (loaded)
            pass(TestAdScreen.LOAD_MILLIS);
        main.findViewById(R.id.grupomasdeunpuntos).performClick();
        AppDriver.follow();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.follow();
        return main;
    }

    /** From main_view, watches a rewarded video to its end; returns the page's activity. */
    static BaseActivity watchAnAdToItsEnd() {
        BaseActivity main = watchAnAd(true);
        // Playing for PLAY_MILLIS counts as watched to the end; dismissing the ad's dialog then
        // closes the ad.
        pass(RewardedAd.PLAY_MILLIS);
        ShadowDialog.getLatestDialog().dismiss();
        AppDriver.follow();
        return main;
    }

    @Test
    public void aRewardedVideoWatchedToItsEndAddsPointsShownOnThePage() {
        BaseActivity main = watchAnAdToItsEnd();
        // One full video gives 10 points, starting from 0.
        assertEquals(10, points());
        assertEquals("10", shown(main));
    }

    @Test
    public void aRewardedVideoClosedEarlyOpensAnuncionocompletoAndAddsNothing() {
        BaseActivity main = watchAnAd(true);
        // One second short of the full play time counts as closing the ad early.
        pass(RewardedAd.PLAY_MILLIS - 1000);
        ShadowDialog.getLatestDialog().dismiss();
        AppDriver.follow();
        assertTrue(showsDialog(main, AnuncionocompletoDialogFragment.class));
        assertEquals(0, points());
        assertEquals("0", shown(main));
    }

    @Test
    public void noAdLoadedOpensAnunciosnodisponibles() {
        // No wait here, so no ad has loaded when the reward button on a_zonausuario is pressed.
        BaseActivity zone = AppDriver.start("[{\"function\":\"goto\",\"page\":\"a_zonausuario\"}]");
        zone.findViewById(R.id.recompensaaaa).performClick();
        AppDriver.follow();
        assertTrue(showsDialog(zone, AnunciosnodisponiblesDialogFragment.class));
        assertEquals(0, points());
    }

    @Test
    public void tracingUsesAPointAndWithNoneLeftTheAppSaysSo() throws Exception {
        BaseActivity main = AppDriver.start(MAIN);
        // Exactly one point: tracing spends it, leaving 0, so the second try has none.
        AppDriver.run("[{\"function\":\"set\",\"key\":\"@cookie.puntos\",\"value\":1}]");
        main.findViewById(R.id.imagenejemplok).performClick();
        BaseActivity tracing = AppDriver.follow();
        assertEquals("pordefecto_crop", tracing.getPage().getName());
        assertEquals(0, points());

        // This text on the tracing page leads back to main_view, where the points view then shows
        // 0.
        tracing.findViewById(R.id.textelegirbarrapordefecto_crop).performClick();
        main = AppDriver.follow();
        assertEquals("0", shown(main));
        // With 0 points the tap stays on main_view and shows Necesita_mas_de instead of opening
        // the tracing page.
        main.findViewById(R.id.imagenejemplok).performClick();
        main = AppDriver.follow();
        assertEquals("main_view", main.getPage().getName());
        assertTrue(showsDialog(main, Necesita_mas_deDialogFragment.class));
        assertEquals(0, points());
    }

    private static String set(String key, String value) {
        return "{\"function\":\"set\",\"key\":\"@element." + key + "\",\"value\":" + value + "}";
    }

    @Test
    public void eachPointsDialogsAnimationTakesNumbersBooleansAndText() throws Exception {
        AppDriver.start(MAIN);
        // Pairs of dialog name and the id name of that dialog's Lottie view.
        String[][] dialogs = { { "anuncionocompleto", "adverpopuuuee" }, { "anunciosnodisponibles", "adverpopuuueee" },
                { "inireconpensa", "lotiiemain1626427524431" }, { "necesita_mas_de", "lotiiemain1638568957336" },
                { "reconpensa", "noadslootiepopu" } };
        for (String[] d : dialogs) {
            AppDriver.run("[{\"function\":\"modal\",\"dialog\":\"" + d[0] + "\"}]");
            LottieAnimationView animation = ShadowDialog.getLatestDialog().findViewById(Util.getResId(d[1], R.id.class));
            animation.getDrawable().setVisible(true, false); // shown, as on a device (Robolectric leaves it hidden)
            // play false, speed 2, progress 0.5: with the animation not playing, the speed and
            // progress set here read back unchanged.
            AppDriver.run("[" + set(d[1] + ".play", "false") + "," + set(d[1] + ".speed", "2") + "," + set(d[1] + ".progress", "0.5") + "]");
            assertEquals(d[0], 2f, animation.getSpeed(), 0f);
            assertEquals(d[0], 0.5f, animation.getProgress(), 0.01f);
            // a target narrows the played range; a later progress and play use the whole animation
            AppDriver.run("[" + set(d[1] + ".target", "0.2") + "," + set(d[1] + ".play", "false") + "," + set(d[1] + ".progress", "\"0.9\"") + "]");
            // The progress was given as the text 0.9, so text values are parsed as numbers.
            assertEquals(d[0], 0.9f, animation.getProgress(), 0.01f);
            // With play true the animation runs to 1, even though target was set to 0.95 just
            // before.
            AppDriver.run("[" + set(d[1] + ".target", "\"0.95\"") + "," + set(d[1] + ".play", "true") + "]");
            assertEquals(d[0], 1f, animation.getProgress(), 0.01f); // played to the end (Robolectric runs the frames at once)
            // Dismissed so that the next dialog is the latest one ShadowDialog returns.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }
}
