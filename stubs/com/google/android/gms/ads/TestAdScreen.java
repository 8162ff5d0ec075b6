/*
 * Part of the stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which
 * is not served here; this class is the stand-in's own, not the SDK's. It times the loading of a test
 * ad and shows a full-screen ad as a plain placeholder with a close button.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class TestAdScreen {

    /** How long a test ad takes to load. */
    public static final long LOAD_MILLIS = 1000;

    private TestAdScreen() {
    }

    public static void afterLoading(Runnable loaded) {
        new Handler(Looper.getMainLooper()).postDelayed(loaded, LOAD_MILLIS);
    }

    /**
     * Shows a full-screen placeholder over the activity. With playMillis above 0 it counts that long
     * down and then runs onEnd. Closing it (its close button, or Back) at any time runs onClose.
     */
    public static void show(Activity activity, String title, long playMillis, Runnable onEnd, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        TextView label = new TextView(activity);
        label.setText(title);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("\u2715");
        close.setContentDescription("close");
        close.setTextColor(Color.WHITE);
        close.setTextSize(24);
        close.setPadding(32, 32, 32, 32);
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);

        Handler handler = new Handler(Looper.getMainLooper());
        if (playMillis > 0) {
            long end = SystemClock.uptimeMillis() + playMillis;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    long left = end - SystemClock.uptimeMillis();
                    if (left <= 0) {
                        label.setText(title);
                        onEnd.run();
                        return;
                    }
                    label.setText(title + "\n" + ((left + 999) / 1000) + " s");
                    handler.postDelayed(this, Math.min(1000, left));
                }
            });
        }
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacksAndMessages(null);
            onClose.run();
        });
        dialog.show();
    }
}
