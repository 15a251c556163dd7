/*
 * Wraps the sign-in libraries behind calls made in order. initialize builds the api for an app
 * key. authorize runs the browser flow on a new thread and reports the redirect. fetchToken turns
 * the pending authorization, or else a kept refresh token, into tokens. The returned SessionError
 * is available at once, while the real outcome of authorize and fetchToken arrives on the
 * callback. api and clientId are the shared state, and every other call checks api first.
 */
package lola;

import android.app.Activity;
import android.net.Uri;

import com.lanretix.android.lola.client.oidc.OidcAuthRequest;
import com.lanretix.android.lola.client.oidc.OidcManager;
import com.lanretix.android.lola.client.oidc.OidcParamHelper;
import com.lanretix.android.lola.secure.LOLaApi;
import com.lanretix.android.lola.secure.LOLaCore;
import com.lanretix.android.lola.secure.TokenRequestParam;
import com.lanretix.android.lola.secure.TokenResponse;

import client.Params;
import errors.ErrorCode;
import errors.Errors;

/**
 * The sign-in SDK's front: the browser step through OidcManager, the tokens through LOLaCore's
 * secure store. Calls return a SessionError whose code 0 means the call was taken.
 */
public class SessionStore {
    private static final String USER_AGENT = "LOLa-Android";
    private static final String URL_KEY = "release";

    /**
     * Null until initialize succeeds. While it is null, authorize and fetchToken return
     * NOT_INITIALIZED, hasRefreshToken returns false, and clearData skips the secure store.
     */
    private LOLaApi api;
    private String clientId;

    /** The result of a call, or the reason it failed. */
    public static class SessionError {
        private final int code;
        private final String message;

        public SessionError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        SessionError(ErrorCode error) {
            this(error.code, error.message);
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /** Receives the tokens; absent ones are empty strings. */
    public interface AuthCallback {
        void onSuccess(String accessToken, long expire, String idToken, String auoneToken, String auoneUrl);

        void onFailure(SessionError result);
    }

    /** Receives the redirect of a successful authorization. */
    public interface UriCallback {
        void onSuccess(Uri uri);

        void onFailure(SessionError result);
    }

    /** Sets up the secure store (release environment) for the app's client id. */
    public SessionError initialize(Activity activity, String appKey) {
        try {
            LOLaCore core = LOLaCore.getInstance();
            core.initialize(activity.getApplicationContext());
            api = core.buildApi(appKey, USER_AGENT);
            // Set only after buildApi returns. If either earlier step throws, api and clientId
            // keep their previous values.
            clientId = appKey;
            return new SessionError(Errors.NO_ERROR);
        } catch (RuntimeException e) {
            // Only RuntimeException is caught. The result reads "The secure store could not be
            // initialized: " followed by the exception's message.
            return new SessionError(Errors.INITIALIZE_FAILED.code, Errors.INITIALIZE_FAILED.message + ": " + e.getMessage());
        }
    }

    /** Authorizes in the browser on a worker thread; the callback gets the redirect or the error. */
    public SessionError authorize(Activity activity, Params.Session session, final UriCallback callback) {
        if (api == null) {
            return new SessionError(Errors.NOT_INITIALIZED);
        }
        OidcAuthRequest.AuthConfig config = new OidcAuthRequest.AuthConfig();
        // resetParam fills the config from the session first. The fixed fields below are assigned
        // afterwards, so they override any values it put there.
        OidcParamHelper.resetParam(session, config);
        config.baseUrl = "";
        config.defaultUrlKey = URL_KEY;
        config.host = "";
        config.path = activity.getPackageName();
        // Off the caller's thread: startAuthentication first probes the network, a blocking HTTP call.
        new Thread(() -> OidcManager.getInstance().startAuthentication(activity, clientId, config, new OidcManager.OidcCallback() {
            @Override
            public void success(Uri uri) {
                callback.onSuccess(uri);
            }

            @Override
            public void fail(OidcManager.OidcError error) {
                String message = error.code.message;
                // Detail is appended only when the library reports an error name. A null
                // errorDescription then appears as the text "null".
                if (error.error != null) {
                    message += " (" + error.error + ": " + error.errorDescription + ")";
                }
                callback.onFailure(new SessionError(error.code.code, message));
            }
        })).start();
        // Returned before the flow finishes. Code 0 here only means the thread was started.
        return new SessionError(Errors.NO_ERROR);
    }

    /**
     * Exchanges the code of the last authorization for tokens, or else refreshes the kept ones.
     * Without either it returns PARAM_ERROR and calls nothing.
     */
    public SessionError fetchToken(Params.Request request, AuthCallback callback) {
        if (api == null) {
            return new SessionError(Errors.NOT_INITIALIZED);
        }
        TokenResponse response;
        try {
            // == compares identity, so this branch runs only when checkParam returns the NO_ERROR
            // instance itself.
            if (OidcParamHelper.checkParam(request) == Errors.NO_ERROR) {
                // Uses the code, codeVerifier and redirectUri that OidcManager holds from the last
                // authorization, so authorize must have delivered its redirect first.
                OidcAuthRequest oidcParam = OidcManager.getInstance().getOidcParam();
                response = api.getAuthToken(new TokenRequestParam(oidcParam.code, oidcParam.codeVerifier, oidcParam.redirectUri));
                // Cleared only after getAuthToken returns. If it throws, the pending authorization
                // stays in OidcManager.
                OidcManager.getInstance().deleteData();
            } else if (api.hasRefreshToken()) {
                response = api.refreshAuthToken();
                // A null refresh result is reported through the callback as REFRESH_TOKEN_INVALID,
                // while the call itself still returns code 0.
                if (response == null) {
                    callback.onFailure(new SessionError(Errors.REFRESH_TOKEN_INVALID));
                    return new SessionError(Errors.NO_ERROR);
                }
            } else {
                return new SessionError(Errors.PARAM_ERROR);
            }
        } catch (RuntimeException e) {
            callback.onFailure(new SessionError(Errors.TOKEN_ERROR.code, Errors.TOKEN_ERROR.message + ": " + e.getMessage()));
            return new SessionError(Errors.NO_ERROR);
        }
        // Runs on the caller's thread before fetchToken returns. The three optional strings become
        // "" when null, and the access token is passed as is.
        callback.onSuccess(response.getAccessToken(), response.getExpiresIn(), nullToEmpty(response.getIdToken()),
                nullToEmpty(response.getAuoneToken()), nullToEmpty(response.getAuoneUrl()));
        return new SessionError(Errors.NO_ERROR);
    }

    public boolean hasRefreshToken() {
        return api != null && api.hasRefreshToken();
    }

    /** Deletes the kept tokens and the pending authorization. */
    public void clearData() {
        // The secure store is cleared only after initialize, but the pending authorization is
        // always deleted.
        if (api != null) {
            LOLaCore.getInstance().clearAllCache();
        }
        OidcManager.getInstance().deleteData();
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
