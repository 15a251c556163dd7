/*
 * An immutable name and value; either may be null, and ApiUtils checks the value for null before
 * reading it.
 */
package com.sybedor.synapse.kddi.android.library.http;

/** One HTTP header. */
public final class Header {
    private final String mName;
    private final String mValue;

    public Header(String name, String value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }
}
