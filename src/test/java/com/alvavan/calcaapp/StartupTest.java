/*
 * Checks the start-up services through the property paths the engine answers: remote config
 * defaults, the messaging token and topic state, how the account check changes navigation and the
 * freebies banner, and the @app paths. Reads go through value(), which asks PropertyManager for a
 * path and idles the main looper so an answer posted to it lands before it is returned.
 * accountCheckAnswers points the account check at a MockWebServer and waits both for the request
 * and for OkHttp's callback thread to end, so the check's effects are in place for the asserts
 * that follow.
 */
package com.alvavan.calcaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.activities.BaseActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The start-up services: remote config, messaging, the account check and the @app paths. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Answers "unanswered" when the callback has not run once the looper is idle, so a missing
     * answer differs from a null one; the one-element array lets the lambda write the result.
     */
    static Object value(String path) {
        final Object[] out = {"unanswered"};
        PropertyManager.get(path, null, (tag, v) -> out[0] = v, "t");
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    /** Points the account check at a local server answering json; returns once its callback has run. */
    static void accountCheckAnswers(String json) throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(json));
        server.start();
        // The check is given the local server's URL, so its one queued response is what the check
        // receives.
        CustomApplication.instance.checkCodoozerPermission(server.url("/config").toString());
        // Waits up to five seconds for the request; the return value is not checked, so a missing
        // request shows up only in the caller's asserts.
        server.takeRequest(5, TimeUnit.SECONDS);
        // OkHttp names its thread after the call's URL until the callback returns
        String port = ":" + server.getPort() + "/";
        // Polls every 10 ms until no live thread's name contains the port, but for at most five
        // seconds so a callback that never returns cannot hang the test.
        long end = System.currentTimeMillis() + 5000;
        while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().contains(port))
                && System.currentTimeMillis() < end)
            Thread.sleep(10);
        server.shutdown();
    }

    @Test
    public void aRemoteConfigKeyAnswersItsDefault() {
        AppDriver.start("[{\"function\":\"goto\",\"page\":\"main_view\"}]");
        // The lookup must complete with an empty string, not leave the "unanswered" marker.
        assertEquals("", value("@firebase.config.welcome")); // remote_config_defaults.xml holds no key
    }

    @Test
    public void fcmGivesThisInstallATokenAndKeepsTopicState() {
        AppDriver.start("[{\"function\":\"goto\",\"page\":\"main_view\"}]");
        Object token = value("@firebase.fcm.token");
        assertTrue(token instanceof String && !((String) token).isEmpty());
        // A second read must answer the same token, so the token is kept rather than made anew on
        // each read.
        assertEquals(token, value("@firebase.fcm.token"));

        final Object[] state = new Object[1];
        // The listener is added before the sets, and after each set and idle it must have seen the
        // new value, true and then false.
        PropertyManager.addPropertyListener("@firebase.fcm.topic.news", (tag, v) -> state[0] = v, "t");
        PropertyManager.set("@firebase.fcm.topic.news", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, state[0]);
        PropertyManager.set("@firebase.fcm.topic.news", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, state[0]);
    }

    @Test
    public void aDisabledAccountOpensTheRedLightInsteadOfThePage() throws Exception {
        BaseActivity main = AppDriver.start("[{\"function\":\"goto\",\"page\":\"main_view\"}]");
        // The check answers enabled false, so the following goto must lead to CodoozerRedLight
        // instead of the blog page.
        accountCheckAnswers("{\"config\":{\"state\":{\"enabled\":false}}}");

        // The event runs with the application as its context rather than the activity.
        new Event(new JSONArray("[{\"function\":\"goto\",\"page\":\"blog\"}]"), null, CustomApplication.instance).execute(null);
        shadowOf(Looper.getMainLooper()).idle();
        // peekNextStartedActivity leaves the intent queued for AppDriver.follow two lines below.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(CodoozerRedLight.class.getName(), next.getComponent().getClassName());
        AppDriver.follow();
        // The activity that was showing finishes once the red light is started.
        assertTrue(main.isFinishing());
    }

    @Test
    public void adsEnabledShowTheFreebiesBannerWhichOpensItsLink() throws Exception {
        BaseActivity main = AppDriver.start("[{\"function\":\"goto\",\"page\":\"main_view\"}]");
        View banner = main.findViewById(R.id.cdz_freebies_banner);
        // The banner starts hidden, before the account check has answered.
        assertEquals(View.GONE, banner.getVisibility());

        // Ads enabled in the check's answer must make the banner visible after idling.
        accountCheckAnswers("{\"config\":{\"ads\":{\"enabled\":true}}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Window coordinates: the banner's top y plus its height must not pass the bar's top y, so
        // a banner at y 1700 with height 50 needs the bar at 1750 or lower.
        int[] at = new int[2], bar = new int[2];
        banner.getLocationInWindow(at);
        main.findViewById(R.id.gBarraDebajok).getLocationInWindow(bar);
        assertTrue(at[1] + banner.getHeight() <= bar[1]); // above the bottom bar, not over it

        banner.performClick();
        // getNextStartedActivity removes the intent it returns from the queue.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://freebies.example", browser.getDataString());
    }

    @Test
    public void appPathsAnswer() {
        AppDriver.start("[{\"function\":\"goto\",\"page\":\"main_view\"}]");
        assertEquals("1.0", value("@app.version"));
        assertEquals(1, value("@app.version.number"));
        // Nineteen characters: a dash-separated date, a space and a colon-separated time, all as
        // two- or four-digit fields.
        assertTrue(((String) value("@app.time")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), value("@app.time.yyyy"));
        assertEquals(Locale.getDefault().getDisplayLanguage(), value("@app.lang"));
        assertEquals(Locale.getDefault().getLanguage(), value("@app.lang.iso"));
        assertEquals("android", value("@app.os"));
        assertEquals(Build.VERSION.SDK_INT, value("@app.os.version"));
        // Each read of @app.uuid answers a new lower-case UUID, which is why two reads must
        // differ.
        Object uuid = value("@app.uuid");
        assertTrue(((String) uuid).matches("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}"));
        assertNotEquals(uuid, value("@app.uuid"));
        // ANDROID_ID is set first so the derived id comes from a known value; the answer must be
        // 32 upper-case hex digits.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        assertTrue(((String) value("@app.admob_device_id")).matches("[0-9A-F]{32}")); // as the ad SDK's test devices
    }
}
