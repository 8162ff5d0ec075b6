/*
 * Bindings are kept in a static map from a key to a list in creation order. add creates one
 * binding per view: it shows a literal at once, or requests the property's current value and, for
 * followed paths, registers the binding as a property listener under the resolved path. Every
 * value arrives at Binding.onPropertyReady, moves to the main thread, and show picks text or image
 * handling by view type. cancel marks the oldest binding of a key so late results are dropped and
 * its listener is removed.
 */
package com.ralrorio.baseproject.app.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows a source's value in a view until cancelled: text in text views, an image in image views
 * (a URI, a file path, an asset, a drawable name or an http(s) address, fetched off the main
 * thread). The source is a literal value, or a property path whose changes it follows.
 */
public class ContentLoader {

    /**
     * One list can hold bindings for several views; cancel takes from the front.
     */
    private static final HashMap<String, LinkedList<Binding>> bindings = new HashMap<>();
    /**
     * Created on the first http(s) image and shared by all bindings.
     */
    private static OkHttpClient client;

    public static void add(String key, String source, View view) {
        // Defaults: the source is a property path, followed for changes.
        add(key, source, false, true, view);
    }

    public static void add(String key, String source, boolean literal, View view) {
        add(key, source, literal, true, view);
    }

    /**
     * literal: source is the value itself (list rows pass their data); else it is a property path,
     * whose later values are shown too when follow is true.
     */
    public static void add(String key, String source, boolean literal, boolean follow, View view) {
        // A null view adds nothing and leaves the map unchanged.
        if (view == null) {
            return;
        }
        LinkedList<Binding> list = bindings.get(key);
        if (list == null) {
            list = new LinkedList<>();
            bindings.put(key, list);
        }
        // a recycled row binds the same view again: its old content is dropped
        for (Binding old : new LinkedList<>(list)) {
            if (old.view == view) {
                old.cancel();
                list.remove(old);
            }
        }
        Binding binding = new Binding(key, source, view);
        list.add(binding);

        if (literal) {
            binding.show(source);
        } else {
            if (follow) {
                // listens under the path with its "(@path)" parts replaced, as writes name it
                PropertyManager.getKey(source, view.getContext(), new PropertyManager.PropertyListener() {
                    @Override
                    public void onPropertyReady(String tag, Object resolved) {
                        if (!binding.cancelled) {
                            binding.listenKey = (String) resolved;
                            PropertyManager.addPropertyListener(binding.listenKey, binding, binding.tag);
                            binding.listening = true;
                        }
                    }
                }, null);
            }
            // Fetches the current value once, whether or not the path is followed.
            PropertyManager.get(source, view.getContext(), binding, binding.tag);
        }
    }

    /**
     * Ends the oldest binding of the key (a page made again binds the key before the old page
     * cancels it).
     */
    public static void cancel(String key) {
        LinkedList<Binding> list = bindings.get(key);
        if (list == null || list.isEmpty()) {
            return;
        }
        // E.g. after a rebuild the list is [old page, new page]; removing the first leaves the new
        // page's binding.
        list.removeFirst().cancel();
        if (list.isEmpty()) {
            // An emptied list is dropped so the map keeps no dead keys.
            bindings.remove(key);
        }
    }

    private static class Binding implements PropertyManager.PropertyListener {
        final String source;
        final View view;
        final String tag;
        String listenKey;
        boolean listening = false;
        boolean cancelled = false;

        Binding(String key, String source, View view) {
            this.source = source;
            this.view = view;
            // All bindings of a key share this tag; removeListener pairs it with the resolved
            // path.
            this.tag = "ContentLoader:" + key;
        }

        void cancel() {
            cancelled = true;
            // A binding cancelled before getKey answered has listening false, and its later
            // callback skips registering.
            if (listening) {
                PropertyManager.removeListener(listenKey, tag);
            }
        }

        @Override
        public void onPropertyReady(String tag, final Object value) {
            // Values may arrive on any thread; views are touched only on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                show(value);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        show(value);
                    }
                });
            }
        }

        void show(Object value) {
            // Checked here because a posted show can run after cancel.
            if (cancelled) {
                return;
            }
            // A plain TextView keeps its old text on null, image views ignore null, and other view
            // types are left untouched.
            if (view instanceof TextView) {
                if (view instanceof CustomTextView) {
                    // null shows the view's fallback string
                    ((CustomTextView) view).setText(value == null ? null : value.toString());
                } else if (value != null) {
                    ((TextView) view).setText(value.toString());
                }
            } else if (view instanceof ImageView && value != null) {
                showImage((ImageView) view, value);
            }
        }

        void showImage(final ImageView image, Object value) {
            // Loaded images are set directly, without decoding.
            if (value instanceof Drawable) {
                image.setImageDrawable((Drawable) value);
                return;
            } else if (value instanceof Bitmap) {
                image.setImageBitmap((Bitmap) value);
                return;
            }

            String text = value.toString().trim();
            Context context = image.getContext();
            // Remote images are fetched asynchronously and set later on the main thread.
            if (text.startsWith("http://") || text.startsWith("https://")) {
                fetch(image, text);
                return;
            }

            Bitmap bitmap = null;
            try {
                // The asset prefix also contains "://", so it must be tested before the general
                // URI branch.
                if (text.startsWith("file:///android_asset/")) {
                    bitmap = decode(context.getAssets().open(text.substring("file:///android_asset/".length())));
                } else if (text.contains("://")) {
                    bitmap = decode(context.getContentResolver().openInputStream(Uri.parse(text)));
                } else if (text.startsWith("/")) {
                    bitmap = BitmapFactory.decodeFile(text);
                } else {
                    // A bare name is looked up among the drawables first; only a positive id is
                    // used, otherwise the text is opened as an asset path with any "@assets/"
                    // prefix removed.
                    int drawable = Util.getResId(text, R.drawable.class);
                    if (drawable > 0) {
                        image.setImageResource(drawable);
                        return;
                    }
                    bitmap = decode(context.getAssets().open(text.startsWith("@assets/") ? text.substring("@assets/".length()) : text));
                }
            } catch (Exception e) {
                // Open or decode failures are logged and leave the image unchanged.
                e.printStackTrace();
            }
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            }
        }

        void fetch(final ImageView image, String url) {
            // Synchronized so concurrent first fetches create a single client.
            synchronized (ContentLoader.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
            client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // An unsuccessful response is closed and ignored.
                    if (!response.isSuccessful()) {
                        response.close();
                        return;
                    }
                    // Decoding runs on the callback thread, and decode closes the body stream.
                    final Bitmap bitmap = decode(response.body().byteStream());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The binding may have been cancelled while the download ran.
                            if (!cancelled && bitmap != null) {
                                image.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Closes the stream whether or not decoding succeeds; data that cannot be decoded gives a null
     * bitmap.
     */
    private static Bitmap decode(InputStream in) throws IOException {
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }
}
