package com.ralrorio.baseproject.app.firebase;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.ralrorio.baseproject.app.data.DataObject;
import com.ralrorio.baseproject.app.data.DataObjectReceiver;
import com.ralrorio.baseproject.app.data.PropertyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Firestore by the app's dotted keys ("@firebase.firestore.ejemplo.<doc>.fav" split on dots, or a
 * plain path such as "users.<uid>.milistafav"). An even number of path segments names a document.
 * An odd number names a collection for readDocument and add, and for get, set and delete the field
 * (the last segment) of the document before it. A path with an empty segment names nothing.
 * Documents reach the app as JSONObjects; a document or field that does not exist answers null.
 */
public class FirestoreManager {

    private static FirebaseFirestore db;

    /** One live reader per requester: reading again ends the earlier one. */
    private static final HashMap<String, ListenerRegistration> readers = new HashMap<>();

    public static void prepare() {
        db = FirebaseFirestore.getInstance();
    }

    /** The path segments of keys from index from on, or null when one of them is empty. */
    private static String[] segments(String[] keys, int from) {
        String[] path = Arrays.copyOfRange(keys, Math.min(from, keys.length), keys.length);
        for (String segment : path) {
            if (segment.isEmpty()) {
                return null;
            }
        }
        return path.length > 0 ? path : null;
    }

    private static String join(String[] path, int count) {
        return TextUtils.join("/", Arrays.copyOf(path, count));
    }

    /**
     * With a listener, reads the document or field once and gives it to the listener (null when it
     * does not exist). Without one, the value is not known at once: null.
     */
    public static Object get(String[] keys, final PropertyManager.PropertyListener listener, final String tag) {
        final String[] path = segments(keys, 2);
        if (listener == null || path == null || path.length < 2) {
            return null;
        }
        final boolean document = path.length % 2 == 0;
        db.document(join(path, document ? path.length : path.length - 1)).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                Object value = !task.getResult().exists() ? null : document ? task.getResult().getData() : task.getResult().get(path[path.length - 1]);
                listener.onPropertyReady(tag, toJson(value));
            }
        });
        return null;
    }

    /** A document takes a JSONObject as its fields; a field takes any value, its document made if missing. */
    public static void set(String[] keys, final Object value, final PropertyManager.ListenerRegistration listeners) {
        String[] path = segments(keys, 2);
        if (path == null || path.length < 2) {
            return;
        }
        Task<Void> task;
        if (path.length % 2 == 0) {
            if (!(value instanceof JSONObject)) {
                return;
            }
            task = db.document(join(path, path.length)).set(toMap((JSONObject) value));
        } else {
            task = db.document(join(path, path.length - 1)).set(Collections.singletonMap(path[path.length - 1], toFirestore(value)), SetOptions.merge());
        }
        if (listeners != null) {
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void result) {
                    listeners.notify(value);
                }
            });
        }
    }

    /** Adds a JSONObject to the collection as a document named key, or with a generated id when key is null. */
    public static void add(Object value, String key, String[] keys) {
        String[] path = segments(keys, 2);
        if (path == null || path.length % 2 == 0 || !(value instanceof JSONObject)) {
            return;
        }
        if (key == null) {
            db.collection(join(path, path.length)).add(toMap((JSONObject) value));
        } else {
            db.document(join(path, path.length) + "/" + key).set(toMap((JSONObject) value));
        }
    }

    public static void delete(String[] keys) {
        String[] path = segments(keys, 2);
        if (path == null || path.length < 2) {
            return;
        }
        if (path.length % 2 == 0) {
            db.document(join(path, path.length)).delete();
        } else {
            db.document(join(path, path.length - 1)).update(path[path.length - 1], FieldValue.delete());
        }
    }

    /**
     * Gives the receiver each document of the collection (or the one document) at path as a new
     * objectClass with id and data set, then every later change; onDataObjectDeleted(id) when one goes.
     * filter is not used (every caller passes null).
     */
    public static void readDocument(String path, String filter, String requesterId, final Class objectClass, final DataObjectReceiver receiver, final String tag) {
        ListenerRegistration earlier = readers.remove(requesterId);
        if (earlier != null) {
            earlier.remove();
        }
        String[] segments = segments(path.split("\\."), 0);
        if (segments == null) {
            return;
        }
        ListenerRegistration registration;
        if (segments.length % 2 == 1) {
            registration = db.collection(join(segments, segments.length)).addSnapshotListener(new EventListener<QuerySnapshot>() {
                @Override
                public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException error) {
                    if (snapshot == null) {
                        return;
                    }
                    for (DocumentChange change : snapshot.getDocumentChanges()) {
                        if (change.getType() == DocumentChange.Type.REMOVED) {
                            receiver.onDataObjectDeleted(change.getDocument().getId());
                        } else {
                            deliver(change.getDocument(), objectClass, receiver, tag);
                        }
                    }
                }
            });
        } else {
            registration = db.document(join(segments, segments.length)).addSnapshotListener(new EventListener<DocumentSnapshot>() {
                boolean delivered = false;

                @Override
                public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException error) {
                    if (snapshot != null && snapshot.exists()) {
                        delivered = true;
                        deliver(snapshot, objectClass, receiver, tag);
                    } else if (snapshot != null && delivered) {
                        delivered = false;
                        receiver.onDataObjectDeleted(snapshot.getId());
                    }
                }
            });
        }
        readers.put(requesterId, registration);
    }

    private static void deliver(DocumentSnapshot document, Class objectClass, DataObjectReceiver receiver, String tag) {
        try {
            DataObject object = (DataObject) objectClass.newInstance();
            object.id = document.getId();
            object.data = toJson(document.getData());
            receiver.onDataObjectReceived(tag, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Firestore's maps and lists as JSON, as the rest of the app reads values. */
    private static Object toJson(Object value) {
        if (value instanceof Map) {
            return new JSONObject((Map) value);
        }
        if (value instanceof List) {
            return new JSONArray((List) value);
        }
        return value;
    }

    private static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, toFirestore(json.opt(key)));
        }
        return map;
    }

    private static Object toFirestore(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(toFirestore(((JSONArray) value).opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
