package com.ralrorio.baseproject.app.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alvavan.calcaapp.CustomApplication;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * A database kept in one JSON file: the asset named by source (ejemplos.json) until its first
 * change, then its copy under <filesDir>/data/. A reference "@database.<name>.<key>.<key>..." walks
 * into the file from its root (the first two segments name the database). An object of objects is a
 * list: each row's key is its id.
 */
public class JsonDataBase extends DataBase {

    private JSONObject root;
    private Context app;

    public JsonDataBase(String id, String source) {
        super(id, source);
    }

    /**
     * Makes sure the reference has its node; the file is read when first needed.
     */
    @Override
    public void open(String databaseReference, Object dataReference, JSONObject events, Object arguments, JSONObject arLors, Context context, Event callback) {
        status = OPENED;
        node(databaseReference);
        if (callback != null) {
            callback.execute(null);
        }
    }

    /**
     * The data, read from the file of the running app (again for a new one, as in tests).
     */
    private JSONObject root() {
        if (app != CustomApplication.instance) {
            app = CustomApplication.instance;
            try (InputStream in = file().exists() ? new FileInputStream(file()) : app.getAssets().open(source)) {
                root = new JSONObject(new String(Util.readFile(in), "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
                root = new JSONObject();
            }
        }
        return root;
    }

    private File file() {
        return new File(app.getFilesDir(), "data/" + source);
    }

    private NodeReference node(String databaseReference) {
        NodeReference node = nodeReferences.get(databaseReference);
        if (node == null) {
            node = new NodeReference(databaseReference);
            nodeReferences.put(databaseReference, node);
        }
        return node;
    }

    @Override
    public void save() {
        file().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file())) {
            out.write(root().toString().getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value at the reference split on dots, or null.
     */
    @Override
    public Object get(String[] attributes) {
        Object value = root();
        for (int i = 2; i < attributes.length && value != null; i++) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(attributes[i]) : null;
        }
        return value;
    }

    /**
     * The object holding the reference's last segment; null for the database itself, which is never
     * replaced or removed.
     */
    private JSONObject parent(String[] path) {
        if (path.length < 3) {
            return null;
        }
        Object parent = get(Arrays.copyOf(path, path.length - 1));
        return parent instanceof JSONObject ? (JSONObject) parent : null;
    }

    /**
     * Gives the receiver each row under the reference now, and keeps it for later changes.
     */
    @Override
    public void readDocument(String id, Class objectClass, DataObjectReceiver receiver, String tag) {
        DataObjectReceiverRegistry registry = new DataObjectReceiverRegistry(objectClass, receiver);
        node(id).addDataReceiver(tag, registry);
        Object rows = get(id.split("\\."));
        if (rows instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) rows).keys(); it.hasNext(); ) {
                String key = it.next();
                deliver(tag, registry, key, ((JSONObject) rows).opt(key));
            }
        }
    }

    @Override
    public void set(String databaseReference, Object object, Context context, PropertyManager.ListenerRegistration registration) {
        String[] path = databaseReference.split("\\.");
        JSONObject parent = parent(path);
        if (parent == null) {
            return;
        }
        try {
            parent.put(path[path.length - 1], object);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        save();
        changed(databaseReference);
        if (registration != null) {
            registration.notify(object);
        }
    }

    @Override
    public void add(Object object, String id, String databaseReference, Context context, PropertyManager.ListenerRegistration registration) {
        if (object instanceof JSONObject) {
            finallyAdd((JSONObject) object, get(databaseReference.split("\\.")), node(databaseReference), id, registration);
        }
    }

    /**
     * Puts object into destination under id (the next free number when id is null), saves, and
     * tells the node's receivers and the listeners.
     */
    public void finallyAdd(JSONObject object, Object destination, NodeReference nodeReference, String id, PropertyManager.ListenerRegistration registration) {
        if (!(destination instanceof JSONObject)) {
            return;
        }
        JSONObject rows = (JSONObject) destination;
        String key = id;
        for (int n = rows.length() + 1; key == null; n++) {
            key = rows.has("" + n) ? null : "" + n;
        }
        try {
            rows.put(key, object);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        save();
        if (nodeReference != null) {
            for (Map.Entry<String, DataObjectReceiverRegistry> entry : nodeReference.dataReceivers.entrySet()) {
                deliver(entry.getKey(), entry.getValue(), key, object);
            }
        }
        if (registration != null) {
            registration.notify(rows);
        }
    }

    @Override
    public void delete(String databaseReference) {
        String[] path = databaseReference.split("\\.");
        JSONObject parent = parent(path);
        if (parent == null) {
            return;
        }
        parent.remove(path[path.length - 1]);
        save();
        changed(databaseReference);
    }

    /**
     * Tells the receivers of every list the changed path lies in that its row changed or went.
     */
    private void changed(String databaseReference) {
        for (NodeReference node : nodeReferences.values()) {
            if (!databaseReference.startsWith(node.id + ".")) {
                continue;
            }
            String key = databaseReference.substring(node.id.length() + 1).split("\\.")[0];
            Object row = get((node.id + "." + key).split("\\."));
            for (Map.Entry<String, DataObjectReceiverRegistry> entry : node.dataReceivers.entrySet()) {
                deliver(entry.getKey(), entry.getValue(), key, row);
            }
        }
    }

    /**
     * On the main thread: a row as a new object of the registry's class, with id, data and the
     * fields the class declares filled from the row's fields of the same name; a missing row as a
     * deletion.
     */
    private void deliver(final String tag, final DataObjectReceiverRegistry registry, final String key, final Object row) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (row == null) {
                    registry.receiver.onDataObjectDeleted(key);
                    return;
                }
                if (!(row instanceof JSONObject)) {
                    return;
                }
                try {
                    DataObject object = (DataObject) registry.objectClass.newInstance();
                    object.id = key;
                    object.data = row;
                    for (Class c = registry.objectClass; c != DataObject.class; c = c.getSuperclass()) {
                        for (Field field : c.getDeclaredFields()) {
                            if (((JSONObject) row).has(field.getName())) {
                                field.setAccessible(true);
                                field.set(object, ((JSONObject) row).get(field.getName()));
                            }
                        }
                    }
                    registry.receiver.onDataObjectReceived(tag, object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
