/*
 * Write side of a request body: the Content-Type value and the bytes to stream out.
 */
package com.sybedor.synapse.kddi.android.library.http;

import java.io.IOException;
import java.io.OutputStream;

/** A request body to write. */
public interface TypedOutput {
    String mimeType();

    void writeTo(OutputStream out) throws IOException;
}
