package com.alvavan.calcaapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralrorio.baseproject.gui.activities.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): boots the app in Robolectric, launches MainActivity (with -Dfunction='[...]'
 * as its "function" extra), prints the activity, page and visible texts, and writes the screen to
 * -Dscreen=target/screen.png. Not a test: surefire runs it only when named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void run() throws Exception {
        String function = System.getProperty("function");
        BaseActivity activity = AppDriver.start(function == null || function.isEmpty() ? null : function);
        if (activity == null) {
            System.out.println("No activity is showing");
            return;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Activity: " + activity.getClass().getSimpleName());
        System.out.println("Page: " + (activity.getPage() == null ? "-" : activity.getPage().getName()));
        for (String text : AppDriver.texts(root))
            System.out.println("  " + text);

        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screen", "target/screen.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
