package com.lanretix.android.lola.secure;

/**
 * API interface to interact with LOLa.
 */
public interface LOLaApi {

    /**
     * Get ID token and/or access token with the specified parameter.
     *
     * @param param parameter to get an ID token.
     * @return A result token of success
     * @see TokenRequestParam
     */
    TokenResponse getAuthToken(TokenRequestParam param);

    /**
     * Refresh the stored token.
     *
     * @return A result token of success
     */
    TokenResponse refreshAuthToken();

    /**
     * Get a value that represents this object has a refresh token.
     *
     * @return true if this object has a refresh token
     */
    boolean hasRefreshToken();

    /**
     * Get the client ID on which this object will operate.
     *
     * @return the client ID
     */
    String getClientID();

    /**
     * Import a token issued by AST.
     *
     * @param param parameter to import a token.
     * @return A result token of success
     */
    TokenResponse importTokenFromAST(ImportParam param);

    /**
     * NativeApi implements this as a no-op. Stored data is removed by LOLaCore.clearAllCache,
     * which deletes the store directory's contents.
     */
    @Deprecated
    void clearCache();
}
