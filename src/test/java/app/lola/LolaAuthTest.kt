/*
 * Exercises the LOLa sign-in through LolaAuth, with a local HttpServer answering the check URL
 * that the lola.check.url system property points to. Tests run in name order because
 * initialization happens once per process: test a sees the uninitialized core, and later tests
 * call initLola again on the core already set up. Each test gets a fresh MainActivity and
 * callback; results arrive on the callback, often from worker threads, so the helpers idle the
 * main looper until they appear. Sign-ins are driven by feeding redirects to the WebView client or
 * an app link into the Custom Tabs flow.
 */
package app.lola

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.webkit.WebView
import app.MainActivity
import app.res.R
import app.waitUntil
import com.lanretix.android.lola.client.oidc.AppLinksReceiveActivity
import com.lanretix.android.lola.client.oidc.OidcCustomTabsActivity
import com.lanretix.android.lola.client.oidc.OidcManager
import com.lanretix.android.lola.client.oidc.OidcWebViewActivity
import com.lanretix.android.lola.secure.ImportParam
import com.lanretix.android.lola.secure.LOLaCore
import com.lanretix.android.lola.secure.exception.InvalidParameterException
import com.lanretix.android.lola.secure.exception.NotInitializedException
import com.sun.net.httpserver.HttpServer
import lola.SessionStore
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch

/** LOLaCore is a process-wide singleton: the first test initializes it, the others reuse it. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class LolaAuthTest {
    companion object {
        /**
         * Bound to an ephemeral loopback port chosen at start; setUp reads probe.address.port to
         * build the check URL.
         */
        private lateinit var probe: HttpServer

        /** The probe at /held answers only once this is released. */
        private val held = CountDownLatch(1)

        /** The store folder: in the files folder of the test that first initializes LOLaCore. */
        private var store: File? = null

        @BeforeClass
        @JvmStatic
        fun startProbe() {
            probe = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            // Length -1 sends status 200 with no response body; any path other than /held lands
            // here, including the latest_version.json path.
            probe.createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
            // This handler blocks the server thread on the latch; once released, the latch stays
            // open for any later request.
            probe.createContext("/held") { held.await(); it.sendResponseHeaders(200, -1); it.close() }
            probe.start()
        }

        @AfterClass
        @JvmStatic
        fun stopProbe() = probe.stop(0)
    }

    private lateinit var activity: MainActivity
    private lateinit var auth: LolaAuth
    private var result: Pair<String?, String?>? = null
    private val callback: (String?, String?) -> Unit = { token, error -> result = token to error }

    @Before
    fun setUp() {
        // Reset before every test, so the unreachable or held URLs set by the d tests never leak
        // into the next one.
        System.setProperty("lola.check.url", "http://127.0.0.1:" + probe.address.port + "/latest_version.json")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A failing env read means LOLaCore is not yet initialized, the only time the store folder
        // is recorded.
        if (runCatching { LOLaCore.getInstance().env }.isFailure) {
            store = File(activity.filesDir, "com_lanretix_android_lola_n/0")
        }
        // Each test gets an enabled browser package; without enableCustomTabs the started sign-in
        // activity is OidcWebViewActivity, as d_signInReturnsWhileTheProbeIsPending asserts.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.android.chrome"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.android.chrome"; enabled = true }
        })
        auth = LolaAuth(activity, SessionStore())
    }

    /**
     * Makes the browser package answer the Custom Tabs service intent, which moves the sign-in to
     * OidcCustomTabsActivity.
     */
    private fun enableCustomTabs() = shadowOf(activity.packageManager).addResolveInfoForIntent(
        Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.android.chrome"),
        ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "com.android.chrome"; name = "CustomTabsService" } })

    private fun awaitResult(): Pair<String?, String?> {
        waitUntil { result != null }
        // Cleared after reading, so the next awaitResult waits for a new callback instead of
        // returning the old pair.
        return result!!.also { result = null }
    }

    /** authorize runs on a worker thread: waits for the activity it starts. */
    private fun awaitStartedActivity(): Intent {
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** Plays the browser in the WebView: the redirect with [query] after the page loads. */
    private fun signInWithWebView(query: (state: String) -> String): Pair<String?, String?> {
        auth.requestAuthentication(callback)
        val intent = awaitStartedActivity()
        val webActivity = Robolectric.buildActivity(OidcWebViewActivity::class.java, intent).setup().get()
        val webView = webActivity.findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("&response_type=code&client_id=YOUR_LOLA_APP_KEY&"))
        val redirect = intent.getStringExtra("com.lanretix.android.lola.oidcWebViewRedirectUrl")
        // The query builder gets the live state so a test can return a matching or a wrong one;
        // true means the client took over the redirect.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect + "?" + query(OidcManager.getInstance().oidcParam.state)))
        return awaitResult()
    }

    /** Opens the Custom Tabs activity as the app would; returns it with the browser intent it started. */
    private fun openCustomTabs(): Pair<org.robolectric.android.controller.ActivityController<OidcCustomTabsActivity>, Intent> {
        enableCustomTabs()
        auth.requestAuthentication(callback)
        // Built from the intent the sign-in started; the browser intent it fires is taken next and
        // returned with the controller so tests can drive its lifecycle.
        val tabs = Robolectric.buildActivity(OidcCustomTabsActivity::class.java, awaitStartedActivity()).setup()
        return tabs to shadowOf(tabs.get()).nextStartedActivity
    }

    @Test
    fun a_initLolaReportsAStoreFailureThenInitializes() {
        assertTrue(runCatching { LOLaCore.getInstance().env }.exceptionOrNull() is NotInitializedException)
        // A plain file where the store folder's parent should be makes store creation fail.
        val blocker = File(activity.filesDir, "com_lanretix_android_lola_n").apply { writeText("not a folder") }
        assertFalse(auth.initLola())
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("エラー", shadowOf(dialog).title)
        assertTrue(shadowOf(dialog).message.startsWith("The secure store could not be initialized"))

        blocker.delete()
        // With the file gone, the same call initializes the core in the Release env and creates
        // the recorded store folder.
        assertTrue(auth.initLola())
        assertEquals(LOLaCore.Env.Release, LOLaCore.getInstance().env)
        assertEquals("1.0.0-stand-in", LOLaCore.getInstance().version)
        assertTrue(store!!.isDirectory)
    }

    @Test
    fun b_webViewSignInGivesTheIdTokenAndKeepsTheRefreshToken() {
        assertTrue(auth.initLola())
        auth.deleteAuthData()
        // With no kept data, getAuthToken ends with the code 2 error.
        auth.getAuthToken(callback)
        assertEquals(null to "エラーが発生しました。code=2 message=No authorization code or refresh token", awaitResult())

        // The id token joins the client key and the code C1; the second getAuthToken returns the
        // same token through the kept refresh token.
        assertEquals("id.YOUR_LOLA_APP_KEY.C1" to null, signInWithWebView { "code=C1&state=$it" })
        assertTrue(auth.isRefreshTokenExists())
        auth.getAuthToken(callback)
        assertEquals("id.YOUR_LOLA_APP_KEY.C1" to null, awaitResult())

        auth.deleteAuthData()
        assertFalse(auth.isRefreshTokenExists())
    }

    @Test
    fun c_customTabsSignInRedirectsThroughTheAppLink() {
        assertTrue(auth.initLola())
        val (tabs, browser) = openCustomTabs()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("com.android.chrome", browser.`package`)
        val redirectUri = URLDecoder.decode(OidcManager.getInstance().oidcParam.redirectUri, "UTF-8")
        // The browser URL carries redirect_uri in its kept, encoded form, while the app link below
        // uses the decoded URI.
        assertTrue(browser.dataString!!.contains("&redirect_uri=" + OidcManager.getInstance().oidcParam.redirectUri + "&"))

        val appLink = Intent(Intent.ACTION_VIEW, Uri.parse(redirectUri + "?code=C2&state=" + OidcManager.getInstance().oidcParam.state))
        Robolectric.buildActivity(AppLinksReceiveActivity::class.java, appLink).setup()
        // The intent started after the app link is delivered to the Custom Tabs activity as a new
        // intent, which completes the sign-in with C2.
        tabs.newIntent(shadowOf(activity).nextStartedActivity)
        assertEquals("id.YOUR_LOLA_APP_KEY.C2" to null, awaitResult())
    }

    @Test
    fun d_failedSignInsEndInTheirError() {
        assertTrue(auth.initLola())
        // A wrong state ends with code 57; an error redirect ends with code 56 and carries the
        // server's error and description.
        assertEquals(null to "エラーが発生しました。code=57 message=The state does not match", signInWithWebView { "code=C3&state=wrong" })
        assertEquals(null to "エラーが発生しました。code=56 message=The server returned an error (access_denied: denied by user)",
            signInWithWebView { "error=access_denied&error_description=denied+by+user" })

        val (tabs, _) = openCustomTabs()
        // Returning to the tabs activity without a redirect counts as a cancel; destroying it
        // counts as an interruption.
        tabs.pause().resume()
        assertEquals(null to "Sign-in was canceled", awaitResult())
        val (interrupted, _) = openCustomTabs()
        interrupted.pause().stop().destroy()
        assertEquals(null to "Sign-in was interrupted", awaitResult())

        // The test starts no server on this port, so the check fails and the sign-in ends with the
        // network error.
        System.setProperty("lola.check.url", "http://127.0.0.1:1/latest_version.json")
        auth.requestAuthentication(callback)
        assertEquals(null to "The network is not connected", awaitResult())
    }

    @Test
    fun d_signInReturnsWhileTheProbeIsPending() {
        assertTrue(auth.initLola())
        System.setProperty("lola.check.url", "http://127.0.0.1:" + probe.address.port + "/held")
        // requestAuthentication must return before the latch opens; if it waited for the probe,
        // the test would hang here.
        auth.requestAuthentication(callback)
        held.countDown()
        // Once the probe answers, the WebView sign-in activity is started.
        assertEquals(OidcWebViewActivity::class.java.name, awaitStartedActivity().component!!.className)
        // Clears the OIDC data this unfinished sign-in left behind.
        OidcManager.getInstance().deleteData()
    }

    @Test
    fun e_aRejectedRefreshTokenClearsTheKeptData() {
        assertTrue(auth.initLola())
        signInWithWebView { "code=C4&state=$it" }
        val kept = File(store, "YOUR_LOLA_APP_KEY.rt")
        assertTrue(kept.exists())
        // Overwrites the kept refresh token file so the next refresh is rejected.
        kept.writeText("tampered")
        auth.getAuthToken(callback)
        assertFalse(auth.isRefreshTokenExists())
        // Read without awaiting: the callback has already run when getAuthToken returns, and the
        // rejected token is gone.
        assertEquals(null to "エラーが発生しました。code=55 message=The refresh token is invalid", result)
    }

    @Test
    fun f_coreApiImportsRefreshesAndRejectsNulls() {
        assertTrue(auth.initLola())
        val api = LOLaCore.getInstance().buildApi("importer", "ua")
        // The imported id token carries the buildApi key, here importer, and the AST value.
        assertEquals("id.importer.ast-1", api.importTokenFromAST(ImportParam("ast-1")).idToken)
        assertTrue(api.hasRefreshToken())
        val refreshed = api.refreshAuthToken()
        assertEquals("id.importer.ast-1", refreshed.idToken)
        assertEquals(3600L, refreshed.expiresIn)
        assertTrue(runCatching { api.importTokenFromAST(ImportParam("")) }.exceptionOrNull() is InvalidParameterException)
        assertTrue(runCatching { LOLaCore.getInstance().buildApi(null, "ua") }.exceptionOrNull() is InvalidParameterException)
        // clearAllCache drops the refresh token but leaves the store folder in place.
        LOLaCore.getInstance().clearAllCache()
        assertFalse(api.hasRefreshToken())
        assertTrue(store!!.isDirectory)
    }
}
