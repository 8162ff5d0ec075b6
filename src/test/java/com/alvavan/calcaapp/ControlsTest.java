/*
 * Checks the navigation controls by launching the app through AppDriver, tapping views of the
 * current fragment and comparing the page name that results. Intents for outside activities are
 * read straight off the shadow application before anything else takes them. Actions are JSON
 * arrays of functions such as goto and set, passed either as launch extras or as app events.
 * Element properties (scroll, target, progress, play) are driven through @element.<id>.<property>
 * keys. The last check scans the main sources for literal event names and needs each one to have
 * an entry in Config.
 */
package com.alvavan.calcaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.navigation.NavigationView;
import com.ralrorio.baseproject.app.Config;
import com.ralrorio.baseproject.gui.activities.BaseActivity;
import com.ralrorio.baseproject.gui.activities.Main_wrapper_offlineActivity;
import com.ralrorio.baseproject.gui.activities.Wrapper_acercaActivity;
import com.ralrorio.baseproject.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** The controls (tutorial, bottom bars, menus, about, blog pages, exit), run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    /**
     * A goto to the main page, used both as a launch extra and as an event, and reused by
     * DataScreensTest.
     */
    static final String MAIN = "[{\"function\":\"goto\",\"page\":\"main_view\"}]";

    /**
     * Looks the view up only in the current fragment, then returns whichever activity follow
     * leaves current.
     */
    static BaseActivity click(BaseActivity a, int id) {
        a.currentFragment.getView().findViewById(id).performClick();
        return AppDriver.follow();
    }

    static String page(BaseActivity a) {
        return a.getPage().getName();
    }

    /** The address of the next outside activity the app started (browser), after the looper ran. */
    static String browsed() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void theTutorialWalksForwardAndBackToTheMainPage() {
        // With no launch function the app opens on the first tutorial step. Each next button leads
        // one page on, ending on the intro page.
        BaseActivity a = AppDriver.start(null);
        int[] next = {R.id.textosiguientepashhh, R.id.textosiguientepaso1659137698267, R.id.textosiguientepaso1659137444160,
                R.id.textosiguientepaso1659137408356, R.id.textosiguientepaso1659137532520};
        String[] pages = {"paso0", "paso1", "paso2", "paso3", "a_introapp"};
        for (int i = 0; i < next.length; i++) {
            a = click(a, next[i]);
            assertEquals(pages[i], page(a));
        }
        // Back from the intro returns to the last step. Before each tap the loop checks pages[3 -
        // i], that is paso3, paso2, paso1 and then paso0, and taps that step's back button.
        a.onBackPressed();
        a = AppDriver.follow();
        int[] back = {R.id.textopaso3atras1659137532520, R.id.textopaso3atras1659137408356, R.id.textopaso3atras1659137444160,
                R.id.textopaso3atras1659137698267};
        for (int i = 0; i < back.length; i++) {
            assertEquals(pages[3 - i], page(a));
            a = click(a, back[i]);
        }
        assertEquals("paso", page(a));
        // From the paso page the back image leaves the tutorial for the main page, which lives in
        // the offline main wrapper.
        a = click(a, R.id.imagenatras);
        assertTrue(a instanceof Main_wrapper_offlineActivity);
        assertEquals("main_view", page(a));
    }

    @Test
    public void everyBottomBarButtonOfTheMainPageOpensItsPage() throws Exception {
        // Ids and page names are paired by index. The large centre image leads back to main_view
        // itself.
        int[] ids = {R.id.botonImagenesGuardadasmain_view, R.id.botonCatnubebarramain_view, R.id.botonFavbarramain_view,
                R.id.botonuserbarramain_view, R.id.botonBlogbarramain_view, R.id.imagenGrandeBarramainview,
                R.id.botonAcercagbarramain_view, R.id.botonDescargabarramain_view};
        String[] pages = {"bdimage_user", "bdimage_cat", "bdimage_tiwtt", "a_zonausuario", "blog", "main_view", "acercad", "ejemplos"};
        AppDriver.start(MAIN);
        // Running MAIN as an event before each tap means every button is pressed from the main
        // page, not from the page the previous tap opened.
        for (int i = 0; i < ids.length; i++)
            assertEquals(pages[i], page(click(AppDriver.run(MAIN), ids[i])));
    }

    @Test
    public void aDrawerItemAndAnOptionsMenuItemRunTheirEvents() {
        // The cast holds because a goto to main_view ends in the offline main wrapper.
        Main_wrapper_offlineActivity main = (Main_wrapper_offlineActivity) AppDriver.start(MAIN);
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The drawer handler is called directly with the menu item instead of tapping the drawer.
        // follow then picks up the page change.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.menudepuntos));
        assertEquals("a_zonausuario", page(AppDriver.follow()));

        // The about wrapper is built outside AppDriver, so its menu click goes through its shadow,
        // and follow starts what that click asked for.
        Wrapper_acercaActivity about = Robolectric.buildActivity(Wrapper_acercaActivity.class).setup().get();
        shadowOf(about).clickMenuItem(R.id.opInfo1625604739228);
        assertEquals("acercad", page(AppDriver.follow()));
    }

    @Test
    public void aSocialLinkOpensTheBrowserWithItsAddress() {
        BaseActivity about = AppDriver.start("[{\"function\":\"goto\",\"page\":\"acercad\"}]");
        // The tap is not followed, so browsed can still read the browser intent the app left.
        about.currentFragment.getView().findViewById(R.id.img_ins_hashtag1696324467210).performClick();
        assertEquals("https://www.instagram.com/", browsed());
    }

    @Test
    public void backOnTheMainPageAsksAndSalirappEndsTheApp() {
        BaseActivity main = AppDriver.start(MAIN);
        // Back on the main page opens a confirmation dialog instead of leaving at once.
        main.onBackPressed();
        AppDriver.follow();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.follow();
        // The positive button runs the exit, which must finish the same main activity instance
        // kept from the start.
        assertTrue(main.isFinishing());
    }

    @Test
    public void blogPagesRunJsonLinksAndOpenExternalLinksInTheBrowser() throws Exception {
        BaseActivity a = AppDriver.start("[{\"function\":\"goto\",\"page\":\"blog\"}]");
        // The page's WebView is read through its shadow. Calling the client's
        // shouldOverrideUrlLoading with a JSON array stands for the page following such a link,
        // and the app runs that array as an event.
        WebView web = a.currentFragment.getView().findViewById(R.id.webproximamente);
        assertEquals("https://blog.example", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "[{\"function\":\"goto\",\"page\":\"acercade_blog\"}]");
        a = AppDriver.follow();
        assertEquals("acercade_blog", page(a));
        assertEquals("blog", page(click(a, R.id.casabotonescalca1639328294960))); // "Atrás"
        // The back tap left the blog page, so the other page is opened again before its own
        // WebView is used.
        a = AppDriver.run("[{\"function\":\"goto\",\"page\":\"acercade_blog\"}]");

        web = a.currentFragment.getView().findViewById(R.id.component1640112403820);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "external://https://www.youtube.com/");
        assertEquals("https://www.youtube.com/", browsed());
        // an app-function address runs its event and is not loaded
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://codoozer.functions/"
                + URLEncoder.encode("[{\"function\":\"set\",\"key\":\"@property.visto\",\"value\":1}]", "UTF-8")));
        // A bare JSON array given as an address is run as an event, here leading to the about
        // page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "[{\"function\":\"goto\",\"page\":\"acercad\"}]");
        assertEquals("acercad", page(AppDriver.follow()));
    }

    /**
     * Goes to the page through an event, then turns the id name into a resource id with
     * Util.getResId against R.id. The generic return is cast to whatever view type the caller
     * assigns it to.
     */
    static <T extends View> T element(String page, String id) throws Exception {
        return AppDriver.run("[{\"function\":\"goto\",\"page\":\"" + page + "\"}]").findViewById(Util.getResId(id, R.id.class));
    }

    /**
     * The value is put into the JSON as it is, so callers pass JSON literals: a quoted string such
     * as "end", or a bare number or boolean.
     */
    static void set(String id, String property, String value) throws Exception {
        AppDriver.run("[{\"function\":\"set\",\"key\":\"@element." + id + "." + property + "\",\"value\":" + value + "}]");
    }

    @Test
    public void scrollEndReachesTheBottomOfContentMuchTallerThanTheView() throws Exception {
        // Each pair is a page name and the id of a scroll view on that page.
        String[][] groups = {{"a_zonausuario", "grupoelegiropcionbes"}, {"aaa_signup", "grupologiiinnn"}, {"paso", "grupbasopromr"},
                {"paso0", "grupasocerocero"}, {"paso1", "grupasopaaaa"}, {"paso2", "grupaso2aaaa"}, {"paso3", "compoacercade1659137532520"},
                {"a_introapp", "grupointroapp"}, {"a_login", "aaaLoginBgGroup"}, {"bdimage_offline", "gDscargaEjemplos"}};
        AppDriver.start(null);
        for (String[] group : groups) {
            ScrollView scroll = element(group[0], group[1]);
            scroll.getChildAt(0).setMinimumHeight(3000); // content much taller than the view
            // Idling lets layout apply the new minimum height before the scroll is requested.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            set(group[1], "scroll", "\"end\"");
            // The two-second idle leaves time for the posted smooth scroll to start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            scroll.computeScroll(); // what the next frame does: the smooth scroll's last step
            // canScrollVertically(1) being false means no room is left below. The page name is the
            // failure message, so a failure names the page.
            assertFalse(group[0], scroll.canScrollVertically(1));
        }
    }

    @Test
    public void aLottieTargetNarrowsTheRangeOnlyUntilTheNextProgressOrPlay() throws Exception {
        // Each pair is a page name and a Lottie view on it. Two of them share a page.
        String[][] lotties = {{"bddescargando", "pulsaaaaaa"}, {"bddescargando", "lotiecuentaras"}, {"v_idiomas", "lottieidiomas"}};
        AppDriver.start(null);
        for (String[] lottie : lotties) {
            LottieAnimationView view = element(lottie[0], lottie[1]);
            set(lottie[1], "target", "0.5");
            set(lottie[1], "progress", "0.9");
            assertEquals(lottie[1], 0.9f, view.getProgress(), 0.01f);
            set(lottie[1], "target", "0.5");
            set(lottie[1], "play", "true");
            assertEquals(lottie[1], view.getComposition().getStartFrame(), view.getMinFrame(), 0.01f);
        }
    }

    @Test
    public void everyEventNameInTheCodeHasAnAction() throws Exception {
        // Captures the string literal passed as the first argument of Event.getEvent, allowing
        // whitespace around the dot and the bracket. Names built at run time are not found and so
        // not checked.
        Pattern call = Pattern.compile("Event\\.\\s*getEvent\\s*\\(\\s*\"([^\"]+)\"");
        TreeSet<String> missing = new TreeSet<>();
        // The path is relative, so the check needs the module root as its working directory.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                Matcher m = call.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                while (m.find())
                    if (Config.getObject("events." + m.group(1)) == null)
                        missing.add(m.group(1));
            }
        }
        // The TreeSet keeps the missing names sorted and without duplicates for the failure
        // message.
        assertTrue("no action for " + missing, missing.isEmpty());
    }
}
