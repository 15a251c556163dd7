/*
 * Unchecked exception keeping a code for getCode and the cause. The message joins both, so code 2
 * gives "unexpected error 2: " followed by the cause's toString.
 */
package com.lanretix.android.lola.secure.exception;

/** An unexpected failure, such as native libraries that do not load; the code tells where. */
public class UnexpectedException extends RuntimeException {
    private final int code;

    public UnexpectedException(int code, Throwable cause) {
        super("unexpected error " + code + ": " + cause, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
