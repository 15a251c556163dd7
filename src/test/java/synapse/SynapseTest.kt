/*
 * Runs the app's Dart-facing service-list API against a local stub server that serves a fixed
 * service list and notification feed and records requests and event batches. Each test starts the
 * server and a fresh MainActivity, calls the API through callFromDart or the library directly, and
 * waits for asynchronous results with waitUntil. The cases cover how notifications shape each
 * service entry, the cache when the server changes or stops, launching with its click event,
 * batching of shown events, and an adapter built on SynapseListAdapter.
 */
package synapse

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.MainActivity
import app.callFromDart
import app.waitUntil
import com.sybedor.synapse.kddi.android.library.Synapse
import com.sybedor.synapse.kddi.android.library.SynapseAnalytics
import com.sybedor.synapse.kddi.android.library.SynapseAppItem
import com.sybedor.synapse.kddi.android.library.SynapseConfig
import com.sybedor.synapse.kddi.android.library.SynapseListAdapter
import com.sybedor.synapse.kddi.android.library.SynapseViewHolder
import com.sybedor.synapse.kddi.android.library.preference.ServiceNotificationCacheManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import synapse.server.SynapseStubServer
import unnamed.AuService

@RunWith(RobolectricTestRunner::class)
class SynapseTest {
    private lateinit var server: SynapseStubServer
    private lateinit var activity: MainActivity

    /**
     * Wallet has an empty url and no icons, so it exercises the fallback and empty defaults.
     */
    private val services = """{"service_list_items":[
        {"id":"1","category":"Shop","display_name":"Mall","service_name":"mall","dark_icon_image":{"src":"d1.png"},"light_icon_image":{"src":"l1.png"},"link":{"url":"mallapp://home","fallback_url":"https://mall.test"}},
        {"id":"2","category":"Pay","display_name":"Wallet","service_name":"wallet","link":{"url":"","fallback_url":"https://wallet.test"}}]}"""
    /**
     * n3's expiry has passed and n4 is excluded from unread counts. The tests expect n3 dropped,
     * n4 listed but not counted, and n1 and n2 counted, giving 2.
     */
    private val notifications = """{"service_notifications":[
        {"id":"n1","service_name":"mall","text":"old sale","created_at":"2026-01-01T00:00:00+09:00"},
        {"id":"n2","service_name":"mall","text":"new sale","created_at":"2026-02-01T00:00:00+09:00","link":{"url":"mallapp://sale"}},
        {"id":"n3","service_name":"mall","text":"expired","created_at":"2026-03-01T00:00:00+09:00","expires_at":"2020-01-01T00:00:00+09:00"},
        {"id":"n4","service_name":"mall","text":"info","created_at":"2025-01-01T00:00:00+09:00","ignore_unread_count_per_service":true}]}"""

    @Before
    fun startServerAndApp() {
        server = SynapseStubServer().start()
        server.setServiceList(services)
        server.setNotifications(notifications)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SynapseAnalytics.send(activity)
        waitUntil { true }
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Flattens every batch received, in arrival order, into its events; each batch is a JSON
     * object holding an events array.
     */
    private fun events() = server.eventBatches().flatMap { batch ->
        JSONObject(batch).getJSONArray("events").let { array -> (0 until array.length()).map { array.getJSONObject(it) } }
    }

    /**
     * Element 0 of the reply list is the Dart-side result, cast unchecked to a list of AuService.
     */
    private fun services(): List<AuService> = activity.callFromDart("SynapseApi", "getAuServices")[0] as List<AuService>

    /** The list and the notifications load side by side: those cached by one call are attached from the next one on. */
    private fun servicesWithNotifications(): List<AuService> {
        services()
        waitUntil { ServiceNotificationCacheManager(activity).serviceNotificationList != null }
        return services()
    }

    @Test
    fun dartGetsTheServerListWithNotificationsAndDmpString() {
        activity.callFromDart("SynapseApi", "initSdk")
        waitUntil { SynapseConfig.getPlayAdvertisingId().isNotEmpty() }
        assertEquals("relux_side_menu", SynapseConfig.getMenuName())

        // Texts are expected newest first without n3. The last id and target url are expected from
        // the newest notification, n2, over the service's own link, while the fallback and icon
        // come from the service entry.
        val (mall, wallet) = servicesWithNotifications()
        assertEquals(listOf("new sale", "old sale", "info"), mall.notificationTextList)
        assertEquals(listOf(2L, "n2", "mallapp://sale", "https://mall.test", "d1.png"), listOf(mall.unreadNotificationCount, mall.lastNotificationId, mall.targetUrl, mall.targetUrlFallback, mall.darkIconUrl))
        assertEquals(listOf("Wallet", 0L, "", "", "https://wallet.test"), listOf(wallet.appName, wallet.unreadNotificationCount, wallet.lightIconUrl, wallet.targetUrl, wallet.targetUrlFallback))

        // single also fails unless the two services() calls fetched notifications only once.
        val idSyncs = server.requests().filter { it.contains("/aux/idsync") }
        assertEquals(1, idSyncs.size)
        assertTrue(idSyncs[0].contains("xuid=anid%3A" + SynapseConfig.getPlayAdvertisingId()))
        assertTrue(server.requests().single { it.contains("service_notifications.json") }.contains("synapse_kddi_dmp_string=dmp-"))
    }

    @Test
    fun cacheAnswersWhenTheServerIsDown() {
        // With a cache lifetime of 0, the next call fetches the new list. After the server stops,
        // that list and the unread count of 2 still come from the cache.
        server.setCacheSeconds(0)
        assertEquals(listOf("Mall", "Wallet"), servicesWithNotifications().map { it.appName })
        server.setServiceList("""{"service_list_items":[{"id":"3","display_name":"Points","service_name":"points","link":{"url":"","fallback_url":"https://points.test"}}]}""")
        assertEquals(listOf("Points"), services().map { it.appName })
        server.stop()
        assertEquals(listOf("Points"), services().map { it.appName })
        assertEquals(2, ServiceNotificationCacheManager(activity).allUnreadCount)
    }

    @Test
    fun launchOpensTheUrlSendsTheClickAndClearsUnread() {
        val (mall, wallet) = servicesWithNotifications()
        // Mall opens n2's link; Wallet's empty url opens its fallback.
        assertEquals(listOf(null), activity.callFromDart("SynapseApi", "launchApp", mall))
        assertEquals("mallapp://sale", shadowOf(activity).nextStartedActivity.dataString)
        activity.callFromDart("SynapseApi", "launchApp", wallet)
        assertEquals("https://wallet.test", shadowOf(activity).nextStartedActivity.dataString)
        // Clicks go out without waiting for twenty events. The exact string compare relies on
        // Android's JSONObject keeping insertion order.
        waitUntil { events().size == 2 }
        assertEquals("""{"tag_name":"click_service_list_item","service_list_item_id":"1","service_notification_id":"n2","is_deep_link":true}""", events()[0].toString())
        assertEquals(false, events()[1].getBoolean("is_deep_link"))
        assertTrue(server.requests().last().contains("cookie=synapse_kddi_uuid="))

        // Launching mall directly through the library clears its unread count in the returned
        // item, in the cache, and in what Dart reads next.
        val unread = Synapse.launchApp(SynapseAppItem().apply { id = "1"; serviceName = "mall"; targetUrl = "mallapp://x" }, activity)
        assertEquals(0, unread.unreadNotificationCount)
        assertEquals(0, ServiceNotificationCacheManager(activity).allUnreadCount)
        assertEquals(0L, services()[0].unreadNotificationCount)
    }

    @Test
    fun shownEventsBatchAtTwentyAndQueueAtMostForty() {
        // The 19 shown events plus the menu open make 20, expected as one batch with show_menu
        // last.
        repeat(19) { SynapseAnalytics.trackServiceListItemShownEvent(activity, "s$it", null) }
        SynapseAnalytics.trackSideMenuOpenedEvent(activity)
        waitUntil { server.eventBatches().size == 1 }
        assertEquals(20, events().size)
        assertEquals("show_menu", events()[19].getString("tag_name"))

        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = connectivity.activeNetworkInfo
        // The 45 events queued offline are expected to be cut to 40, so the total grows from 20 to
        // 60.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        repeat(45) { SynapseAnalytics.trackServiceListItemShownEvent(activity, "t$it", "n") }
        shadowOf(connectivity).setActiveNetworkInfo(online)
        SynapseAnalytics.send(activity)
        waitUntil { server.eventBatches().size == 2 }
        assertEquals(60, events().size)
    }

    private class Holder(val text: TextView) : SynapseViewHolder(text)

    private class AppAdapter(activity: MainActivity, listener: Listener) : SynapseListAdapter<Holder>(activity, listener) {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup) = Holder(TextView(context))
        override fun onBindViewHolder(viewHolder: Holder, item: SynapseAppItem) {
            viewHolder.text.text = item.appName + " " + item.unreadNotificationCount
        }
    }

    @Test
    fun adapterTracksFirstShownPositionsAndLaunchesOnClick() {
        val launched = mutableListOf<String>()
        val adapter = AppAdapter(activity) { launched.add(it) }
        // Starting at -1 lets the wait tell a pending callback from a real count of 0.
        var unread = -1
        Synapse.loadUnreadNotification(activity) { unread = it }
        waitUntil { unread >= 0 }
        assertEquals(2, unread)
        var items: List<SynapseAppItem>? = null
        Synapse.loadList(activity) { items = it }
        waitUntil { items != null }
        adapter.setItems(items)
        val parent = FrameLayout(activity)
        val first = adapter.getView(0, null, parent)
        val second = adapter.getView(1, null, parent)
        // Rebinding position 0 through its own view adds no show event. Only first displays are
        // tracked: show 1, show 2, then the click on 2.
        adapter.getView(0, first, parent)
        assertEquals("Mall 2", (first as TextView).text)

        second.performClick()
        waitUntil { server.eventBatches().isNotEmpty() }
        assertEquals(listOf("show_service_list_item 1", "show_service_list_item 2", "click_service_list_item 2"), events().map { it.getString("tag_name") + " " + it.getString("service_list_item_id") })
        assertEquals(listOf("wallet"), launched)
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }
}
