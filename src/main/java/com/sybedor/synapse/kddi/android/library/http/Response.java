/*
 * Immutable result of one HTTP exchange, filled in once by the constructor and returned as given.
 * UrlConnectionClient builds it after it has read the status, the headers and the body stream.
 */
package com.sybedor.synapse.kddi.android.library.http;

import java.util.List;

/** An HTTP response: URL, status, reason, headers and body. */
public final class Response {
    private final String mUrl;
    private final int mStatus;
    private final String mReason;
    /**
     * Kept as passed, not copied. UrlConnectionClient fills it with one entry per header value.
     */
    private final List<Header> mHeaders;
    private final TypedInput mBody;

    public Response(String url, int status, String reason, List<Header> headers, TypedInput body) {
        mUrl = url;
        mStatus = status;
        mReason = reason;
        mHeaders = headers;
        mBody = body;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getReason() {
        return mReason;
    }

    public List<Header> getHeaders() {
        return mHeaders;
    }

    public TypedInput getBody() {
        return mBody;
    }
}
