/*
 * Loads the service list, serving it from ServiceListCacheManager when caching is enabled and the
 * stored entry has not expired, and otherwise requesting it with a GET. A null context returns
 * without any callback, and missing connectivity reports -101. A 200 response saves the uuid,
 * then, for a non-empty list, stores the expiry and the body before delivering the parsed list.
 * Any other outcome reaches onError with the HTTP status.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi;

import android.content.Context;

import com.sybedor.synapse.kddi.android.library.SynapseConfig;
import com.sybedor.synapse.kddi.android.library.api.kddi.model.ServiceList;
import com.sybedor.synapse.kddi.android.library.http.Request;
import com.sybedor.synapse.kddi.android.library.http.UrlConnectionTask;
import com.sybedor.synapse.kddi.android.library.preference.ServiceListCacheManager;
import com.sybedor.synapse.kddi.android.library.preference.SynapsePreferenceManager;
import com.sybedor.synapse.kddi.android.library.util.ConnectivityUtils;
import com.sybedor.synapse.kddi.android.library.util.Logr;

import java.util.Date;

public final class ServiceListApi {

    private static final String ENDPOINT_SHOW = "/api/kddi/service_lists/show.json";

    private ServiceListApi() {
    }

    public static void show(final Context context, final ApiCallback<ServiceList> callback) {
        if (context == null) {
            return;
        }

        if (SynapseConfig.isCacheEnabled()) {
            ServiceListCacheManager serviceListCacheManager = new ServiceListCacheManager(context);
            ServiceList serviceList = serviceListCacheManager.getServiceList();
            Date now = new Date();
            // The entry counts as fresh only while the current epoch-millisecond time is strictly
            // below the stored expiry; for example, an expiry of 1000 serves the cache at 999 but
            // fetches again at 1000.
            if (serviceList != null && now.getTime() < serviceListCacheManager.getExpiresAt()) {
                Logr.d("ServiceListApi", "read from cache");
                callback.onReceive(serviceList);
                return;
            }
        }

        // Connectivity is checked only after the cache, so a fresh cached list is still returned
        // while offline.
        if (!ConnectivityUtils.isAvailable(context)) {
            callback.onError(-101, null);
            return;
        }

        Request request = new SynapseRequestBuilder(context, SynapseRequestBuilder.Method.GET, ENDPOINT_SHOW)
                .addUrlParameter("menu_name", SynapseConfig.getMenuName())
                .build();

        new UrlConnectionTask() {
            @Override
            protected void onPostExecute(ResponseSet responseSet) {
                if (responseSet.getResponse().getStatus() == 200) {
                    ServiceList serviceList = ServiceList.fromJson(responseSet.getBodyString());
                    // The uuid is saved for every 200, even when the list turns out empty and
                    // onError follows.
                    new SynapsePreferenceManager(context).saveSynapseUuid(ApiUtils.parseSynapseUuidFromResponse(responseSet.getResponse()));
                    // Only a list with at least one item is cached and delivered; a null or empty
                    // list falls through to onError with status 200.
                    if (serviceList.getServiceListItems() != null && serviceList.getServiceListItems().size() > 0) {
                        ServiceListCacheManager serviceListCacheManager = new ServiceListCacheManager(context);
                        long expiresAt = ApiUtils.parseExpiresFromResponse(responseSet.getResponse());
                        serviceListCacheManager.saveExpiresAt(expiresAt);
                        // The raw response body is stored rather than the parsed object, unlike
                        // ServiceNotificationApi, which stores the parsed list.
                        serviceListCacheManager.saveServiceList(responseSet.getBodyString());
                        callback.onReceive(serviceList);
                        return;
                    }
                }
                callback.onError(responseSet.getResponse().getStatus(), null);
            }
        }.executeOnSynapseExecutor(request);
    }
}
