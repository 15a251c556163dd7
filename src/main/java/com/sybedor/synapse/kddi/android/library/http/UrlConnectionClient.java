/*
 * Sends one Request over HttpURLConnection on the calling thread and returns a Response whose body
 * stream is still tied to the connection. The steps follow the order the connection needs:
 * timeouts, method and headers first, then the body, then getResponseCode, which sends the request
 * before headers and streams are read. Setting request properties after that point would throw
 * IllegalStateException.
 */
package com.sybedor.synapse.kddi.android.library.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Executes a {@link Request} over HttpURLConnection. */
public class UrlConnectionClient {
    /**
     * Used for both connecting and each read. A stalled server shows up as a
     * SocketTimeoutException, which is an IOException, after 15 seconds.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    public Response execute(Request request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setRequestMethod(request.getMethod());
        // addRequestProperty keeps repeated names, so two Header entries with the same name are
        // both sent.
        for (Header header : request.getHeaders()) {
            connection.addRequestProperty(header.getName(), header.getValue());
        }
        TypedOutput body = request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            // Set after the caller's headers, so the body's type replaces any Content-Type among
            // them.
            connection.setRequestProperty("Content-Type", body.mimeType());
            try (OutputStream out = connection.getOutputStream()) {
                body.writeTo(out);
            }
        }
        int status = connection.getResponseCode();
        List<Header> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            // HttpURLConnection reports the status line under a null key. Skipping it leaves only
            // named headers in the list.
            if (field.getKey() == null) {
                continue;
            }
            for (String value : field.getValue()) {
                headers.add(new Header(field.getKey(), value));
            }
        }
        // For status 400 and up, getInputStream throws, so the error stream is used instead. It
        // can be null when the server sent no body.
        InputStream stream = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        // A null stream becomes an empty one, so getBody().in() never returns null for responses
        // built here.
        final InputStream in = stream != null ? stream : new ByteArrayInputStream(new byte[0]);
        final String mimeType = connection.getContentType();
        return new Response(request.getUrl(), status, connection.getResponseMessage(), headers, new TypedInput() {
            @Override
            public String mimeType() {
                return mimeType;
            }

            @Override
            public InputStream in() {
                return in;
            }
        });
    }
}
