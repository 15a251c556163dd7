/*
 * Builds a view intent for a URL.
 */
package com.sybedor.synapse.kddi.android.library.util;

import android.content.Intent;
import android.net.Uri;

public final class IntentUtils {
    private IntentUtils() {
    }

    /** An intent that opens the URL (a web page or an app's deep link). */
    public static Intent openUrl(String url) {
        // Null is turned into an empty string before parsing. FLAG_ACTIVITY_NEW_TASK is required
        // when the intent is started from a Context that is not an Activity.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.nullToEmpty(url)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
