/*
 * An immutable holder of one request's parts, stored as passed. The header list is not copied, so
 * later changes to it show through getHeaders, and the body is null for requests without one.
 */
package com.sybedor.synapse.kddi.android.library.http;

import java.util.List;

/** An HTTP request: method, URL, headers and an optional body. */
public final class Request {
    private final String mMethod;
    private final String mUrl;
    private final List<Header> mHeaders;
    private final TypedOutput mBody;

    public Request(String method, String url, List<Header> headers, TypedOutput body) {
        mMethod = method;
        mUrl = url;
        mHeaders = headers;
        mBody = body;
    }

    public String getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public List<Header> getHeaders() {
        return mHeaders;
    }

    public TypedOutput getBody() {
        return mBody;
    }
}
