/*
 * Stand-in for FirebaseVisionImageMetadata of Firebase ML Vision (com.google.firebase:firebase-ml-vision),
 * because that library is discontinued and not served here. Only the members the app calls are here:
 * the rotation constants, each the number of quarter turns clockwise that makes a frame upright.
 */
package com.google.firebase.ml.vision.common;

public class FirebaseVisionImageMetadata {

    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 1;
    public static final int ROTATION_180 = 2;
    public static final int ROTATION_270 = 3;

    private FirebaseVisionImageMetadata() {
    }
}
