/*
 * Stand-in for FirebaseVisionImage of Firebase ML Vision (com.google.firebase:firebase-ml-vision),
 * because that library is discontinued and not served here. A camera frame's luminance (the Y plane
 * of a YUV image), copied and turned upright, for the ZXing-based barcode detector stand-in. Only the
 * members the app calls are here, and toLuminanceSource, the stand-in's own hand-over to ZXing.
 */
package com.google.firebase.ml.vision.common;

import android.media.Image;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.nio.ByteBuffer;

public class FirebaseVisionImage {

    private final byte[] luminance;
    private final int width;
    private final int height;

    private FirebaseVisionImage(byte[] luminance, int width, int height) {
        this.luminance = luminance;
        this.width = width;
        this.height = height;
    }

    /**
     * Copies the Y plane of a YUV_420_888 frame, so the frame may be closed afterwards, and turns it
     * by rotation (a FirebaseVisionImageMetadata.ROTATION_* constant).
     */
    public static FirebaseVisionImage fromMediaImage(Image image, int rotation) {
        int w = image.getWidth();
        int h = image.getHeight();
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        byte[] y = new byte[w * h];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                y[row * w + col] = buffer.get(row * rowStride + col * pixelStride);
            }
        }
        if (rotation == FirebaseVisionImageMetadata.ROTATION_0) {
            return new FirebaseVisionImage(y, w, h);
        }
        boolean quarter = rotation != FirebaseVisionImageMetadata.ROTATION_180;
        byte[] turned = new byte[w * h];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int to;
                if (rotation == FirebaseVisionImageMetadata.ROTATION_90) {
                    to = col * h + (h - 1 - row);
                } else if (rotation == FirebaseVisionImageMetadata.ROTATION_180) {
                    to = (h - 1 - row) * w + (w - 1 - col);
                } else {
                    to = (w - 1 - col) * h + row;
                }
                turned[to] = y[row * w + col];
            }
        }
        return quarter ? new FirebaseVisionImage(turned, h, w) : new FirebaseVisionImage(turned, w, h);
    }

    public LuminanceSource toLuminanceSource() {
        return new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
    }
}
