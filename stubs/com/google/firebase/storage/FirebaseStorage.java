/*
 * Stand-in for FirebaseStorage of Cloud Storage for Firebase (com.google.firebase:firebase-storage),
 * because neither that library nor Google's storage service is served here. Only the members the
 * app's StorageManager calls. Files are kept on the device under <filesDir>/storage/<path>; a file's
 * download URL is its file:// URI.
 */
package com.google.firebase.storage;

import android.content.Context;

import com.alvavan.calcaapp.CustomApplication;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    final Context context;

    private FirebaseStorage(Context context) {
        this.context = context;
    }

    /** One instance per running app. */
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null || instance.context != CustomApplication.instance) {
            instance = new FirebaseStorage(CustomApplication.instance);
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    File file(String path) {
        return new File(new File(context.getFilesDir(), "storage"), path);
    }
}
