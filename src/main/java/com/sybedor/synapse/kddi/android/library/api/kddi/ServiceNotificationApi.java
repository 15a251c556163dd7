/*
 * Loads service notifications, answering from ServiceNotificationCacheManager when caching is
 * enabled and the stored list has not expired, and otherwise requesting them with a GET. A null
 * context returns silently, and missing connectivity reports -101. On a 200 response the old cache
 * is cleared and the uuid is saved; then a non-null list is cached with its expiry and delivered.
 * Every other outcome reaches onError with the HTTP status.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi;

import android.content.Context;

import com.sybedor.synapse.kddi.android.library.SynapseConfig;
import com.sybedor.synapse.kddi.android.library.api.kddi.model.ServiceNotificationList;
import com.sybedor.synapse.kddi.android.library.http.Request;
import com.sybedor.synapse.kddi.android.library.http.UrlConnectionTask;
import com.sybedor.synapse.kddi.android.library.preference.ServiceNotificationCacheManager;
import com.sybedor.synapse.kddi.android.library.preference.SynapsePreferenceManager;
import com.sybedor.synapse.kddi.android.library.util.ConnectivityUtils;
import com.sybedor.synapse.kddi.android.library.util.Logr;

import java.util.Date;

public final class ServiceNotificationApi {

    private static final String ENDPOINT_INDEX = "/api/kddi/service_notifications.json";

    private ServiceNotificationApi() {
    }

    public static void index(final Context context, final ApiCallback<ServiceNotificationList> callback) {
        if (context == null) {
            return;
        }

        if (SynapseConfig.isCacheEnabled()) {
            ServiceNotificationCacheManager serviceNotificationCacheManager = new ServiceNotificationCacheManager(context);
            ServiceNotificationList serviceNotificationList = serviceNotificationCacheManager.getServiceNotificationList();
            Date now = new Date();
            // Fresh means the current epoch-millisecond time is strictly below the stored expiry;
            // a missing list or an expiry already reached falls through to the network.
            if (serviceNotificationList != null && now.getTime() < serviceNotificationCacheManager.getExpiresAt()) {
                Logr.d("ServiceNotificationApi", "read from cache");
                callback.onReceive(serviceNotificationList);
                return;
            }
        }

        // Because this check follows the cache lookup, cached notifications are still served while
        // offline.
        if (!ConnectivityUtils.isAvailable(context)) {
            callback.onError(-101, null);
            return;
        }

        Request request = new SynapseRequestBuilder(context, SynapseRequestBuilder.Method.GET, ENDPOINT_INDEX)
                .addUrlParameter("menu_name", SynapseConfig.getMenuName())
                .build();

        new UrlConnectionTask() {
            @Override
            protected void onPostExecute(ResponseSet responseSet) {
                if (responseSet.getResponse().getStatus() == 200) {
                    ServiceNotificationList serviceNotificationList = ServiceNotificationList.fromJson(responseSet.getBodyString());
                    ServiceNotificationCacheManager serviceNotificationCacheManager = new ServiceNotificationCacheManager(context);
                    // The cache is wiped on every 200 before the list is checked, so a 200 whose
                    // list is null leaves no cached notifications and reports onError with status
                    // 200.
                    serviceNotificationCacheManager.deleteAll();
                    new SynapsePreferenceManager(context).saveSynapseUuid(ApiUtils.parseSynapseUuidFromResponse(responseSet.getResponse()));
                    // An empty but non-null notification list is accepted and cached, unlike
                    // ServiceListApi, which requires at least one item.
                    if (serviceNotificationList.getServiceNotifications() != null) {
                        // The expiry is saved before the list itself.
                        long expiresAt = ApiUtils.parseExpiresFromResponse(responseSet.getResponse());
                        serviceNotificationCacheManager.saveExpiresAt(expiresAt);
                        // The parsed object is stored here, whereas ServiceListApi stores the raw
                        // body string.
                        serviceNotificationCacheManager.saveServiceNotificationList(serviceNotificationList);
                        callback.onReceive(serviceNotificationList);
                        return;
                    }
                }
                callback.onError(responseSet.getResponse().getStatus(), null);
            }
        }.executeOnSynapseExecutor(request);
    }
}
