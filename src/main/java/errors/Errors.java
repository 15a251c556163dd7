/*
 * Each constant is one shared instance. SessionStore copies them into SessionError values and
 * appends ": " plus the exception message to INITIALIZE_FAILED and TOKEN_ERROR. The codes are not
 * contiguous: 0 to 3 and 6, then 51 to 61.
 */
package errors;

/** The sign-in SDK's result codes. */
public final class Errors {
    /**
     * A ParamResult, not a plain ErrorCode, so a parameter check can return it. fetchToken tests
     * for it with ==, which matches only this exact instance.
     */
    public static final ParamResult NO_ERROR = new ParamResult(0, "success");
    public static final ErrorCode NOT_INITIALIZED = new ErrorCode(1, "LOLa is not initialized");
    /**
     * fetchToken returns this directly, without calling the callback, when it has neither a usable
     * code nor a kept refresh token.
     */
    public static final ParamResult PARAM_ERROR = new ParamResult(2, "No authorization code or refresh token");
    public static final ErrorCode TOKEN_ERROR = new ErrorCode(3, "The token could not be issued");
    /** The secure store could not be set up: its native libraries or its folder. */
    public static final ErrorCode INITIALIZE_FAILED = new ErrorCode(6, "The secure store could not be initialized");
    public static final ErrorCode NETWORK_DISCONNECTED = new ErrorCode(51, "The network is not connected");
    public static final ErrorCode CHROME_DISABLED = new ErrorCode(52, "Chrome is disabled");
    public static final ErrorCode USER_CANCEL = new ErrorCode(53, "Sign-in was canceled");
    public static final ErrorCode FORCED_CANCEL = new ErrorCode(54, "Sign-in was interrupted");
    /** The kept refresh token was rejected: the kept data is to be cleared. */
    public static final ErrorCode REFRESH_TOKEN_INVALID = new ErrorCode(55, "The refresh token is invalid");
    public static final ErrorCode SERVER_RESPONSE_ERROR = new ErrorCode(56, "The server returned an error");
    public static final ErrorCode STATE_INVALID = new ErrorCode(57, "The state does not match");
    public static final ErrorCode CODE_INVALID = new ErrorCode(58, "No authorization code");
    public static final ErrorCode URL_INVALID = new ErrorCode(59, "The URL is invalid");
    public static final ErrorCode URI_NULL = new ErrorCode(60, "No redirect URI");
    public static final ErrorCode CUSTOM_TABS_LAUNCH_FAILED = new ErrorCode(61, "Custom Tabs could not be launched");

    private Errors() {
    }
}
