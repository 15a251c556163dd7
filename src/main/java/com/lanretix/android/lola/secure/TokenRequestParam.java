/*
 * Holds the three values of a token request in final fields that only the package's own classes
 * can read.
 */
package com.lanretix.android.lola.secure;

/** What a token is requested with: the authorization code, the PKCE code verifier and the redirect URI. */
public class TokenRequestParam {
    final String code;
    final String codeVerifier;
    final String redirectUri;

    public TokenRequestParam(String code, String codeVerifier, String redirectUri) {
        this.code = code;
        this.codeVerifier = codeVerifier;
        this.redirectUri = redirectUri;
    }
}
