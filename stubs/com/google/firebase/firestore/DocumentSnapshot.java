/*
 * Stand-in for DocumentSnapshot of Cloud Firestore, because Firestore is not served here (see
 * FirebaseFirestore). Only the members the app calls.
 */
package com.google.firebase.firestore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DocumentSnapshot {

    private final String path;
    /** The document's fields, null when it does not exist. */
    final JSONObject fields;

    DocumentSnapshot(String path, JSONObject fields) {
        this.path = path;
        this.fields = fields;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return fields != null;
    }

    /** The fields as maps, lists and plain values; null when the document does not exist. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return fields == null ? null : (Map<String, Object>) plain(fields);
    }

    public Object get(String field) {
        return fields == null ? null : plain(fields.opt(field));
    }

    private static Object plain(Object value) {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, plain(((JSONObject) value).opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(plain(((JSONArray) value).opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
