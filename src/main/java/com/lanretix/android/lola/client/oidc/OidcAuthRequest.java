/*
 * Builds the OpenID Connect authorization URL for an authorization-code login with PKCE, and keeps
 * the per-request values needed after the browser redirect. Each build method reads the
 * AuthConfig, fills empty fields with fixed defaults, and generates a random state, a nonce and a
 * code verifier with its S256 challenge. It records state, codeVerifier and redirectUri on the
 * instance. checkState later compares a returned state with the recorded one. reset drops config,
 * activity and state, and clearSession drops the code, verifier and redirect URI, so a config must
 * be assigned again before the next build.
 */
package com.lanretix.android.lola.client.oidc;

import android.app.Activity;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import util.Logger;
import util.StringUtils;

public class OidcAuthRequest {

    /**
     * Caller-filled settings; null or empty text fields fall back to defaults in the build
     * methods, except baseUrl and defaultUrlKey, which have none.
     */
    public static class AuthConfig {
        public String baseUrl;
        public String defaultUrlKey;
        public String host;
        public String path;
        public String prompt;
        public String cocoaParam;
        public String nonce;
        public String maxAge;
        public String scope;
        public String redirectUri;
    }

    AuthConfig config;
    /**
     * buildAuthUrl stores the raw redirect URI here, while buildEncodedAuthUrl stores its
     * URL-encoded form.
     */
    public String redirectUri;
    Activity activity;

    /**
     * State sent in the last built URL; checkState compares against it.
     */
    public String state;
    /**
     * Verifier whose SHA-256 challenge went into the last built URL.
     */
    public String codeVerifier;
    /**
     * Cleared by clearSession; no code in this class assigns it.
     */
    public String code;

    /**
     * Leaves config null, so it must be assigned before either build method is called.
     */
    OidcAuthRequest() {}

    /**
     * Returns null if any generated value is empty, if the endpoint lookup fails, or if encoding
     * fails; otherwise it returns baseUrl plus a single targeturl parameter.
     */
    String buildAuthUrl(final String clientId) {
        String prompt = (StringUtils.hasText(config.prompt)) ? config.prompt : "select_account";
        // Used only when no redirectUri is configured; the default is built from config.host and
        // config.path.
        String redirectUri = (StringUtils.hasText(config.redirectUri)) ? config.redirectUri : "https://" + config.host + "ul.connect.auone.jp/net/lola/hny_rt_lola/" + config.path;
        String scope = (StringUtils.hasText(config.scope)) ? config.scope : "openid";
        String cocoaParam = (StringUtils.hasText(config.cocoaParam)) ? config.cocoaParam : "atloginseqoff_true";
        // An empty maxAge means the max_age parameter is left out entirely.
        String maxAge = (StringUtils.hasText(config.maxAge)) ? config.maxAge : "";

        // 128 random bytes, as unpadded URL-safe Base64: 42 full 3-byte groups give 168 characters
        // and the 2 remaining bytes give 3, so 171 characters.
        String state = randomBase64(128);
        if (!StringUtils.hasText(state)) {
            Logger.methodEnd("state invalid");
            return null;
        }

        // A configured nonce is sent as is; only an empty one is replaced by a random value.
        String nonce = (StringUtils.hasText(config.nonce)) ? config.nonce : randomBase64(128);

        if (!StringUtils.hasText(nonce)) {
            Logger.methodEnd("nonce invalid");
            return null;
        }

        String codeVerifier = generateCodeVerifier();

        if (!StringUtils.hasText(codeVerifier)) {
            Logger.methodEnd("codeVerifier invalid");
            return null;
        }

        String codeChallenge = sha256Challenge(codeVerifier);

        if (!StringUtils.hasText(codeChallenge)) {
            Logger.methodEnd("codeChallenge invalid");
            return null;
        }

        // These fields are set only after every generated value has passed its check, so a failed
        // build leaves the previous request's values in place.
        this.state = state;
        this.codeVerifier = codeVerifier;
        this.redirectUri = redirectUri;

        String baseUrl = this.config.baseUrl;

        // make sure the base URL ends with a query separator
        String lastChar = baseUrl.substring(baseUrl.length() - 1);
        if (!lastChar.equals("?") && !lastChar.equals("&")) {
            if (baseUrl.contains("?")) {
                baseUrl += "&";
            } else {
                baseUrl += "?";
            }
        }

        // The path starts with "&" because it is appended to the looked-up endpoint URL. Its
        // values are not encoded one by one, since the combined string is encoded once below.
        String path = "&response_type=code&client_id=" + clientId + "&redirect_uri=" + redirectUri + "&scope=" + scope +
                "&state=" + state + "&prompt=" + prompt + "&code_challenge=" + codeChallenge + "&code_challenge_method=S256&" +
                "nonce=" + nonce + "&cocoa_param=" + cocoaParam;

        if (StringUtils.hasText(maxAge)) {
            path += "&max_age=" + maxAge;
        }

        // Looks up the authorization endpoint under defaultUrlKey; without a match no URL is
        // produced.
        Object defaultUrlConfig = StringUtils.getValue(OidcEndpoints.authUrls, this.config.defaultUrlKey);

        if (defaultUrlConfig == null) {
            Logger.methodEnd("");
            return null;
        }
        try {
            // the whole authorization request is passed encoded as the target URL
            String url = baseUrl + "targeturl=" + URLEncoder.encode(defaultUrlConfig + path, "UTF-8");

            Logger.debug("state=" + state + " nonce=" + nonce);
            Logger.methodEnd("url=" + url);
            return url;
        } catch (UnsupportedEncodingException e) {
            Logger.methodEnd(e.getMessage());
            return null;
        }
    }

    /**
     * Unlike buildAuthUrl, this method ignores baseUrl. It encodes each parameter value separately
     * and appends them directly to the endpoint URL.
     */
    String buildEncodedAuthUrl(final String clientId) {
        Logger.methodStart("");

        String prompt = (StringUtils.hasText(config.prompt)) ? config.prompt : "select_account";
        String redirectUri = (StringUtils.hasText(config.redirectUri)) ? config.redirectUri : "https://" + config.host + "ul.connect.auone.jp/net/lola/hny_rt_lola/" + config.path;
        String scope = (StringUtils.hasText(config.scope)) ? config.scope : "openid";
        String cocoaParam = (StringUtils.hasText(config.cocoaParam)) ? config.cocoaParam : "atloginseqoff_true";
        String maxAge = (StringUtils.hasText(config.maxAge)) ? config.maxAge : "";

        String state = randomBase64(128);
        if (!StringUtils.hasText(state)) {
            Logger.methodEnd("state invalid");
            return null;
        }

        String nonce = (StringUtils.hasText(config.nonce)) ? config.nonce : randomBase64(128);
        if (!StringUtils.hasText(nonce)) {
            Logger.methodEnd("nonce invalid");
            return null;
        }

        String codeVerifier = generateCodeVerifier();

        if (!StringUtils.hasText(codeVerifier)) {
            Logger.methodEnd("codeVerifier invalid");
            return null;
        }

        String codeChallenge = sha256Challenge(codeVerifier);

        if (!StringUtils.hasText(codeChallenge)) {
            Logger.methodEnd("codeChallenge invalid");
            return null;
        }

        String encClientId;
        String encPrompt;
        String encRedirectUri;
        String encScope;
        try {
            // State and codeChallenge are left unencoded because the URL-safe Base64 alphabet
            // needs no percent-encoding.
            encClientId = URLEncoder.encode(clientId, "UTF-8");
            encPrompt = URLEncoder.encode(prompt, "UTF-8");
            encRedirectUri = URLEncoder.encode(redirectUri, "UTF-8");
            encScope = URLEncoder.encode(scope, "UTF-8");
            String encCocoaParam = URLEncoder.encode(cocoaParam, "UTF-8");

            if (StringUtils.hasText(maxAge)) {
                // maxAge has text only when config.maxAge does, so encoding config.maxAge here
                // encodes the same value.
                maxAge = URLEncoder.encode(this.config.maxAge, "UTF-8");
            }

            nonce = URLEncoder.encode(nonce, "UTF-8");

            // Unlike buildAuthUrl, these are overwritten before the endpoint lookup, so a null
            // return from the lookup still replaces the stored values.
            this.state = state;
            this.codeVerifier = codeVerifier;
            this.redirectUri = encRedirectUri;

            Object defaultUriConfig = StringUtils.getValue(OidcEndpoints.authUrls, this.config.defaultUrlKey);
            if (defaultUriConfig == null) {
                Logger.methodEnd("");
                return null;
            }
            String defaultUri = String.valueOf(defaultUriConfig);
            Logger.debug("defaultURI=" + defaultUri);

            String url = defaultUri
                    + "&response_type=code&client_id=" + encClientId + "&redirect_uri=" + encRedirectUri
                    + "&scope=" + encScope + "&state=" + state + "&prompt=" + encPrompt
                    + "&code_challenge=" + codeChallenge + "&code_challenge_method=S256"
                    + "&nonce=" + nonce + "&cocoa_param=" + encCocoaParam;
            if (StringUtils.hasText(maxAge)) {
                url += "&max_age=" + maxAge;
            }

            Logger.debug("state=" + state + " nonce=" + nonce);
            Logger.methodEnd("url=" + url);

            return url;
        } catch (UnsupportedEncodingException e) {
            Logger.methodEnd(e.getMessage());

            return null;
        }
    }

    /**
     * Null or empty input gives false. After reset the stored state is null, so every call returns
     * false until a new URL is built.
     */
    boolean checkState(String state) {
        if (!StringUtils.hasText(state)) {
            return false;
        }
        return state.equals(this.state);
    }

    // PKCE S256 code challenge of the given verifier
    private static String sha256Challenge(String codeVerifier) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // The verifier is URL-safe Base64 ASCII, so ISO-8859-1 maps each character to exactly
            // one byte.
            md.update(codeVerifier.getBytes("ISO_8859_1"));
            byte[] digest = md.digest();
            // The 32-byte SHA-256 digest has 10 full groups, giving 40 characters, and 2 remaining
            // bytes, giving 3 more, so the challenge is 43 characters.
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Logger.error(e.getMessage());
        }
        return null;
    }

    /**
     * 64 random bytes encode to 86 characters (21 groups give 84, and 1 leftover byte gives 2),
     * which is within the 43 to 128 characters PKCE allows.
     */
    private String generateCodeVerifier() {
        byte[] key = new byte[64];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(key);
        return Base64.encodeToString(key, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * The length is in bytes, not in output characters.
     */
    private String randomBase64(int length) {
        byte[] key = new byte[length];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(key);
        return Base64.encodeToString(key, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * After this, config is null and must be replaced before building another URL.
     */
    void reset() {
        Logger.methodStart("");
        this.activity = null;
        this.config = null;
        this.state = null;
        Logger.methodEnd("");
    }

    /**
     * Leaves state, config and activity untouched; reset clears those.
     */
    void clearSession() {
        Logger.methodStart("");
        this.code = null;
        this.codeVerifier = null;
        this.redirectUri = null;
        Logger.methodEnd("");
    }

    OidcAuthRequest(final Activity activity, final AuthConfig config) {
        this.activity = activity;
        this.config = config;
    }
}
