package com.ralrorio.baseproject.app.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseRemoteConfigManagerTest {

    /** The defaults set at start-up answer; a key they lack answers Remote Config's "" (fetch finds nothing). */
    @Test
    public void aKeyAnswersItsDefault() {
        Object[] answer = {null};
        FirebaseRemoteConfigManager.get("no_such_key", (tag, value) -> answer[0] = tag + "=" + value, "t");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("t=", answer[0]);
    }
}
