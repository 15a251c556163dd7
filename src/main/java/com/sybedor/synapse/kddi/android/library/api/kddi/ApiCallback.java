/*
 * Generic result callback: onReceive gets the parsed value, onError gets a status and text.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi;

/** The result of an API call: the parsed answer, or the HTTP status (-101 offline) and an error. */
public interface ApiCallback<T> {
    void onReceive(T response);

    void onError(int httpCode, String error);
}
