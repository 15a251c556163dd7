/*
 * Builds a Request for the Synapse API, and the constructor adds the shared context every request
 * carries. That context is the base URL chosen by debug mode, a User-Agent header, an English
 * Accept-Language when the locale is English, advertising id and opt-out parameters, the cached
 * DMP string, and a cookie holding the stored uuid. Callers then chain addUrlParameter, addHeader
 * and setBody, and finish with build, which logs the whole request and creates a Request from the
 * current method, URL, headers and body.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi;

import android.content.Context;

import com.sybedor.synapse.kddi.android.library.SynapseConfig;
import com.sybedor.synapse.kddi.android.library.dmp.DmpConfig;
import com.sybedor.synapse.kddi.android.library.http.Header;
import com.sybedor.synapse.kddi.android.library.http.Request;
import com.sybedor.synapse.kddi.android.library.http.TypedOutput;
import com.sybedor.synapse.kddi.android.library.preference.SynapsePreferenceManager;
import com.sybedor.synapse.kddi.android.library.util.Logr;
import com.sybedor.synapse.kddi.android.library.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SynapseRequestBuilder {

    private String mUrl;
    private String mMethodName;
    /**
     * Filled first in the constructor; each addHeader call appends, so a repeated header name is
     * kept twice rather than replaced.
     */
    private List<Header> mHeaders = new ArrayList<>();
    /**
     * Stays null for requests without a body, such as the GET calls in this package, and toString
     * then omits the mime type line.
     */
    private TypedOutput mTypedOutput = null;

    public enum Method {
        GET("GET"),
        POST("POST");

        private final String mMethodName;

        Method(String s) {
            mMethodName = s;
        }

        String getMethodName() {
            return mMethodName;
        }
    }

    public SynapseRequestBuilder addHeader(Header header) {
        mHeaders.add(header);
        return this;
    }

    public SynapseRequestBuilder addHeader(String name, String value) {
        Header header = new Header(name, value);
        mHeaders.add(header);
        return this;
    }

    /**
     * SynapseConfig, DmpConfig and preferences are read once, here, so values that change after
     * construction do not affect this builder.
     */
    public SynapseRequestBuilder(Context context, Method method, String apiEndpoint) {
        mUrl = BaseUrl.getBaseUrl(SynapseConfig.isDebugMode()) + apiEndpoint;
        mMethodName = method.getMethodName();

        mHeaders.add(ApiUtils.createUserAgentHeader());

        if (SynapseConfig.isEnglishLocale()) {
            mHeaders.add(new Header("Accept-Language", "en"));
        }

        if (!StringUtils.isNullOrEmpty(SynapseConfig.getPlayAdvertisingId())) {
            addUrlParameter("google_play_advertising_id", SynapseConfig.getPlayAdvertisingId());
            // The opt-out flag is sent only alongside a non-empty advertising id; for example,
            // limited tracking with an id present adds google_play_tracking_opt_out=true.
            addUrlParameter("google_play_tracking_opt_out", SynapseConfig.isPlayLimitAdTrackingEnabled() ? "true" : "false");
        }

        if (!StringUtils.isNullOrEmpty(DmpConfig.getDmpString())) {
            // This is the string DmpStringApi cached with its line breaks removed.
            addUrlParameter("synapse_kddi_dmp_string", DmpConfig.getDmpString());
        }

        // The uuid saved on 200 responses by EventApi, ServiceListApi and ServiceNotificationApi
        // comes back to the server here as the synapse_kddi_uuid cookie.
        String synapseUuid = new SynapsePreferenceManager(context).getSynapseUuid();
        if (!StringUtils.isNullOrEmpty(synapseUuid)) {
            Header header = new Header("Cookie", "synapse_kddi_uuid=" + synapseUuid);
            mHeaders.add(header);
        }
    }

    /**
     * Each parameter is appended to the URL string at once, so parameters appear in call order
     * after the ones the constructor added.
     */
    public SynapseRequestBuilder addUrlParameter(String key, String value) {
        mUrl = ApiUtils.addParameter(mUrl, key, value);
        return this;
    }

    public Request build() {
        // The log includes every header value, the uuid cookie among them.
        Logr.d("SynapseRequestBuilder", toString());

        return new Request(mMethodName, mUrl, mHeaders, mTypedOutput);
    }

    /**
     * Calling setBody again replaces the earlier body; only the last one is sent.
     */
    public SynapseRequestBuilder setBody(TypedOutput typedOutput) {
        mTypedOutput = typedOutput;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Method = ").append(mMethodName).append("\n");
        sb.append("Url = ").append(mUrl).append("\n");
        for (Header header : mHeaders) {
            sb.append("Header: name = ").append(header.getName()).append(", value = ").append(header.getValue()).append("\n");
        }

        if (mTypedOutput != null) {
            sb.append("Mime type = ").append(mTypedOutput.mimeType());
        }

        return sb.toString();
    }
}
