/*
 * Walks the image features through the app's own buttons and actions. These cover picking from a
 * gallery, taking a camera picture, rotating and saving in the editor, and showing the result on
 * the tracing page pordefecto_crop. They also cover the opacity slider, a shot of a view, reading
 * a QR code from a frame, sharing a file or text, and enqueuing a download. Gallery is a content
 * provider under the authority gallery.test that serves files from filesDir; before each test,
 * setUp writes a 200 by 100 picked.png there and grants camera and storage permissions. started,
 * settle and element drain the main looper so that started intents, delayed result events and
 * asynchronous element reads are seen before the asserts.
 */
package com.alvavan.calcaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.Image;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.isseiaoki.simplecropview.CropImageView;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.activities.BaseActivity;
import com.ralrorio.baseproject.gui.fragments.Pordefecto_cropFragment;
import com.ralrorio.baseproject.util.camera.CameraActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;

/** The image path from the app's screens: pick, photo, edit, trace, scan, shot, share, download. */
@RunWith(RobolectricTestRunner.class)
public class ImagePathTest {

    /**
     * A URI served by Gallery; its last segment, picked.png, names the file setUp writes.
     */
    static final String PICKED = "content://gallery.test/picked.png";
    /**
     * Start actions for tests that need main_view with 5 points, so tracing is not refused for
     * lack of points.
     */
    static final String MAIN = "[{\"function\":\"set\",\"key\":\"@cookie.puntos\",\"value\":5},{\"function\":\"goto\",\"page\":\"main_view\"}]";

    /** Another app's provider (a gallery): it serves the files of filesDir by name. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Answers any query with one row in a _data column holding the URI's path, whatever the
         * projection asked for.
         */
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens filesDir/<last path segment> read-only; an unknown name throws
            // FileNotFoundException.
            return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the app has just started. */
    static Intent started() {
        idle();
        // getNextStartedActivity removes the intent it returns, so each call sees each started
        // activity only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the app's delayed result events run and follows the pages they open. */
    static BaseActivity settle() {
        // One second of looper time lets events posted with a delay run before follow picks up the
        // page they opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return AppDriver.follow();
    }

    static void run(String action) throws Exception {
        // Wraps one action object in a list and runs it as an Event with no view.
        new Event(new JSONArray("[" + action + "]"), null, CustomApplication.instance).execute(null);
    }

    static Object element(String path) {
        Object[] value = {null};
        // The answer can come through the callback after a posted step, so the looper is idled
        // before the captured value is returned; it is null if nothing answered.
        PropertyManager.get(path, CustomApplication.instance, (tag, v) -> value[0] = v, "t");
        idle();
        return value[0];
    }

    @Before
    public void setUp() throws Exception {
        // Registers Gallery under gallery.test so the content resolver can resolve PICKED.
        Robolectric.buildContentProvider(Gallery.class).create("gallery.test");
        try (FileOutputStream out = new FileOutputStream(new File(app().getFilesDir(), "picked.png"))) {
            // A 200 by 100 PNG: width and height differ so a later rotation shows up as swapped
            // sizes.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Reports a camera feature on the package manager for the app's camera checks.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
    }

    @Test
    public void aPickedImageIsTurnedSavedAndShownOnTheTracingPage() {
        BaseActivity main = AppDriver.start(MAIN);
        // The from-device button starts a pick for any image type.
        main.findViewById(R.id.compdesdedis).performClick();
        Intent pick = started();
        assertEquals("image/*", pick.getType());
        // Returns the gallery URI as the pick's result, as a gallery app would.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(PICKED)));

        BaseActivity editor = settle();
        assertEquals("editor", editor.getPage().getName());
        assertTrue(((String) PropertyManager.get("@property.tempFile")).startsWith("file:")); // copied from the provider
        // Width 200 in the editor's crop view is the width of the picked PNG.
        assertEquals(200, ((CropImageView) editor.findViewById(R.id.compImagOpt)).getCroppedBitmap().getWidth());
        // Rotate, then save: the rotation turns 200 by 100 into 100 by 200, which the tracing page
        // then shows.
        editor.findViewById(R.id.compBotRotD).performClick();
        editor.findViewById(R.id.compBotSav).performClick();

        BaseActivity tracing = settle();
        assertEquals("pordefecto_crop", tracing.getPage().getName());
        Bitmap shown = ((BitmapDrawable) ((ImageView) tracing.findViewById(R.id.imagetranscrop)).getDrawable()).getBitmap();
        assertEquals(100, shown.getWidth());
        assertEquals(200, shown.getHeight());
    }

    @Test
    public void aCameraPictureIsShownInTheEditor() {
        BaseActivity main = AppDriver.start(MAIN);
        main.findViewById(R.id.compdesdecam).performClick();
        Intent request = started();
        // Builds CameraActivity from the intent the app started, as the system would for that
        // request.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request).setup().get();
        SurfaceView preview = camera.findViewById(R.id.camera_preview);
        // A 640 by 480 surface change starts the preview on the holder; the frame buffer below
        // fits that size at YUV 4:2:0, 1.5 bytes a pixel: 640 * 480 * 3 / 2 = 460800 bytes.
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.OPAQUE, 640, 480);
        // The activity's private camera field is read by reflection to reach its ShadowCamera and
        // drive the preview callback.
        ShadowCamera lens = shadowOf((Camera) ReflectionHelpers.getField(camera, "camera"));
        byte[] frame = new byte[640 * 480 * 3 / 2];
        lens.invokePreviewCallback(frame); // a frame before the shutter is not kept
        assertTrue(lens.isPreviewing() && preview.isShown());
        assertEquals(preview.getHolder(), lens.getPreviewDisplay());
        // Before the shutter the activity has set no result and written no file into
        // filesDir/temp.
        assertNull(shadowOf(camera).getResultIntent());
        assertEquals(0, new File(camera.getFilesDir(), "temp").list().length);
        // The shutter arms the capture, so the next preview frame is the one kept and returned as
        // the result.
        camera.findViewById(R.id.camera_shutter).performClick();
        lens.invokePreviewCallback(frame);
        // Hands the camera's own result code and intent back to the main activity as its activity
        // result.
        shadowOf(main).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        BaseActivity editor = settle();
        assertEquals("editor", editor.getPage().getName());
        // 640 is the frame width, so the editor shows the captured frame.
        assertEquals(640, ((CropImageView) editor.findViewById(R.id.compImagOpt)).getCroppedBitmap().getWidth());
    }

    @Test
    public void aCancelledPickOrPictureRunsItsOnfailed() {
        BaseActivity main = AppDriver.start(MAIN);
        for (int button : new int[]{R.id.compdesdedis, R.id.compdesdecam}) {
            // Sets a stale value first, so the null check below shows that the failure path clears
            // tempFile.
            PropertyManager.set("@property.tempFile", "old");
            main.findViewById(button).performClick();
            Intent request = started();
            if (button == R.id.compdesdecam) {
                CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request).setup().get();
                // Back ends the camera without a picture; its result code and intent are passed on
                // unchanged.
                camera.onBackPressed();
                shadowOf(main).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
            } else
                shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
            // After the failure event the app is still on main_view.
            assertEquals("main_view", settle().getPage().getName());
            assertNull(PropertyManager.get("@property.tempFile"));
        }
    }

    @Test
    public void aMultiplePickOfOneFileKeepsThatFile() throws Exception {
        BaseActivity main = AppDriver.start(MAIN);
        // multiple set to true stores the picks as a list in @property.fotos; the result below
        // carries a single file only, in its data URI.
        run("{\"function\":\"pickfile\",\"multiple\":true,\"into\":\"@property.fotos\"}");
        shadowOf(main).receiveResult(started(), Activity.RESULT_OK, new Intent().setData(Uri.parse(PICKED)));
        // The stored list reports length 1, and its entry at files.0.value is a local file: copy.
        assertEquals(1, PropertyManager.get("@property.fotos.length"));
        assertTrue(((String) PropertyManager.get("@property.fotos.files.0.value")).startsWith("file:"));
    }

    @Test
    public void theSliderSetsTheOverlayOpacityAndAShotOfItIsWritten() {
        BaseActivity tracing = AppDriver.start("[{\"function\":\"set\",\"key\":\"@cookie.puntos\",\"value\":5},"
                + "{\"function\":\"goto\",\"page\":\"pordefecto_crop\"}]");
        ((SeekBar) tracing.findViewById(R.id.range1)).setProgress(40);
        idle();
        assertEquals(0.2f, tracing.findViewById(R.id.imagetranscrop).getAlpha(), 0.001f);

        // Reading .shot on the element writes a PNG of the view and answers with its file Uri; the
        // PNG's width equals the view's width.
        Uri shot = (Uri) element("@element.imagetranscrop.shot");
        Bitmap png = BitmapFactory.decodeFile(shot.getPath());
        assertEquals(tracing.findViewById(R.id.imagetranscrop).getWidth(), png.getWidth());
    }

    @Test
    public void aQrCodeInACameraFrameIsRead() throws Exception {
        BaseActivity tracing = AppDriver.start("[{\"function\":\"set\",\"key\":\"@cookie.puntos\",\"value\":5},"
                + "{\"function\":\"goto\",\"page\":\"pordefecto_crop\"}]");
        // CameraX registers no camera under Robolectric, so the page's own analyser gets the frame here.
        ImageAnalysis.Analyzer analyzer = null;
        // Tries the nested classes named Pordefecto_cropFragment$1, $2 and so on in turn until one
        // implements ImageAnalysis.Analyzer; Class.forName throws if a number is reached that does
        // not exist.
        for (int i = 1; analyzer == null; i++) {
            Class<?> c = Class.forName(Pordefecto_cropFragment.class.getName() + "$" + i);
            if (ImageAnalysis.Analyzer.class.isAssignableFrom(c)) {
                // The constructor takes the enclosing fragment, so it is built with the fragment
                // the tracing page shows.
                Constructor<?> make = c.getDeclaredConstructor(Pordefecto_cropFragment.class);
                make.setAccessible(true);
                analyzer = (ImageAnalysis.Analyzer) make.newInstance(tracing.currentFragment);
            }
        }
        // A 200 by 200 QR matrix becomes a luminance plane: dark modules are 0, light ones 255, at
        // one byte a pixel with a row stride of 200.
        BitMatrix qr = new QRCodeWriter().encode("https://blog.example/calca", BarcodeFormat.QR_CODE, 200, 200);
        ByteBuffer luminance = ByteBuffer.allocate(200 * 200);
        for (int y = 0; y < 200; y++)
            for (int x = 0; x < 200; x++)
                luminance.put(y * 200 + x, qr.get(x, y) ? 0 : (byte) 255);
        // Only the first plane, the Y plane, is given; it carries the luminance the decoder reads.
        Image.Plane plane = new Image.Plane() {
            public int getRowStride() { return 200; }
            public int getPixelStride() { return 1; }
            public ByteBuffer getBuffer() { return luminance; }
        };
        Image frame = new Image() {
            public int getFormat() { return android.graphics.ImageFormat.YUV_420_888; }
            public int getWidth() { return 200; }
            public int getHeight() { return 200; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Plane[] getPlanes() { return new Plane[]{plane}; }
            public void close() { }
        };
        boolean[] closed = {false};
        // A dynamic proxy implements ImageProxy: getImage returns the frame, every other call
        // returns null, and a close call is recorded.
        analyzer.analyze((ImageProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(), new Class<?>[]{ImageProxy.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getImage"))
                        return frame;
                    closed[0] |= method.getName().equals("close");
                    return null;
                }));
        idle();

        // The analyser closes the frame after use, which lets CameraX deliver the next frame.
        assertTrue(closed[0]);
        // The decoded text, its kind and its barcode format are read back through the scanner
        // element's keys.
        assertEquals("https://blog.example/calca", element("@element.componscannerent1636201489192.code"));
        assertEquals("URL", element("@element.componscannerent1636201489192.type"));
        assertEquals("QR", element("@element.componscannerent1636201489192.format"));
    }

    @Test
    public void aFileOrATextIsSharedAndADownloadIsEnqueued() throws Exception {
        AppDriver.start(MAIN);
        // A share value that parses as a content URI is sent as a file: ACTION_SEND with the URI
        // in EXTRA_STREAM.
        run("{\"function\":\"share\",\"value\":\"" + PICKED + "\"}");
        Intent file = started();
        assertEquals(Intent.ACTION_SEND, file.getAction());
        assertEquals(Uri.parse(PICKED), file.getParcelableExtra(Intent.EXTRA_STREAM));
        run("{\"function\":\"share\",\"value\":\"Calca conmigo\"}");
        // Plain text is shared through a chooser; the inner intent sits under EXTRA_INTENT and
        // carries the text in EXTRA_TEXT.
        Intent text = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Calca conmigo", text.getStringExtra(Intent.EXTRA_TEXT));

        run("{\"function\":\"download\",\"url\":\"http://localhost/ejemplo.png\",\"name\":\"ejemplo.png\"}");
        // The looper is idled before counting, so any posted enqueue has run.
        idle();
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(Uri.parse("http://localhost/ejemplo.png"), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
    }
}
