/*
 * Thin wrappers over android.util.Log that check SynapseConfig.isLogEnabled on every call and
 * write nothing when it returns false.
 */
package com.sybedor.synapse.kddi.android.library.util;

import android.util.Log;

import com.sybedor.synapse.kddi.android.library.SynapseConfig;

public final class Logr {
    private Logr() {
    }

    /**
     * The one-argument forms log under an empty tag.
     */
    public static void d(String msg) {
        if (SynapseConfig.isLogEnabled()) {
            Log.d("", msg);
        }
    }

    public static void e(String msg) {
        if (SynapseConfig.isLogEnabled()) {
            Log.e("", msg);
        }
    }

    public static void w(String msg) {
        if (SynapseConfig.isLogEnabled()) {
            Log.w("", msg);
        }
    }

    /**
     * Callers still build the message string even when logging is off, since only the Log call
     * itself is skipped.
     */
    public static void d(String tag, String msg) {
        if (SynapseConfig.isLogEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (SynapseConfig.isLogEnabled()) {
            Log.e(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (SynapseConfig.isLogEnabled()) {
            Log.w(tag, msg);
        }
    }
}
