/*
 * Unchecked and carrying only a message, so callers need not declare it.
 */
package com.lanretix.android.lola.secure.exception;

/** A parameter the SDK was given is not valid. */
public class InvalidParameterException extends RuntimeException {
    public InvalidParameterException(String message) {
        super(message);
    }
}
