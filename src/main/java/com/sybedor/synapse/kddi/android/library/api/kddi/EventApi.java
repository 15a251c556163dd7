/*
 * Sends a batch of events as a JSON POST built by SynapseRequestBuilder and tagged with the
 * configured menu name. A null context returns without invoking the callback, and missing
 * connectivity reports -101. On a 200 response the uuid parsed from the response is saved to
 * preferences, so the next SynapseRequestBuilder sends it back in a Cookie header.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi;

import android.content.Context;

import com.sybedor.synapse.kddi.android.library.SynapseConfig;
import com.sybedor.synapse.kddi.android.library.api.kddi.model.EventBatchSendRequest;
import com.sybedor.synapse.kddi.android.library.http.Request;
import com.sybedor.synapse.kddi.android.library.http.TypedJsonString;
import com.sybedor.synapse.kddi.android.library.http.UrlConnectionTask;
import com.sybedor.synapse.kddi.android.library.preference.SynapsePreferenceManager;
import com.sybedor.synapse.kddi.android.library.util.ConnectivityUtils;
import com.sybedor.synapse.kddi.android.library.util.Logr;

public final class EventApi {

    private static final String ENDPOINT_BATCH_SEND = "/api/kddi/events/send.json";

    private EventApi() {
    }

    public static void batchSend(final Context context, EventBatchSendRequest eventBatchSendRequest, final ApiCallback<Void> callback) {
        if (context == null) {
            return;
        }

        if (!ConnectivityUtils.isAvailable(context)) {
            callback.onError(-101, null);
            return;
        }

        String requestBody = EventBatchSendRequest.toJson(eventBatchSendRequest);

        Logr.d("batchSend", "request body = " + requestBody);

        Request request = new SynapseRequestBuilder(context, SynapseRequestBuilder.Method.POST, ENDPOINT_BATCH_SEND)
                .setBody(new TypedJsonString(requestBody))
                .addUrlParameter("menu_name", SynapseConfig.getMenuName())
                .build();

        new UrlConnectionTask() {
            @Override
            protected void onPostExecute(ResponseSet responseSet) {
                if (responseSet.getResponse().getStatus() == 200) {
                    // The uuid is saved before onReceive runs, so it is stored whatever the
                    // callback does next.
                    new SynapsePreferenceManager(context).saveSynapseUuid(ApiUtils.parseSynapseUuidFromResponse(responseSet.getResponse()));
                    callback.onReceive(null);
                } else {
                    // Unlike the other APIs in this package, the error message here is an empty
                    // string rather than null.
                    callback.onError(responseSet.getResponse().getStatus(), "");
                }
            }
        }.executeOnSynapseExecutor(request);
    }
}
