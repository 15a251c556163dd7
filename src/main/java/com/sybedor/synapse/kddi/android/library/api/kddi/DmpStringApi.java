/*
 * Fetches a DMP string tied to the current advertising id and reports it through an ApiCallback.
 * The checks run in a fixed order: a null context returns with no callback at all, then disabled
 * targeting, a missing id or limited ad tracking give error -101, then a cached DmpConfig string
 * is returned, then missing connectivity gives -101. Otherwise a GET runs on the Synapse executor,
 * and a 200 body is stored in DmpConfig before it is delivered, so later calls are answered from
 * that cache.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi;

import android.content.Context;

import com.sybedor.synapse.kddi.android.library.SynapseConfig;
import com.sybedor.synapse.kddi.android.library.dmp.DmpConfig;
import com.sybedor.synapse.kddi.android.library.http.Header;
import com.sybedor.synapse.kddi.android.library.http.Request;
import com.sybedor.synapse.kddi.android.library.http.UrlConnectionTask;
import com.sybedor.synapse.kddi.android.library.util.ConnectivityUtils;
import com.sybedor.synapse.kddi.android.library.util.Logr;
import com.sybedor.synapse.kddi.android.library.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class DmpStringApi {

    private static final String BASE_URL = "https://tg.socdm.com";
    private static final String ENDPOINT_GET = "/aux/idsync";

    private DmpStringApi() {
    }

    public static void get(final Context context, final ApiCallback<String> callback) {
        if (context == null) {
            return;
        }
        if (!SynapseConfig.isDmpTargetingEnabled() || StringUtils.isNullOrEmpty(SynapseConfig.getPlayAdvertisingId()) || SynapseConfig.isPlayLimitAdTrackingEnabled()) {
            Logr.d("DmpStringApi", "DMP disabled");
            callback.onError(-101, null);
            return;
        }
        // The cache is checked only after the tracking checks, so a cached string is never
        // returned once targeting is disabled or ad tracking is limited.
        if (!StringUtils.isNullOrEmpty(DmpConfig.getDmpString())) {
            Logr.d("DmpStringApi", "read from cache");
            callback.onReceive(DmpConfig.getDmpString());
            return;
        }
        if (!ConnectivityUtils.isAvailable(context)) {
            callback.onError(-101, null);
            return;
        }
        String url = ApiUtils.addParameter(System.getProperty("synapse.dmp.base.url", BASE_URL) + ENDPOINT_GET, "proto", "galaxy");
        url = ApiUtils.addParameter(url, "xuid", "anid:" + SynapseConfig.getPlayAdvertisingId());
        List<Header> headerList = new ArrayList<>();
        headerList.add(ApiUtils.createUserAgentHeader());
        Request request = new Request("GET", url, headerList, null);
        Logr.d("DmpStringApi: get: " + url);
        new UrlConnectionTask() {
            @Override
            protected void onPostExecute(ResponseSet responseSet) {
                if (responseSet.getResponse().getStatus() == 200) {
                    // Line breaks are stripped before caching because SynapseRequestBuilder later
                    // sends this value as a URL parameter on every request.
                    String body = responseSet.getBodyString().replace("\r", "").replace("\n", "");
                    DmpConfig.setDmpString(body);
                    callback.onReceive(body);
                } else {
                    // The caller only receives the HTTP status; the response body is dropped.
                    callback.onError(responseSet.getResponse().getStatus(), null);
                }
            }
        }.executeOnSynapseExecutor(request);
    }
}
