/*
 * Null-tolerant string checks and an ISO 8601 timestamp parser that falls back to a default value.
 */
package com.sybedor.synapse.kddi.android.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class StringUtils {
    private StringUtils() {
    }

    /** Epoch millis of an ISO 8601 date such as 2026-12-15T10:00:00+09:00, or the default. */
    public static long getTime(String date, long defaultValue) {
        if (isNullOrEmpty(date)) {
            return defaultValue;
        }
        try {
            // A new formatter is made per call because SimpleDateFormat is not thread-safe. XXX
            // accepts offsets such as +09:00 or Z, so 10:00:00+09:00 parses to 01:00:00 UTC.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return defaultValue;
        }
    }

    public static String nullToEmpty(String string) {
        return string == null ? "" : string;
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

    /**
     * Returns true at the first null or empty element. An empty array gives false.
     */
    public static boolean hasNullOrEmpty(String[] strings) {
        for (String string : strings) {
            if (isNullOrEmpty(string)) {
                return true;
            }
        }
        return false;
    }
}
