package com.ralrorio.baseproject.util;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.security.MessageDigest;

/**
 * Small static helpers shared by the app: resource ids by name, hashing, JSON and file work.
 */
public class Util {
    /**
     * Looks the name up among the static int fields of an R class (R.string.class, R.id.class...).
     * Returns 0 when there is no such resource.
     */
    public static int getResId(String name, Class<?> rClass) {
        try {
            Field field = rClass.getField(name);
            return field.getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Hex MD5 of the text's UTF-8 bytes, lower case.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest)
                builder.append(String.format("%02x", b));
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Parses JSON text into an array; a single JSON object is wrapped in one. Null or invalid
     * text gives null.
     */
    public static JSONArray intoJSONArray(String text) {
        if (text == null)
            return null;
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            try {
                return new JSONArray().put(new org.json.JSONObject(text));
            } catch (JSONException ex) {
                return null;
            }
        }
    }

    public static void deleteRecursive(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null)
                for (File child : children)
                    deleteRecursive(child);
        }
        file.delete();
    }

    /**
     * Writes the whole stream to the file (replacing it) and closes the stream.
     */
    public static void copy(InputStream in, File file) throws IOException {
        try(OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1)
                out.write(buffer, 0, read);
        } finally {
            in.close();
        }
    }

    public static byte[] readFile(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1)
            out.write(buffer, 0, read);
        in.close();
        return out.toByteArray();
    }
}
