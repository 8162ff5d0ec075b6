/*
 * Loads the asset once into a static JSONObject that every later lookup reads. Lookups return null
 * for every path until init succeeds, because find returns null when the root is null. find walks
 * the object recursively, trying the whole remaining path as a key before splitting it at the
 * first dot.
 */
package com.ralrorio.baseproject.app;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's configuration: the asset config.json, one JSON object with "pages", "events" and
 * "cookies". Paths are dotted; at each level the whole remaining path as a key wins over its
 * first segment, so "events.x.onclick" finds both {"x.onclick": ...} and {"x": {"onclick": ...}}.
 */
public class Config {

    private static final String FILE = "config.json";

    private static JSONObject config;

    public static void init(Context context) throws NoConfigFoundException, InvalidConfigException {
        String text;
        // try-with-resources closes the asset stream even when reading fails; any IOException,
        // including a missing asset, becomes NoConfigFoundException.
        try (InputStream in = context.getAssets().open(FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            text = out.toString("UTF-8");
        } catch (IOException e) {
            throw new NoConfigFoundException("No configuration found: assets/" + FILE);
        }

        try {
            JSONObject object = new JSONObject(text);
            // optJSONObject is null both for a missing key and for a non-object value, so
            // {"pages": []} is rejected too; "cookies" is not checked.
            if (object.optJSONObject("pages") == null || object.optJSONObject("events") == null) {
                throw new InvalidConfigException("Invalid configuration: assets/" + FILE + " needs \"pages\" and \"events\" objects");
            }
            // Assigned only after validation, so a failed init leaves any earlier configuration in
            // place.
            config = object;
        } catch (JSONException e) {
            throw new InvalidConfigException("Invalid configuration: assets/" + FILE + " is not a JSON object (" + e.getMessage() + ")");
        }
    }

    /**
     * The value at a dotted path (JSONObject, JSONArray, String, Number or Boolean), or null.
     */
    public static Object getObject(String path) {
        if (path == null) {
            return null;
        }
        return find(config, path);
    }

    public static String getString(String path) {
        Object object = getObject(path);
        // Non-string values come back as their JSON text, e.g. the number 3 gives "3".
        return object == null ? null : object.toString();
    }

    private static Object find(Object node, String path) {
        if (!(node instanceof JSONObject)) {
            return null;
        }
        JSONObject object = (JSONObject) node;
        // Example: "x.onclick" in {"x": {"onclick": ...}}: has("x.onclick") is false, dot is 1, so
        // find recurses into opt("x") with "onclick".
        if (object.has(path)) {
            Object value = object.opt(path);
            return value == JSONObject.NULL ? null : value;
        }
        int dot = path.indexOf('.');
        if (dot < 0) {
            return null;
        }
        // A missing or non-object first segment ends in null through the instanceof check of the
        // recursive call.
        return find(object.opt(path.substring(0, dot)), path.substring(dot + 1));
    }

    public static class NoConfigFoundException extends Exception {
        public NoConfigFoundException(String message) {
            super(message);
        }
    }

    public static class InvalidConfigException extends Exception {
        public InvalidConfigException(String message) {
            super(message);
        }
    }
}
