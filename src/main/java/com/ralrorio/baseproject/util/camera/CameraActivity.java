package com.ralrorio.baseproject.util.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.util.ImageUtil;

import java.io.File;

/**
 * Takes one picture with the device camera: the live preview is shown and, when the shutter is
 * tapped, the next preview frame is kept, scaled so that its longer side is at most the int extra
 * "max_size" (default 1920), and saved as a JPEG in <filesDir>/temp. Answers RESULT_OK with the
 * file's URI in the String extra "uri", or RESULT_CANCELED on back, when there is no camera or
 * when the picture cannot be made.
 */
public class CameraActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    Camera camera;
    int maxSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        maxSize = getIntent().getIntExtra("max_size", 1920);
        setResult(RESULT_CANCELED);
        try {
            camera = Camera.open();
            if (camera == null) {
                finish();
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewFormat(android.graphics.ImageFormat.NV21);
            camera.setParameters(parameters);
            // The preview starts when the view's surface is ready; the shutter keeps the next frame.
            ((SurfaceView) findViewById(R.id.camera_preview)).getHolder().addCallback(this);
            findViewById(R.id.camera_shutter).setOnClickListener(v -> camera.setOneShotPreviewCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            Bitmap bitmap = scale(nv21ToBitmap(data, size.width, size.height), maxSize);

            File file = new File(new File(getFilesDir(), "temp"), "camera_" + System.currentTimeMillis() + ".jpg");
            ImageUtil.save(bitmap, Bitmap.CompressFormat.JPEG, 90, file);

            setResult(RESULT_OK, new Intent().putExtra("uri", Uri.fromFile(file).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            camera.stopPreview();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null)
            camera.stopPreview();
    }

    @Override
    protected void onDestroy() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }

    /**
     * Converts an NV21 frame (a Y plane, then interleaved V/U at half resolution) to RGB.
     */
    static Bitmap nv21ToBitmap(byte[] data, int width, int height) {
        if (data == null || data.length < width * height * 3 / 2)
            throw new IllegalArgumentException("Incomplete frame");

        int[] pixels = new int[width * height];
        for (int row = 0; row < height; row++) {
            int uvRow = width * height + (row >> 1) * width;
            for (int col = 0; col < width; col++) {
                int y = Math.max((data[row * width + col] & 0xff) - 16, 0);
                int v = (data[uvRow + (col & ~1)] & 0xff) - 128;
                int u = (data[uvRow + (col & ~1) + 1] & 0xff) - 128;
                int r = clamp((1192 * y + 1634 * v) >> 10);
                int g = clamp((1192 * y - 833 * v - 400 * u) >> 10);
                int b = clamp((1192 * y + 2066 * u) >> 10);
                pixels[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    /**
     * Shrinks the bitmap, keeping its proportions, so that its longer side is maxSize; a smaller
     * bitmap is kept as it is.
     */
    static Bitmap scale(Bitmap bitmap, int maxSize) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSize)
            return bitmap;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * maxSize / longer),
                Math.max(1, bitmap.getHeight() * maxSize / longer), true);
    }
}
