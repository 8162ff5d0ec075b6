package com.ralrorio.baseproject.app.firebase;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ralrorio.baseproject.app.data.PropertyManager;

import java.io.File;

/**
 * Files in Firebase Storage by the app's keys: "@firebase.storage.envios.foto" is the file
 * envios/foto (dots separate folders). A file's value is its download URL.
 */
public class StorageManager {

    private static StorageReference reference(String cacheKey) {
        return FirebaseStorage.getInstance().getReference().child(cacheKey.replaceFirst("^@firebase\\.storage\\.?", "").replace('.', '/'));
    }

    /** Uploads the file or URI given as value; the listeners then hear the file's download URL. */
    public static void set(String cacheKey, Object value, final PropertyManager.ListenerRegistration listeners, Context context) {
        if (value == null) {
            return;
        }
        final StorageReference reference = reference(cacheKey);
        Uri uri = Uri.parse(value.toString());
        reference.putFile(uri.getScheme() == null ? Uri.fromFile(new File(value.toString())) : uri).onSuccessTask(new SuccessContinuation<Void, Uri>() {
            @Override
            public Task<Uri> then(Void result) {
                return reference.getDownloadUrl();
            }
        }).addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri url) {
                if (listeners != null) {
                    listeners.notify(url.toString());
                }
            }
        });
    }

    /** Gives the listener the file's download URL; nothing when there is no such file. */
    public static void get(String cacheKey, Context context, final PropertyManager.PropertyListener listener, final String tag) {
        reference(cacheKey).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri url) {
                if (listener != null) {
                    listener.onPropertyReady(tag, url.toString());
                }
            }
        });
    }

    public static void delete(String cacheKey) {
        reference(cacheKey).delete();
    }
}
