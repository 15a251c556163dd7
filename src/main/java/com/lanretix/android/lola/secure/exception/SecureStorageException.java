/*
 * Unchecked exception whose code is kept for getCode and written into the message, so code 5 reads
 * "secure storage error 5".
 */
package com.lanretix.android.lola.secure.exception;

/** The secure store failed; the code tells where. */
public class SecureStorageException extends RuntimeException {
    private final int code;

    public SecureStorageException(int code) {
        super("secure storage error " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
