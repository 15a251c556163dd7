/*
 * JSON request body whose text is encoded to UTF-8 once, in the constructor, and written unchanged
 * on every writeTo call.
 */
package com.sybedor.synapse.kddi.android.library.http;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** A JSON request body. */
public final class TypedJsonString implements TypedOutput {
    private final byte[] mBytes;

    public TypedJsonString(String json) {
        mBytes = json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String mimeType() {
        // The declared charset matches the UTF-8 encoding used to build mBytes.
        return "application/json; charset=UTF-8";
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(mBytes);
    }
}
