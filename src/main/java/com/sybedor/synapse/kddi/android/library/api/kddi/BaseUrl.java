/*
 * Picks the server root from the debug flag, and a system property can override either default.
 * With synapse.base.url set, getBaseUrl(false) returns that value, while the debug path reads only
 * synapse.debug.base.url.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi;

/**
 * The server's base URL. The system properties synapse.base.url and synapse.debug.base.url point
 * it elsewhere (a local server in runs and tests).
 */
public final class BaseUrl {
    private static final String PRODUCTION = "https://synapse.example";
    private static final String DEBUG = "https://stg.synapse.example";

    private BaseUrl() {
    }

    public static String getBaseUrl(boolean debug) {
        return debug ? System.getProperty("synapse.debug.base.url", DEBUG) : System.getProperty("synapse.base.url", PRODUCTION);
    }
}
