package com.ralrorio.baseproject.gui.fragments;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.alvavan.calcaapp.AppDriver;
import com.alvavan.calcaapp.CustomApplication;
import com.ralrorio.baseproject.app.data.PropertyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorFragmentTest {

    /** The editor loads @property.tempFile; a turn right and the crop give the whole image turned. */
    @Test
    public void rotateThenCropGivesTheTurnedImage() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppDriver.start("[{\"function\":\"set\",\"key\":\"@property.tempFile\",\"value\":\"" + Uri.fromFile(image)
                + "\"},{\"function\":\"goto\",\"page\":\"editor\"}]");
        PropertyManager.set("@element.compImagOpt.rotation", 90);
        Object[] cropped = {null};
        PropertyManager.get("@element.compImagOpt.croppedImage", CustomApplication.instance, (tag, value) -> cropped[0] = value, "t");
        Bitmap saved = BitmapFactory.decodeFile(((Uri) cropped[0]).getPath());
        assertEquals(100, saved.getWidth());
        assertEquals(200, saved.getHeight());
    }
}
