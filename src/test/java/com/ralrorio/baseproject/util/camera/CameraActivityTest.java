/*
 * Checks CameraActivity's capture path. The activity is started with a max_size extra and the
 * shutter is tapped, so the next preview frame becomes the picture. That frame is scaled, saved in
 * a temp folder under the files dir, and returned with RESULT_OK as a uri extra. A frame that
 * cannot be read cancels instead, and in both cases the activity finishes.
 */
package com.ralrorio.baseproject.util.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.alvavan.calcaapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /** Starts the camera and taps the shutter, so that the next frame is the picture. */
    CameraActivity start() {
        // With max_size 100 a 640x480 frame must be saved as 100x75: the width becomes 100 and the
        // height keeps the ratio, 480 * 100 / 640 = 75.
        Intent intent = new Intent().putExtra("max_size", 100);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        activity.findViewById(R.id.camera_shutter).performClick();
        return activity;
    }

    @Test
    public void aCameraFrameIsScaledAndSavedInTempAndItsUriReturned() {
        // The frame holds 640 * 480 * 3 / 2 = 460800 bytes, NV21's 12 bits per pixel: a full luma
        // plane plus half as much chroma.
        CameraActivity activity = start();
        // The shadow camera's default preview is 640x480 NV21.
        shadowOf(activity.camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The uri extra is a string whose path names the saved file.
        File file = new File(Uri.parse(shadow.getResultIntent().getStringExtra("uri")).getPath());
        assertEquals(new File(activity.getFilesDir(), "temp"), file.getParentFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight, without decoding any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        assertEquals(100, options.outWidth);
        assertEquals(75, options.outHeight);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnreadableFrameCancels() {
        CameraActivity activity = start();
        // An empty array cannot be decoded as a frame, so the result must be RESULT_CANCELED and
        // there is no file to check.
        shadowOf(activity.camera).invokePreviewCallback(new byte[0]);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
