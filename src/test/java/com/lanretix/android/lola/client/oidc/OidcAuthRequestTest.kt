/*
 * Tests the OIDC authorization URL builders and parameter helpers with a fixed config: key
 * test_k1, host prefix dev. and path app, which appear in the redirect URI, and max age 60. The
 * expected PKCE challenge is computed independently by s256 and compared with the one built from
 * the request's own verifier.
 */
package com.lanretix.android.lola.client.oidc

import android.net.Uri
import android.util.Base64
import errors.Errors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class OidcAuthRequestTest {
    private fun config(baseUrl: String?, key: String = "test_k1") = OidcAuthRequest.AuthConfig().apply {
        this.baseUrl = baseUrl
        defaultUrlKey = key
        host = "dev."
        path = "app"
        maxAge = "60"
    }

    /**
     * SHA-256 of the verifier bytes, then URL-safe Base64 with no padding or line breaks, as the
     * S256 method requires.
     */
    private fun s256(verifier: String) = Base64.encodeToString(
        MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    @Test
    fun authUrlWrapsTheRequestInTargetUrl() {
        val request = OidcAuthRequest(null, config("https://login.example/start?lang=ja"))
        val url = request.buildAuthUrl("client 1")!!
        val prefix = "https://login.example/start?lang=ja&targeturl="
        // baseUrl already has a query, so the whole request is appended after & as one encoded
        // targeturl parameter.
        assertTrue(url.startsWith(prefix))
        val target = URLDecoder.decode(url.removePrefix(prefix), "UTF-8")
        // Decoded, the target holds the plain client id with its space, the state of this request
        // and prompt=select_account.
        assertTrue(target.startsWith(OidcEndpoints.authUrls["test_k1"].toString() + "&response_type=code&client_id=client 1&redirect_uri=https://dev.ul.connect.auone.jp/net/lola/hny_rt_lola/app&scope=openid&state=${request.state}&prompt=select_account&"))
        val query = Uri.parse("https://x/?" + target.substringAfter("?"))
        assertEquals(listOf(s256(request.codeVerifier), "S256", "atloginseqoff_true", "60"),
            listOf(query.getQueryParameter("code_challenge"), query.getQueryParameter("code_challenge_method"), query.getQueryParameter("cocoa_param"), query.getQueryParameter("max_age")))
        // The test fixes the verifier length at 86 characters.
        assertEquals(86, request.codeVerifier.length)
        assertTrue(request.checkState(request.state))
        // checkState accepts only the request's own state; another value or null fails.
        assertFalse(request.checkState("other"))
        assertFalse(request.checkState(null))
    }

    @Test
    fun encodedAuthUrlEncodesEachValueAndUnknownKeysGiveNull() {
        val request = OidcAuthRequest(null, config(null))
        val url = request.buildEncodedAuthUrl("client 1")!!
        val redirect = URLEncoder.encode("https://dev.ul.connect.auone.jp/net/lola/hny_rt_lola/app", "UTF-8")
        // Without baseUrl the endpoint URL comes back directly with each value URL-encoded, so the
        // space in the client id becomes +.
        assertTrue(url.startsWith(OidcEndpoints.authUrls["test_k1"].toString() + "&response_type=code&client_id=client+1&redirect_uri=$redirect&scope=openid&state=${request.state}&"))
        assertTrue(url.contains("&code_challenge=" + s256(request.codeVerifier) + "&code_challenge_method=S256&"))
        assertTrue(url.endsWith("&max_age=60"))
        // redirectUri keeps the encoded form, not the plain URI.
        assertEquals(redirect, request.redirectUri)

        // An unknown key has no endpoint, so both builders give null.
        assertNull(OidcAuthRequest(null, config(null, "unknown")).buildEncodedAuthUrl("c"))
        assertNull(OidcAuthRequest(null, config("https://login.example/start", "unknown")).buildAuthUrl("c"))
    }

    @Test
    fun paramHelperResetsTheConfigAndChecksTheKeptRequest() {
        val config = config("https://login.example").apply { prompt = "login"; nonce = "n"; redirectUri = "r"; scope = "s"; cocoaParam = "c" }
        OidcParamHelper.resetParam(null, config)
        // resetParam blanks all six fields, maxAge included even though the config set it to 60.
        assertEquals(listOf("", "", "", "", "", ""), listOf(config.prompt, config.cocoaParam, config.scope, config.redirectUri, config.nonce, config.maxAge))

        val kept = OidcManager.getInstance().initOidcParam()
        // A fresh kept param has no code, verifier or redirect URI, so the check fails; with those
        // three set below it passes.
        assertSame(Errors.PARAM_ERROR, OidcParamHelper.checkParam(null))
        kept.code = "code"
        kept.codeVerifier = "verifier"
        kept.redirectUri = "https://app.example/cb"
        assertSame(Errors.NO_ERROR, OidcParamHelper.checkParam(null))
        OidcManager.getInstance().deleteData()
        // After deleteData the check fails again, as with a fresh param.
        assertSame(Errors.PARAM_ERROR, OidcParamHelper.checkParam(null))
    }
}
