package com.ralrorio.baseproject.app;

import android.content.Context;

/**
 * No analytics service is available here, so init only keeps the application context; nothing is
 * sent anywhere.
 */
public class AnalyticsManager {
    static Context context;

    public static void init(Context context) {
        AnalyticsManager.context = context.getApplicationContext();
    }
}
