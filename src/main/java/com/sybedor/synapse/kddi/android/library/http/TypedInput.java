/*
 * Read side of a body: its MIME type and a stream over its bytes.
 */
package com.sybedor.synapse.kddi.android.library.http;

import java.io.IOException;
import java.io.InputStream;

/** A response body to read. */
public interface TypedInput {
    String mimeType();

    InputStream in() throws IOException;
}
