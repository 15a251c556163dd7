/*
 * Marks the ErrorCode constants that a parameter check can return. Instances can only be made in
 * this package.
 */
package errors;

/** The result of checking the parameters of a request. */
public final class ParamResult extends ErrorCode {
    ParamResult(int code, String message) {
        super(code, message);
    }
}
