/*
 * Checks that JsonValueReplacer rewrites in place the values of a JSONObject that are property
 * paths, leaves other strings and numbers as they are, and calls onReady on its listener once. The
 * property is set first, replaceValues() starts the work, and the main looper is idled so any
 * posted lookups finish before the object is compared.
 */
package com.ralrorio.baseproject.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ralrorio.baseproject.app.data.PropertyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JsonValueReplacerTest {
    @Test
    public void propertyPathsAreReplacedByTheirValuesThenReadyIsCalledOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PropertyManager.set("@property.support_name", "Ana");
        // Only "name" holds a path; "plain" and the number 3 must pass through unchanged.
        JSONObject json = new JSONObject("{\"name\":\"@property.support_name\",\"kind\":\"plain\",\"n\":3}");
        final int[] ready = { 0 };

        new JsonValueReplacer(json, context, new JsonValueReplacer.JsonReplacerListener() {
            @Override
            public void onReady() {
                ready[0]++;
            }
        }).replaceValues();
        ShadowLooper.idleMainLooper();

        // The same object is compared, so values are replaced in place and the key order is kept.
        assertEquals("{\"name\":\"Ana\",\"kind\":\"plain\",\"n\":3}", json.toString());
        // onReady must fire once for the whole object, not once per replaced value.
        assertEquals(1, ready[0]);
    }
}
