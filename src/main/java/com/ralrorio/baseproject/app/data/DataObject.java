package com.ralrorio.baseproject.app.data;

import org.json.JSONObject;

import java.util.Map;

/**
 * One document handed to a list adapter: its id and its raw content (a JSONObject or a Map).
 */
public class DataObject {
    public String id;
    public Object data;

    public DataObject() {
    }

    /**
     * The field's value from data, or null when data holds no such field.
     */
    public Object get(String field) {
        if (data instanceof JSONObject)
            return ((JSONObject) data).opt(field);
        if (data instanceof Map)
            return ((Map<?, ?>) data).get(field);
        return null;
    }
}
