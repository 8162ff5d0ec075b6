/*
 * Stand-in for StorageReference of Cloud Storage for Firebase, because that service is not served
 * here (see FirebaseStorage). Only the members the app calls.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(storage, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Stores the content at uri as this file. (The service answers an UploadTask; the app uses only its Task side.) */
    public Task<Void> putFile(Uri uri) {
        File file = storage.file(path);
        file.getParentFile().mkdirs();
        try (InputStream in = storage.context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Uri> getDownloadUrl() {
        File file = storage.file(path);
        return file.isFile() ? Tasks.forResult(Uri.fromFile(file)) : Tasks.<Uri>forException(new FileNotFoundException("Object does not exist at location: " + path));
    }

    public Task<Void> delete() {
        return storage.file(path).delete() ? Tasks.<Void>forResult(null) : Tasks.<Void>forException(new FileNotFoundException("Object does not exist at location: " + path));
    }
}
