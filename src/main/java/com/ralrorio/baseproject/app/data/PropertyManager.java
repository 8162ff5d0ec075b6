/*
 * Routes reads and writes of prefixed dotted paths to their stores, and tells registered listeners
 * about writes. Every public entry point first passes the key through resolveKey, which may itself
 * read other values. The resolved text then goes to read, write, addResolved or deleteResolved,
 * and each of these switches on the prefix. Local paths (cookie, property, cache) are answered
 * synchronously from shared preferences or the in-memory map, so the one-argument get returns a
 * value only for them and for other stores that answer at once. Listeners and local values live in
 * the static instance, which init must create before any key is resolved.
 */
package com.ralrorio.baseproject.app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvavan.calcaapp.CustomApplication;
import com.ralrorio.baseproject.app.Config;
import com.ralrorio.baseproject.app.firebase.FirebaseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Values addressed by dotted paths; the prefix picks the store: "@cookie." kept across starts
 * (shared preferences, first values from config.json "cookies"), "@property." and "@cache." in
 * memory, "@database." DatabaseManager, "@firebase." FirebaseManager, "@element."/"@wrapper."/
 * "@section." the views of the current activity, "@app." CustomApplication.getAppProperty and
 * "@file/<dir>/<name>" a local file. Segments after a stored JSON value walk into it. "(@path)"
 * inside a path is replaced by that path's value first. Anything else is a literal: its value is
 * the text itself.
 */
public class PropertyManager {

    /**
     * Set only by init; every resolved get, set, add or delete, and every listener call, goes
     * through it.
     */
    public static PropertyManager instance;

    private static final String COOKIES = "cookies";

    /**
     * Each cookie is saved as the text of a one-element JSON array, so numbers, objects and
     * strings keep their type; readTop unwraps it.
     */
    private final SharedPreferences cookies;
    private final HashMap<String, Object> memory = new HashMap<>();
    /**
     * Keyed by the exact path text that was registered; notifyListeners matches these keys against
     * written paths.
     */
    private final HashMap<String, List<Registration>> listeners = new HashMap<>();

    private PropertyManager(Context context) {
        cookies = context.getSharedPreferences(COOKIES, Context.MODE_PRIVATE);
    }

    public static void init() {
        // Reads from CustomApplication.instance, so the application object must already exist.
        instance = new PropertyManager(CustomApplication.instance);
    }

    public interface PropertyListener {
        void onPropertyReady(String tag, Object value);
    }

    /**
     * Tells the listeners of a path about a value written to it (given to the stores that write
     * asynchronously).
     */
    public static class ListenerRegistration {
        /**
         * May be null, and then notify does nothing.
         */
        final String key;

        ListenerRegistration(String key) {
            this.key = key;
        }

        public void notify(Object value) {
            if (key != null && instance != null) {
                // exactOnly is true, so only listeners of exactly this key hear the value, unlike
                // local writes, which also reach parent and child paths.
                instance.notifyListeners(key, value, true);
            }
        }
    }

    private static class Registration {
        /**
         * Handed back to the listener with each value, so one listener can serve several paths.
         */
        final String tag;
        final PropertyListener listener;

        Registration(String tag, PropertyListener listener) {
            this.tag = tag;
            this.listener = listener;
        }
    }

    public static ListenerRegistration getListenerRegistration(String key) {
        // A fresh object on each call; nothing is stored, so it carries only the key.
        return new ListenerRegistration(key);
    }

    // ---------------------------------------------------------------------------------- reading

    /**
     * The value, if its store answers at once (cookies, properties, literals...); else null.
     */
    public static Object get(String key) {
        // An array so the anonymous listener can fill it; it holds a value only if the whole chain
        // calls back before get returns, for example for "@cookie.x" but not for a "@firebase."
        // path.
        final Object[] result = new Object[1];
        get(key, null, new PropertyListener() {
            @Override
            public void onPropertyReady(String tag, Object value) {
                result[0] = value;
            }
        }, null);
        return result[0];
    }

    /**
     * A null key answers null at once; otherwise the listener may be called synchronously or
     * later, depending on the store reached.
     */
    public static void get(String key, Context context, final PropertyListener listener, final String tag) {
        if (key == null) {
            listener.onPropertyReady(tag, null);
            return;
        }
        // Falls back to the application context when the caller gives none.
        final Context ctx = context != null ? context : CustomApplication.instance;
        resolveKey(key, ctx, new PropertyListener() {
            @Override
            public void onPropertyReady(String unused, Object resolved) {
                instance.read((String) resolved, ctx, listener, tag);
            }
        });
    }

    /**
     * The path itself with every "(@path)" in it replaced by that path's value.
     */
    public static void getKey(String key, Context context, final PropertyListener listener, final String tag) {
        if (key == null) {
            listener.onPropertyReady(tag, null);
            return;
        }
        resolveKey(key, context != null ? context : CustomApplication.instance, new PropertyListener() {
            @Override
            public void onPropertyReady(String unused, Object resolved) {
                listener.onPropertyReady(tag, resolved);
            }
        });
    }

    private static void resolveKey(final String key, final Context context, final PropertyListener done) {
        int close = key.indexOf(')');
        int open = close < 0 ? -1 : key.lastIndexOf('(', close);
        if (open < 0 || !key.startsWith("@", open + 1)) {
            done.onPropertyReady(null, key);
            return;
        }
        // A null value is spliced in as the text "null", by Java string concatenation.
        final String before = key.substring(0, open), after = key.substring(close + 1);
        get(key.substring(open + 1, close), context, new PropertyListener() {
            @Override
            public void onPropertyReady(String tag, Object value) {
                resolveKey(before + value + after, context, done);
            }
        }, null);
    }

    private void read(String key, Context context, final PropertyListener listener, final String tag) {
        CustomApplication app = CustomApplication.instance;
        // The checks run in a fixed order: local, database, firebase, view paths, app, file. Any
        // other key is returned as literal text.
        if (isLocal(key)) {
            listener.onPropertyReady(tag, readLocal(key));
        } else if (key.startsWith("@database.")) {
            DatabaseManager.getText(key, context, new DatabaseManager.DatabaseListener() {
                @Override
                public void onDataRead(Object object) {
                    listener.onPropertyReady(tag, object);
                }

                @Override
                public void onDataFailed() {
                    // A failed database read still answers, with null, so callers are never left
                    // waiting.
                    listener.onPropertyReady(tag, null);
                }
            });
        } else if (key.startsWith("@firebase.")) {
            FirebaseManager.get(key, context, listener, tag);
        } else if (key.startsWith("@element.") || key.startsWith("@wrapper.") || key.startsWith("@section.")) {
            app.getElementProperty(key, listener, tag);
        } else if (key.startsWith("@app.")) {
            app.getAppProperty(key, listener, tag);
        } else if (key.startsWith("@file/")) {
            listener.onPropertyReady(tag, app.uriFromFile(key));
        } else {
            listener.onPropertyReady(tag, key);
        }
    }

    private static boolean isLocal(String key) {
        return key.startsWith("@cookie.") || key.startsWith("@property.") || key.startsWith("@cache.");
    }

    private Object readLocal(String key) {
        // Needs a name after the prefix. The first two segments pick the stored value and the rest
        // walk into it, so "@cookie.a.b.0" reads cookie a, then field b, then index 0.
        String[] parts = key.split("\\.");
        return processModifiers(readTop(parts[0], parts[1]), parts, 2);
    }

    /**
     * A top-level stored value: a cookie from the preferences (else its first value in the
     * configuration), a property or cache entry from memory.
     */
    private Object readTop(String store, String name) {
        if (store.equals("@cookie")) {
            String stored = cookies.getString(name, null);
            if (stored != null) {
                try {
                    // Unwraps the one-element array that writeLocal saves; text that is not a JSON
                    // array is returned as stored.
                    return new JSONArray(stored).opt(0);
                } catch (Exception e) {
                    return stored;
                }
            }
            // A copy, so callers that change the returned JSON cannot alter the object Config
            // handed out.
            return copy(Config.getObject("cookies." + name));
        }
        // Unlike cookies, the stored object itself is returned, so changing it changes memory.
        return memory.get(store + "." + name);
    }

    /**
     * Walks from value into parts[from...]: fields of JSON objects and maps (JSON text is read
     * first), indexes of arrays and lists. A missing step gives null.
     */
    public Object processModifiers(Object value, String[] parts, int from) {
        // Stops at the first missing step and keeps null.
        for (int i = from; i < parts.length && value != null; i++) {
            value = child(value, parts[i]);
        }
        // JSONObject.NULL, which opt returns for a stored JSON null, becomes Java null.
        return value == JSONObject.NULL ? null : value;
    }

    private static Object child(Object value, String name) {
        if (value instanceof String) {
            // JSON text held in a string is parsed before stepping in, so a cookie holding {"a":1}
            // answers "@cookie.x.a" with 1. Other strings, numbers and booleans have no children
            // and give null.
            String text = ((String) value).trim();
            try {
                value = text.startsWith("{") ? new JSONObject(text) : text.startsWith("[") ? new JSONArray(text) : value;
            } catch (Exception e) {
                return null;
            }
        }
        try {
            if (value instanceof JSONObject) {
                return ((JSONObject) value).opt(name);
            } else if (value instanceof Map) {
                return ((Map<?, ?>) value).get(name);
            } else if (value instanceof JSONArray) {
                return ((JSONArray) value).opt(Integer.parseInt(name));
            } else if (value instanceof List) {
                return ((List<?>) value).get(Integer.parseInt(name));
            }
        } catch (Exception e) {
            // A non-numeric index, or a List index out of range, lands here and gives null.
            return null;
        }
        return null;
    }

    /**
     * Deep-copies JSON objects and arrays by printing and reparsing them; any other value comes
     * back unchanged.
     */
    private static Object copy(Object value) {
        try {
            if (value instanceof JSONObject) {
                return new JSONObject(value.toString());
            } else if (value instanceof JSONArray) {
                return new JSONArray(value.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    // ---------------------------------------------------------------------------------- writing

    public static void set(String key, Object value) {
        set(key, value, null, null);
    }

    public static void set(String key, final Object value, final ListenerRegistration registration, final Context context) {
        if (key == null) {
            return;
        }
        // context may stay null here; write substitutes the application where a store needs one.
        resolveKey(key, context != null ? context : CustomApplication.instance, new PropertyListener() {
            @Override
            public void onPropertyReady(String unused, Object resolved) {
                instance.write((String) resolved, value, registration, context);
            }
        });
    }

    private void write(String key, Object value, ListenerRegistration registration, Context context) {
        CustomApplication app = CustomApplication.instance;
        // Without a registration from the caller, one for the written key is made, so database and
        // firebase can tell exact listeners once they finish.
        ListenerRegistration reg = registration != null ? registration : getListenerRegistration(key);
        if (isLocal(key)) {
            // Stores a copy, so later changes to the caller's object do not alter the store;
            // listeners still get the caller's value.
            writeLocal(key, copy(value));
            // Local writes notify at once and also reach listeners of parent and child paths.
            notifyListeners(key, value, false);
        } else if (key.startsWith("@database.")) {
            DatabaseManager.set(key, value, context != null ? context : app, reg);
        } else if (key.startsWith("@firebase.")) {
            FirebaseManager.set(key, value, reg);
        } else if (key.startsWith("@element.")) {
            // element handlers take the path without "@element."
            if (app.currentActivity != null) {
                app.currentActivity.setElementProperty(key.substring("@element.".length()), value);
            }
        } else if (key.startsWith("@wrapper.") || key.startsWith("@section.")) {
            app.setElementProperty(key, value);
        } else if (key.startsWith("@file/")) {
            app.saveToFile(key, value);
        }
    }

    /**
     * Stores value at a local path (null removes it), making the JSON objects on the way.
     */
    private void writeLocal(String key, Object value) {
        // With two segments the value replaces the whole top entry. With more, the top entry is
        // read (JSON object text is parsed), and each middle segment that is missing or not an
        // object becomes a new JSONObject, which drops what was there. For example, setting
        // "@property.a.b.c" to 5 with a absent stores {"b":{"c":5}} under "@property.a".
        String[] parts = key.split("\\.");
        Object top = value;
        if (parts.length > 2) {
            top = readTop(parts[0], parts[1]);
            Object node = top instanceof String ? parse((String) top) : top;
            if (!(node instanceof JSONObject)) {
                node = new JSONObject();
            }
            top = node;
            try {
                for (int i = 2; i < parts.length - 1; i++) {
                    Object next = ((JSONObject) node).opt(parts[i]);
                    if (next instanceof String) {
                        next = parse((String) next);
                    }
                    if (!(next instanceof JSONObject)) {
                        next = new JSONObject();
                    }
                    ((JSONObject) node).put(parts[i], next);
                    node = next;
                }
                ((JSONObject) node).put(parts[parts.length - 1], value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (parts[0].equals("@cookie")) {
            // top is null only for a two-segment path with a null value, because deeper paths
            // always leave a JSONObject in top.
            if (top == null) {
                cookies.edit().remove(parts[1]).apply();
            } else {
                cookies.edit().putString(parts[1], new JSONArray().put(top).toString()).apply();
            }
        } else if (top == null) {
            memory.remove(parts[0] + "." + parts[1]);
        } else {
            memory.put(parts[0] + "." + parts[1], top);
        }
    }

    /**
     * Only object text counts; array text or invalid text gives null, which writeLocal replaces
     * with a new object.
     */
    private static Object parse(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores value under key.id (at the end of the array at key when id is null).
     */
    public static void add(final Object value, final String id, String key) {
        if (key == null) {
            return;
        }
        resolveKey(key, CustomApplication.instance, new PropertyListener() {
            @Override
            public void onPropertyReady(String unused, Object resolved) {
                addResolved(value, id, (String) resolved);
            }
        });
    }

    /**
     * Database and firebase get the id and key unchanged. Elsewhere an id turns the call into a
     * set of key.id. Without an id only a local key is changed: a current array gets value at its
     * end; otherwise a new one-element array replaces the old value. Other keys without an id are
     * ignored.
     */
    private static void addResolved(Object value, String id, String key) {
        CustomApplication app = CustomApplication.instance;
        if (key.startsWith("@database.")) {
            DatabaseManager.add(value, id, key, app, getListenerRegistration(key));
        } else if (key.startsWith("@firebase.")) {
            FirebaseManager.add(value, id, key);
        } else if (id != null) {
            set(key + "." + id, value);
        } else if (isLocal(key)) {
            Object current = instance.readLocal(key);
            JSONArray array = current instanceof JSONArray ? (JSONArray) current : new JSONArray();
            set(key, array.put(value));
        }
    }

    public static void delete(String key, final Context context) {
        if (key == null) {
            return;
        }
        resolveKey(key, context != null ? context : CustomApplication.instance, new PropertyListener() {
            @Override
            public void onPropertyReady(String unused, Object resolved) {
                deleteResolved((String) resolved, context);
            }
        });
    }

    private static void deleteResolved(String key, Context context) {
        CustomApplication app = CustomApplication.instance;
        // Writing null deletes the whole entry for a two-segment path, but only the last field for
        // a deeper one. Element, app and literal keys have no delete.
        if (isLocal(key)) {
            set(key, null);
        } else if (key.startsWith("@database.")) {
            DatabaseManager.delete(key, context != null ? context : app);
        } else if (key.startsWith("@firebase.")) {
            FirebaseManager.delete(key);
        } else if (key.startsWith("@file/")) {
            app.saveToFile(key, null);
        }
    }

    // -------------------------------------------------------------------------------- listeners

    /**
     * The listener hears every later write of the path, of a path inside it or of one that
     * contains it (then with its own path's new value), under the tag.
     */
    public static void addPropertyListener(String key, PropertyListener listener, String tag) {
        // Registrations pile up: adding the same listener and tag twice makes it hear each write
        // twice.
        List<Registration> list = instance.listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            instance.listeners.put(key, list);
        }
        list.add(new Registration(tag, listener));
    }

    /**
     * Removes the oldest listener of the path with that tag (a page made again registers the same
     * tag before the old one is gone).
     */
    public static void removeListener(String key, String tag) {
        // Removes only the first match, then drops the path's entry once its list is empty.
        List<Registration> list = instance.listeners.get(key);
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Tags compare with equals; a null tag matches only a null tag.
            if (list.get(i).tag == null ? tag == null : list.get(i).tag.equals(tag)) {
                list.remove(i);
                break;
            }
        }
        if (list.isEmpty()) {
            instance.listeners.remove(key);
        }
    }

    private void notifyListeners(String key, Object value, boolean exactOnly) {
        // Loops over copies of the map and the lists, so listeners may add or remove registrations
        // while being told. The "." in the prefix test keeps "@property.ab" from matching a write
        // to "@property.a".
        for (Map.Entry<String, List<Registration>> entry : new ArrayList<>(listeners.entrySet())) {
            String path = entry.getKey();
            boolean same = path.equals(key);
            if (!same && (exactOnly || !(path.startsWith(key + ".") || key.startsWith(path + ".")))) {
                continue;
            }
            for (Registration registration : new ArrayList<>(entry.getValue())) {
                // An exact match gets the written value directly. A parent or child path reads its
                // own value again through get, possibly later: after a write of "@property.a.b", a
                // listener on "@property.a" gets the whole a object, and one on "@property.a.b.c"
                // gets c.
                if (same) {
                    registration.listener.onPropertyReady(registration.tag, value);
                } else {
                    get(path, null, registration.listener, registration.tag);
                }
            }
        }
    }
}
