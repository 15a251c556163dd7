package com.lanretix.android.lola.secure;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Holder class of an OAuth token information
 */
public class TokenResponse {

    private String accessToken;
    @Nullable private String idToken;
    private long expiresIn;
    @Nullable private String auoneToken;
    @Nullable private String auoneUrl;

    TokenResponse(String accessToken, @Nullable String idToken, long expiresIn, @Nullable String auoneToken, @Nullable String auoneUrl) {
        super();
        this.accessToken = accessToken;
        this.idToken = idToken;
        this.expiresIn = expiresIn;
        this.auoneToken = auoneToken;
        this.auoneUrl = auoneUrl;
    }

    /**
     * Get expires_in parameter in seconds
     *
     * @return the lifetime of the access token in seconds
     */
    public long getExpiresIn() {
        return expiresIn;
    }


    /**
     * Get the access token
     *
     * @return access token
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Get the ID token
     *
     * @return ID token if exist
     */
    @Nullable
    public String getIdToken() {
        return idToken;
    }


    /**
     * Get the auone token
     *
     * @return auone_token if exist
     */
    @Nullable
    public String getAuoneToken() {
        return auoneToken;
    }


    /**
     * Get the auone url
     *
     * @return auone_url if exist
     */
    @Nullable
    public String getAuoneUrl() {
        return auoneUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TokenResponse)) {
            return false;
        }
        TokenResponse that = (TokenResponse) o;
        return expiresIn == that.expiresIn &&
                this.accessToken.equals(that.accessToken) &&
                (this.idToken == null ? that.idToken == null : this.idToken.equals(that.idToken)) &&
                (this.auoneToken == null ? that.auoneToken == null : this.auoneToken.equals(that.auoneToken)) &&
                (this.auoneUrl == null ? that.auoneUrl == null : this.auoneUrl.equals(that.auoneUrl));
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessToken, idToken, expiresIn, auoneToken, auoneUrl);
    }

    @Override
    public String toString() {
        // Prints token values in full, and shows expiresIn with a unit, for example
        // expiresIn='3600(sec)'.
        return "TokenResponse{" +
                "accessToken='" + accessToken + '\'' +
                ", idToken='" + idToken + '\'' +
                ", expiresIn='" + expiresIn + '(' + "sec" + ')' + '\'' +
                ", auoneToken='" + auoneToken + '\'' +
                ", auoneUrl='" + auoneUrl + '\'' +
                '}';
    }
}
