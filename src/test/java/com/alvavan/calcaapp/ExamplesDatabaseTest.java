/*
 * Opens the ejemplos page and checks its list, which is filled from the app's JSON database. The
 * tests cover the rows it ships with, a row that a request action writes into
 * @database.basededatosonline and keeps in filesDir/data/ejemplos.json, and a read of a database
 * name that does not exist. openExamples lays the list out at a fixed size so its row views exist
 * before the tests read them.
 */
package com.alvavan.calcaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The examples page over the app's JSON database (ejemplos.json). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExamplesDatabaseTest {

    static RecyclerView openExamples() {
        RecyclerView list = AppDriver.start("[{\"function\":\"goto\",\"page\":\"ejemplos\"}]").findViewById(R.id.listegemplosweb);
        // A RecyclerView creates its row views only after measure and layout; 720 by 2000 leaves
        // room for the rows checked below.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list;
    }

    @Test
    public void examplesShowTheShippedRowsAndImages() {
        RecyclerView list = openExamples();
        assertEquals(4, list.getAdapter().getItemCount());
        ImageView first = list.getChildAt(0).findViewById(R.id.imglisbasededatos);
        // GraphicsMode NATIVE gives real pixel data, so the pixel at 48,48 of the first row's
        // image can be compared with an exact colour.
        assertEquals(Color.rgb(220, 40, 40), ((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(48, 48));
    }

    @Test
    public void aRequestIntoTheDatabaseAddsARowKeptOnTheDevice() throws Exception {
        MockWebServer server = new MockWebServer();
        // The server answers with one new entry keyed nuevo, so the list should grow from 4 rows
        // to 5.
        server.enqueue(new MockResponse().setBody("{\"nuevo\": {\"img\": \"file:///android_asset/ejemplos/2.png\"}}"));
        server.start();
        RecyclerView list = openExamples();

        new Event(new JSONArray().put(new org.json.JSONObject().put("function", "request").put("url", server.url("/ejemplos").toString())
                .put("into", "@database.basededatosonline")), null, CustomApplication.instance).execute(null);
        // The request is answered off the main thread, so this polls up to 200 times, 20 ms apart,
        // draining the main looper each time until the fifth row appears: about 4 seconds at most.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.shutdown();
        assertEquals("/ejemplos", server.takeRequest().getPath());
        assertEquals(5, list.getAdapter().getItemCount());
        String kept = new String(Files.readAllBytes(new File(CustomApplication.instance.getFilesDir(), "data/ejemplos.json").toPath()), "UTF-8");
        // The kept file holds both the new entry and the existing key 1, so the new row was merged
        // in rather than replacing the file's rows.
        assertTrue(kept, kept.contains("\"nuevo\"") && kept.contains("\"1\""));
    }

    @Test
    public void anUnknownDatabaseReadsNull() {
        openExamples();
        // Seeded with a marker so that assertNull proves the callback ran and passed null.
        Object[] seen = {"unread"};
        PropertyManager.get("@database.otra.x", CustomApplication.instance, (tag, value) -> seen[0] = value, "t");
        assertNull(seen[0]);
    }
}
