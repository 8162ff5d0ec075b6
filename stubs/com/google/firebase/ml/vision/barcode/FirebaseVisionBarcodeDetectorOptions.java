/*
 * Stand-in for FirebaseVisionBarcodeDetectorOptions of Firebase ML Vision
 * (com.google.firebase:firebase-ml-vision), because that library is discontinued and not served here.
 * Only the members the app calls are here.
 */
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcodeDetectorOptions {

    final int formats;

    private FirebaseVisionBarcodeDetectorOptions(int formats) {
        this.formats = formats;
    }

    public static class Builder {

        private int formats = FirebaseVisionBarcode.FORMAT_ALL_FORMATS;

        /** Format flags (FirebaseVisionBarcode.FORMAT_*), or'ed together. */
        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int f : moreFormats) {
                formats |= f;
            }
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() {
            return new FirebaseVisionBarcodeDetectorOptions(formats);
        }
    }
}
