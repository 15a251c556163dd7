/*
 * Implements LOLaApi by forwarding each call to a native method, together with the client ID and
 * user agent fixed at construction. LOLaCore.buildApi creates it only after initialization.
 * hasRefreshToken passes only the client ID, and clearCache does nothing.
 */
package com.lanretix.android.lola.secure;

import com.lanretix.android.lola.secure.exception.InvalidParameterException;

class NativeApi implements LOLaApi {

    private final String clientID;
    private final String userAgent;

    /**
     * Generate an API object which calls actual native methods.
     *
     * @throws InvalidParameterException If clientID or userAgent is null.
     */
    NativeApi(String clientID, String userAgent) {
        // Both values are passed to every token call, so they are rejected once here.
        if (clientID == null || userAgent == null) {
            throw new InvalidParameterException("clientID and userAgent must not be null");
        }

        this.clientID = clientID;
        this.userAgent = userAgent;
    }

    @Override
    public TokenResponse getAuthToken(TokenRequestParam param) {
        return getAuthTokenNative(this.clientID, this.userAgent, param);
    }

    @Override
    public TokenResponse refreshAuthToken() {
        return refreshAuthTokenNative(this.clientID, this.userAgent);
    }

    @Override
    public boolean hasRefreshToken() {
        return hasRefreshTokenNative(this.clientID);
    }

    @Override
    public String getClientID() {
        return this.clientID;
    }

    @Override
    public TokenResponse importTokenFromAST(ImportParam param) {
        // Import maps onto the native migration entry point.
        return migrateFromASTNative(this.clientID, this.userAgent, param);
    }

    /**
     * Does nothing; stored data is removed through LOLaCore.clearAllCache.
     */
    @Override
    public void clearCache() {}

    private native TokenResponse getAuthTokenNative(String clientID, String userAgent, TokenRequestParam param);
    private native TokenResponse refreshAuthTokenNative(String clientID, String userAgent);
    private native boolean hasRefreshTokenNative(String clientID);
    private native TokenResponse migrateFromASTNative(String clientID, String userAgent, ImportParam param);
}
