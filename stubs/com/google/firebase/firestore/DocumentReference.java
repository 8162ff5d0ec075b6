/*
 * Stand-in for DocumentReference of Cloud Firestore, because Firestore is not served here (see
 * FirebaseFirestore). Only the members the app calls.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(firestore.read(path));
    }

    public Task<Void> set(Map<String, Object> data) {
        return firestore.write(path, fields(new JSONObject(), data));
    }

    /** With SetOptions.merge() the given fields join the document's, which is made if missing. */
    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        JSONObject current = firestore.read(path).fields;
        return firestore.write(path, fields(current != null ? current : new JSONObject(), data));
    }

    /** Changes one field of a document that exists. */
    public Task<Void> update(String field, Object value) {
        JSONObject current = firestore.read(path).fields;
        if (current == null) {
            return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
        }
        return firestore.write(path, fields(current, Collections.singletonMap(field, value)));
    }

    public Task<Void> delete() {
        return firestore.write(path, null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.watch(path, false, listener);
    }

    /** A copy of fields with data's fields put in (FieldValue.delete() removes one). */
    private static JSONObject fields(JSONObject fields, Map<String, Object> data) {
        try {
            JSONObject copy = new JSONObject(fields.toString());
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                if (entry.getValue() instanceof FieldValue) {
                    copy.remove(entry.getKey());
                } else {
                    copy.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
                }
            }
            return copy;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
