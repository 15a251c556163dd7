/*
 * Static logging helpers over android.util.Log with one fixed tag; the private constructor keeps
 * the class from being instantiated.
 */
package util;

import android.util.Log;

/** The sign-in SDK's log, through android.util.Log under the tag "LOLa". */
public final class Logger {
    private static final String TAG = "LOLa";

    private Logger() {
    }

    public static void enter(String message) {
        Log.v(TAG, "enter " + message);
    }

    public static void exit(String message) {
        Log.v(TAG, "exit " + message);
    }

    /**
     * methodStart and methodEnd only forward to enter and exit, so they log at verbose level with
     * the same prefixes.
     */
    public static void methodStart(String message) {
        enter(message);
    }

    public static void methodEnd(String message) {
        exit(message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /**
     * The exception is logged at warn level with its stack trace and no separate message text.
     */
    public static void exception(Exception e) {
        Log.w(TAG, e);
    }
}
