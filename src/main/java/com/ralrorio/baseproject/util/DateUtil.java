package com.ralrorio.baseproject.util;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Formats epoch milliseconds with the format's "format" pattern (SimpleDateFormat), by default
     * "dd/MM/yyyy", in the device's time zone.
     */
    public static String convertEpochToDateString(long epochMillis, JSONObject format) {
        String pattern = format == null ? "dd/MM/yyyy" : format.optString("format", "dd/MM/yyyy");
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(epochMillis));
    }
}
