/*
 * Persists the service list JSON and its expiry time in the "service_list_cache" preferences. The
 * JSON is parsed only when it is read.
 */
package com.sybedor.synapse.kddi.android.library.preference;

import android.content.Context;

import com.sybedor.synapse.kddi.android.library.api.kddi.model.ServiceList;
import com.sybedor.synapse.kddi.android.library.util.StringUtils;

/** The cached service list (the server's JSON as it came) and when it expires. */
public class ServiceListCacheManager extends AbsSharedPreferenceManager {
    private static final String KEY_SERVICE_LIST = "service_list";
    private static final String KEY_EXPIRES_AT = "expires_at";

    public ServiceListCacheManager(Context context) {
        super(context, "service_list_cache");
    }

    /** The cached list, or null when nothing is cached. */
    public ServiceList getServiceList() {
        String json = getString(KEY_SERVICE_LIST);
        // Missing or empty text yields null without a parse attempt, so callers test for null to
        // detect an empty cache.
        return StringUtils.isNullOrEmpty(json) ? null : ServiceList.fromJson(json);
    }

    /**
     * Stored exactly as given. It is parsed only on the next getServiceList call.
     */
    public void saveServiceList(String json) {
        saveString(KEY_SERVICE_LIST, json);
    }

    /**
     * Stored separately from the list. Nothing here compares it with the clock.
     */
    public long getExpiresAt() {
        return getLong(KEY_EXPIRES_AT);
    }

    public void saveExpiresAt(long expiresAt) {
        saveLong(KEY_EXPIRES_AT, expiresAt);
    }
}
