package com.ralrorio.baseproject.util;

import android.content.Context;

import com.ralrorio.baseproject.app.data.PropertyManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Replaces, in place, each text value of a JSON object by what PropertyManager answers for it (a
 * property path becomes its value, a literal stays as it is), then calls onReady once.
 */
public class JsonValueReplacer {
    public interface JsonReplacerListener {
        void onReady();
    }

    JSONObject json;
    Context context;
    JsonReplacerListener listener;

    public JsonValueReplacer(JSONObject json, Context context, JsonReplacerListener listener) {
        this.json = json;
        this.context = context;
        this.listener = listener;
    }

    public void replaceValues() {
        List<String> keys = new ArrayList<>();
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (json.opt(key) instanceof String)
                keys.add(key);
        }

        // One more than the values, so onReady waits until every request has been made, even
        // when answers arrive at once.
        final AtomicInteger pending = new AtomicInteger(keys.size() + 1);
        for (String key : keys) {
            PropertyManager.get(json.optString(key), context, new PropertyManager.PropertyListener() {
                @Override
                public void onPropertyReady(String tag, Object value) {
                    synchronized (json) {
                        try {
                            // A null answer removes the key.
                            json.put(tag, value);
                        } catch (JSONException ignore) {
                        }
                    }
                    if (pending.decrementAndGet() == 0)
                        listener.onReady();
                }
            }, key);
        }
        if (pending.decrementAndGet() == 0)
            listener.onReady();
    }
}
