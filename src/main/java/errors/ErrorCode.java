/*
 * Immutable pair of a code and a message. The constructor is package-private, so new codes can
 * only be created inside this package.
 */
package errors;

/** One of the sign-in SDK's results: its code (0 is success) and its message. */
public class ErrorCode {
    public final int code;
    public final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
