/*
 * Checks how Config and Event behave on bad input. A missing config.json raises
 * NoConfigFoundException and malformed text raises InvalidConfigException. An event name that
 * resolves to nothing still reports success and starts nothing. A goto to an unknown page reports
 * failure while the current activity keeps its page. withConfig gives Config.init a context whose
 * assets come from a zip written to the cache directory, so each case sees only the config text it
 * names.
 */
package com.ralrorio.baseproject.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.alvavan.calcaapp.AppDriver;
import com.ralrorio.baseproject.gui.activities.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The engine's error paths: no config file, an invalid one, an unknown event, an unknown page. */
@RunWith(RobolectricTestRunner.class)
public class EngineErrorsTest {

    /** A context whose assets hold only the given config.json text (none when null). */
    static Context withConfig(String text) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "assets.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // With no text the zip holds only other.json, so an asset path exists but has no
            // config.json in it.
            zip.putNextEntry(new ZipEntry(text == null ? "assets/other.json" : "assets/config.json"));
            zip.write((text == null ? "{}" : text).getBytes("UTF-8"));
        }
        // The zip becomes the only asset path, and the ContextWrapper overrides only getAssets, so
        // every other call goes to the application.
        final AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        return new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    @Test
    public void aMissingConfigFileIsReported() throws Exception {
        try {
            Config.init(withConfig(null));
            // Reached only if init returns normally instead of throwing.
            fail();
        } catch (Config.NoConfigFoundException e) {
            assertTrue(e.getMessage().contains("config.json"));
        }
    }

    @Test
    public void aConfigThatIsNotJsonOrHasNoEventsIsInvalid() throws Exception {
        // The first text is not JSON at all; the second parses but has only a "pages" key, and
        // both must raise InvalidConfigException.
        for (String text : new String[] {"pages: none", "{\"pages\": {}}"}) {
            try {
                Config.init(withConfig(text));
                fail(text);
            } catch (Config.InvalidConfigException e) {
                assertTrue(e.getMessage().startsWith("Invalid configuration"));
            }
        }
    }

    @Test
    public void anUnknownEventRunsAsNothing() {
        final boolean[] succeeded = {false};
        // An event name with no match in the configuration still yields an Event whose execute
        // must call onSuccess.
        Event.getEvent("nothing_here.onclick", RuntimeEnvironment.getApplication()).execute(new Event.EventListener() {
            @Override
            public void onSuccess() {
                succeeded[0] = true;
            }

            @Override
            public void onFailed() {
            }
        });
        AppDriver.follow();
        assertTrue(succeeded[0]);
        // Nothing may have been started, so the next started activity is null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aGotoToAnUnknownPageFailsAndStaysPut() {
        BaseActivity activity = AppDriver.start("[{\"function\":\"goto\",\"page\":\"blog\"}]");
        final boolean[] failed = {false};
        new Event("[{\"function\":\"goto\",\"page\":\"no_such_page\"}]", null, activity).execute(new Event.EventListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
                failed[0] = true;
            }
        });
        // follow must answer the activity already running, so the failed goto started nothing new.
        assertSame(activity, AppDriver.follow());
        assertTrue(failed[0]);
        assertEquals("blog", activity.getPage().getName());
    }
}
