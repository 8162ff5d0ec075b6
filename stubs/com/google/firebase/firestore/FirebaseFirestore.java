/*
 * Stand-in for FirebaseFirestore of Cloud Firestore (com.google.firebase:firebase-firestore), because
 * neither that library nor Google's Firestore service is served here. Only the members the app's
 * FirestoreManager calls. Documents are kept on the device in <filesDir>/firestore/documents.json,
 * one JSON object from a document's path ("collection/doc[/collection/doc...]") to its fields,
 * seeded on first use from the asset firestore_seed.json that ships with it. As with the service,
 * Tasks are real Tasks of play-services-tasks and snapshot listeners hear every later change, on the
 * main thread.
 */
package com.google.firebase.firestore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alvavan.calcaapp.CustomApplication;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final Context context;
    private final JSONObject documents;
    private final List<Watch> watches = new ArrayList<>();

    /** A snapshot listener on a document or on a collection. */
    private class Watch implements ListenerRegistration {
        final String path;
        final boolean collection;
        final EventListener listener;

        Watch(String path, boolean collection, EventListener listener) {
            this.path = path;
            this.collection = collection;
            this.listener = listener;
        }

        @SuppressWarnings("unchecked")
        void post(final Object snapshot) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (watches.contains(Watch.this)) {
                        listener.onEvent(snapshot, null);
                    }
                }
            });
        }

        @Override
        public void remove() {
            watches.remove(this);
        }
    }

    private FirebaseFirestore(Context context) {
        this.context = context;
        JSONObject read;
        try (InputStream in = file().exists() ? new FileInputStream(file()) : context.getAssets().open("firestore_seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            read = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            read = new JSONObject();
        }
        documents = read;
    }

    /** One instance per running app. */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null || instance.context != CustomApplication.instance) {
            instance = new FirebaseFirestore(CustomApplication.instance);
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, documentPath);
    }

    // ---- the device store, used by the references ----

    private File file() {
        return new File(context.getFilesDir(), "firestore/documents.json");
    }

    synchronized DocumentSnapshot read(String path) {
        return new DocumentSnapshot(path, documents.optJSONObject(path));
    }

    synchronized List<DocumentSnapshot> list(String collectionPath) {
        List<DocumentSnapshot> list = new ArrayList<>();
        for (Iterator<String> it = documents.keys(); it.hasNext(); ) {
            String path = it.next();
            if (path.startsWith(collectionPath + "/") && path.indexOf('/', collectionPath.length() + 1) < 0) {
                list.add(read(path));
            }
        }
        return list;
    }

    /** Stores a document's fields (null deletes it), then tells the listeners of the document and of its collection. */
    synchronized Task<Void> write(String path, JSONObject fields) {
        boolean existed = documents.has(path);
        try {
            documents.put(path, fields);
            file().getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file())) {
                out.write(documents.toString().getBytes("UTF-8"));
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        if (!existed && fields == null) {
            return Tasks.forResult(null);
        }
        DocumentChange.Type type = fields == null ? DocumentChange.Type.REMOVED : existed ? DocumentChange.Type.MODIFIED : DocumentChange.Type.ADDED;
        DocumentSnapshot snapshot = read(path);
        for (Watch watch : new ArrayList<>(watches)) {
            if (!watch.collection && watch.path.equals(path)) {
                watch.post(snapshot);
            } else if (watch.collection && path.equals(watch.path + "/" + snapshot.getId())) {
                watch.post(new QuerySnapshot(Collections.singletonList(new DocumentChange(type, snapshot))));
            }
        }
        return Tasks.forResult(null);
    }

    /** Registers a listener and sends it the current state, as the service does. */
    synchronized ListenerRegistration watch(String path, boolean collection, EventListener listener) {
        Watch watch = new Watch(path, collection, listener);
        watches.add(watch);
        if (collection) {
            List<DocumentChange> changes = new ArrayList<>();
            for (DocumentSnapshot document : list(path)) {
                changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
            }
            watch.post(new QuerySnapshot(changes));
        } else {
            watch.post(read(path));
        }
        return watch;
    }
}
