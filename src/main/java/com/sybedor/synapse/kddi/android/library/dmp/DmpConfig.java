/*
 * Keeps one process-wide string in a static field; it starts empty, and each set replaces it for
 * every later reader.
 */
package com.sybedor.synapse.kddi.android.library.dmp;

/** The DMP string fetched by DmpStringApi, kept for the process's later requests. */
public final class DmpConfig {
    private static String sDmpString = "";

    private DmpConfig() {
    }

    public static String getDmpString() {
        return sDmpString;
    }

    public static void setDmpString(String dmpString) {
        sDmpString = dmpString;
    }
}
