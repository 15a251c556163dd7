/*
 * Unchecked exception with only a message, for calls made too early.
 */
package com.lanretix.android.lola.secure.exception;

/** The SDK was used before it was initialized. */
public class NotInitializedException extends RuntimeException {
    public NotInitializedException(String message) {
        super(message);
    }
}
