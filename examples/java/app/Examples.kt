/*
 * Drives the app's parts under Robolectric from the host's side and prints each result, asserting
 * nothing. standaloneParts calls parts that need no running activity. flutterStart starts
 * MainActivity with a local server holding the service data, then sends it messages through the
 * dart helper. bankAccountUi builds the bank-account component from its builder, and signInOnce
 * runs a sign-in up to its redirect while a local HTTP server answers the URL in lola.check.url.
 * The tests share no state, and each gets its own Robolectric application.
 */
package app

import android.app.Application
import android.content.Context
import api.ApiError
import app.errors.buildErrorMap
import app.random.RandomNumbers
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import com.google.common.util.concurrent.d_2
import com.salesforce.marketingcloud.toggles.ToggleState
import financial.debug.FinancialConnectionsDebugPrefs
import com.sybedor.synapse.kddi.android.library.preference.ServiceNotificationCacheManager
import org.robolectric.Shadows.shadowOf
import synapse.server.SynapseStubServer
import unnamed.maskAsterisks
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The examples: each part driven from the host's side, printing what came back. */
@RunWith(RobolectricTestRunner::class)
class Examples {

    @Test
    fun standaloneParts() {
        // Drops the error_stacktrace key, so the printed map of a 404 with a body and the context
        // text holds no stack trace.
        println("error map: " + ApiError(404, ApiError.Body("not_found", "No such card", null)).buildErrorMap("while paying").filterKeys { it != "error_stacktrace" })
        println("random: " + RandomNumbers.nextIntBounded(100))
        val context = RuntimeEnvironment.getApplication()
        // A one-row cursor; _id is the column cursor adapters require, and bindView reads column
        // 1, the name.
        val rows = android.database.MatrixCursor(arrayOf("_id", "name")).apply { addRow(arrayOf<Any>(1, "Lake inn")) }
        val adapter = object : app.ui.cursor.LayoutCursorAdapter(context, android.R.layout.simple_list_item_1, rows, false) {
            override fun bindView(view: android.view.View, context: Context, cursor: android.database.Cursor) {
                (view as android.widget.TextView).text = cursor.getString(1)
            }
        }
        // With null as the view to reuse, the adapter has to make a row and bind it, so this
        // prints the name Lake inn.
        println("cursor row: " + (adapter.getView(0, null, android.widget.FrameLayout(context)) as android.widget.TextView).text)
        rows.close()
        // The callback is added before the future is set, and the direct executor runs tasks in
        // the calling thread, so the success line prints during set.
        val future = SettableFuture.create<String>()
        d_2.addCallback(future, object : FutureCallback<String> {
            override fun onSuccess(result: String) = println("future callback: success $result")
            override fun onFailure(t: Throwable) = println("future callback: failure $t")
        }, MoreExecutors.directExecutor())
        future.set("paid")
        println("toggle states: " + ToggleState.getStates())
        val application: Application = RuntimeEnvironment.getApplication()
        // commit writes before it returns, unlike apply, so the FinancialConnectionsDebugPrefs
        // made next reads the override.
        application.getSharedPreferences("FINANCIAL_CONNECTIONS_DEBUG", Context.MODE_PRIVATE).edit()
            .putString("json", """{"financial_connections_override_native":"native"}""").commit()
        println("native override: " + FinancialConnectionsDebugPrefs(application).isNativeOverrideEnabled)
    }

    /** The Dart side's part: sends a message to the app's start and prints the decoded reply. */
    private fun MainActivity.dart(api: String, method: String, vararg args: Any?): List<Any?> =
        callFromDart(api, method, *args).also { println("$api.$method${args.toList()} -> $it") }

    @Test
    fun flutterStart() {
        // Started first, so its service list and notifications are set before the activity exists.
        val server = SynapseStubServer().start()
        // Stays has an https link with a fallback and Wallet has a custom-scheme link with none;
        // launchApp below gets the first item returned.
        server.setServiceList("""{"service_list_items":[
            {"id":"1","category":"Travel","display_name":"Stays","service_name":"stays","link":{"url":"https://stays.example.test","fallback_url":"https://example.test"}},
            {"id":"2","category":"Pay","display_name":"Wallet","service_name":"wallet","link":{"url":"walletapp://open"}}]}""")
        server.setNotifications("""{"service_notifications":[{"id":"n1","service_name":"stays","text":"Winter deals","created_at":"2026-12-01T09:00:00+09:00"}]}""")
        // setup drives the activity through create, start and resume before the calls below.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sdk = z2.e_2.b()
        // Content is published under home and top first, the names that getPopupContent and
        // getRecommend ask for.
        sdk.publish("home", z2.a_2("spring", JSONObject("""{"ID":"42","Title":"Spring sale","url":"https://example.test/sale"}"""), false))
        sdk.publish("top", z2.a_2("recs", JSONObject("""{"RecItemTitle":"For you","RecItems":[{"_id":1,"attributes":{"name":{"value":"Lake inn"},"price":{"value":12000}}}]}"""), false))
        activity.dart("EvergageApi", "getPopupContent", "home")
        activity.dart("EvergageApi", "trackClickthrough", "spring")
        activity.dart("EvergageApi", "getRecommend", "top")
        activity.dart("EvergageApi", "addToCart", "p1", "Lake inn", 12000.0, 1L)
        activity.dart("EvergageApi", "purchase", "o1", "p1", "Lake inn", 12000.0, 1L, 12000.0)
        println("masked: " + Q7.m_2("4000056655664242").maskAsterisks())
        println("campaign server tracked: " + sdk.tracked())

        // initSdk comes first. The first getAuServices reply is only printed; the second reply,
        // taken after waitUntil sees the notification cache filled, is the one used.
        activity.dart("SynapseApi", "initSdk")
        activity.dart("SynapseApi", "getAuServices")
        waitUntil { ServiceNotificationCacheManager(activity).serviceNotificationList != null }
        // Element 0 of the reply is the service list, and its first item goes back to launchApp
        // unchanged.
        val services = activity.dart("SynapseApi", "getAuServices")[0] as List<*>
        activity.dart("SynapseApi", "launchApp", services[0])
        // Robolectric records a started activity instead of running it, so the opened link's data
        // can be read here.
        println("launched: " + shadowOf(activity).nextStartedActivity.dataString)
        waitUntil { server.eventBatches().isNotEmpty() }
        println("service-menu server got: " + server.eventBatches())
        server.stop()
    }

    @Test
    fun bankAccountUi() {
        // Every builder value is set. The lifecycle owner throws if its lifecycle is read, so
        // reaching the print below shows createUi finished without reading it.
        val ui = bankaccount.DaggerBankAccountComponent.builder()
            .application(RuntimeEnvironment.getApplication())
            .paymentConfiguration(Ea.u_2("pk_test_example"))
            .lifecycleOwner(object : androidx.lifecycle.LifecycleOwner { override val lifecycle: androidx.lifecycle.Lifecycle get() = error("not used") })
            .analyticsBuilder(Y7.a_2.a_3("bank_account"))
            .build()
            .createUi()
        println("bank-account UI: key ${ui.paymentConfiguration.publishableKey}, analytics ${ui.collector.request.analytics.product}, " +
            "product usage ${ui.collector.request.productUsage}, repository enabled ${ui.repository.enabled}")
    }

    @Test
    fun signInOnce() {
        // Port 0 takes a free loopback port; the handler answers every path with 200 and, since
        // the length is -1, no body.
        val probe = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0)
        probe.createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
        probe.start()
        // Set before the activity is built, so code that reads lola.check.url during start sees
        // this server.
        System.setProperty("lola.check.url", "http://127.0.0.1:${probe.address.port}/latest_version.json")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The shadow package manager starts empty; this adds an enabled package under that name
        // before sign-in.
        shadowOf(activity.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.android.chrome"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.android.chrome"; enabled = true }
        })
        val auth = app.lola.LolaAuth(activity, lola.SessionStore())
        println("initLola: " + auth.initLola())
        var signedIn: Pair<String?, String?>? = null
        auth.requestAuthentication { token, error -> signedIn = token to error }
        // The browser's part: the sign-in page redirects back with a code.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent peeked above; its redirect URL extra is reused
        // below.
        val intent = shadowOf(activity).nextStartedActivity
        val page = Robolectric.buildActivity(com.lanretix.android.lola.client.oidc.OidcWebViewActivity::class.java, intent).setup().get()
        val webView = page.findViewById<android.webkit.WebView>(app.res.R.id.webView)
        println("sign-in page: " + shadowOf(webView).lastLoadedUrl.take(120) + "...")
        // The redirect must carry the state of the request under way, so the state is read from
        // OidcManager.
        val state = com.lanretix.android.lola.client.oidc.OidcManager.getInstance().oidcParam.state
        // Calling the client with the redirect URL plus a code and that state plays out the page's
        // navigation back to the app.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView,
            intent.getStringExtra("com.lanretix.android.lola.oidcWebViewRedirectUrl") + "?code=example-code&state=" + state)
        waitUntil { signedIn != null }
        println("requestAuthentication -> id token ${signedIn!!.first}, error ${signedIn!!.second}")
        auth.getAuthToken { token, error -> println("getAuthToken (refresh) -> $token, $error") }
        println("refresh token kept: " + auth.isRefreshTokenExists())
        probe.stop(0)
    }
}
