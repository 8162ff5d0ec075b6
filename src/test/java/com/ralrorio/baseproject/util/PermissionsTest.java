/*
 * Checks Permissions.checkPermission against a plain Robolectric activity. While the camera
 * permission is denied it answers false and requests the permission through the activity with the
 * given request code. Once the permission is granted, it answers true.
 */
package com.ralrorio.baseproject.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    @Test
    public void deniedPermissionIsRequestedThroughTheActivityThenGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(Permissions.checkPermission(activity, Manifest.permission.CAMERA, 501));
        // The activity must have received the very request code passed in, 501.
        assertEquals(501, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Granting through the application's shadow is enough for the next check to answer true.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(Permissions.checkPermission(activity, Manifest.permission.CAMERA, 501));
    }
}
