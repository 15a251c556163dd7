/*
 * Implements SynapseApi on top of the Synapse library, bound to one Activity. initSdk sets the
 * menu name and the debug and log flags, then looks up the advertising ID on a background thread
 * and passes it to SynapseConfig. getAuServices starts an unread-count load and a list load, and
 * returns the list converted through SynapseAppMapper. launchApp converts a model back to an item
 * and asks the library to open it, with results and exceptions passed through Result callbacks.
 */
package synapse.notifications

import android.app.Activity
import app.AppContextHolder
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.sybedor.synapse.kddi.android.library.Synapse
import com.sybedor.synapse.kddi.android.library.SynapseAppItem
import com.sybedor.synapse.kddi.android.library.SynapseConfig
import com.sybedor.synapse.kddi.android.library.SynapseListCallback
import com.sybedor.synapse.kddi.android.library.SynapseNotificationCallback
import o3.e_2
import o3.f_2
import unnamed.AuService
import unnamed.SynapseApi
import java.io.IOException

class SynapseNotificationLoader(
    private val activity: Activity,
) : SynapseApi {

    /**
     * Nothing in this class assigns this field, so initSdk always passes false for both debug mode
     * and logging.
     */
    private var debugEnabled = false

    override fun initSdk() {
        SynapseConfig.setMenuName("relux_side_menu")
        SynapseConfig.setDebugMode(debugEnabled)
        SynapseConfig.setLogEnabled(debugEnabled)
        // getAdvertisingIdInfo throws if called on the main thread, so it runs on a new thread.
        // The ID can therefore reach SynapseConfig after initSdk has already returned.
        Thread { fetchAdvertisingId() }.start()
    }

    override fun getAuServices(callback: (Result<List<AuService>>) -> Unit) {
        // Only exceptions thrown synchronously by the two load calls reach the catch. The list is
        // delivered through AppListCallback, and the unread count is discarded.
        try {
            Synapse.loadUnreadNotification(activity, UnreadNotificationCallback())
            Synapse.loadList(activity, AppListCallback(callback))
        } catch (e: Exception) {
            callback(Result.failure(e))
        }
    }

    override fun launchApp(service: AuService, callback: (Result<Unit>) -> Unit) {
        try {
            Synapse.launchApp(SynapseAppMapper.toSynapseItem(service), activity)
            // Success is reported as soon as launchApp returns without throwing.
            callback(Result.success(Unit))
        } catch (e: Exception) {
            callback(Result.failure(e))
        }
    }

    private fun fetchAdvertisingId() {
        // Any of the three caught exception types gives null, and the ID is then not set. Other
        // exceptions propagate out of the background thread.
        val info: AdvertisingIdClient.Info? = try {
            AdvertisingIdClient.getAdvertisingIdInfo(AppContextHolder.getContext())
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: e_2) {
            e.printStackTrace()
            null
        } catch (e: f_2) {
            e.printStackTrace()
            null
        }

        val id = info?.id
        // A null or empty ID returns early, so setPlayAdvertisingId is not called.
        if (id.isNullOrEmpty()) return

        // info cannot be null here because id came from it; the elvis only satisfies the nullable
        // type.
        val isLimitAdTracking = info?.isLimitAdTrackingEnabled ?: false
        SynapseConfig.setPlayAdvertisingId(id, isLimitAdTracking)
    }

    private class AppListCallback(
        private val callback: (Result<List<AuService>>) -> Unit,
    ) : SynapseListCallback {
        override fun onLoadingListFinished(list: MutableList<SynapseAppItem>) {
            // Every item is mapped in order, and an empty list yields success with an empty list.
            callback(Result.success(list.map { SynapseAppMapper.toModel(it) }))
        }
    }

    /**
     * This callback exists only because loadUnreadNotification requires one.
     */
    private class UnreadNotificationCallback : SynapseNotificationCallback {
        override fun onLoadingNotificationFinished(unreadCount: Int) {
            // no-op
        }
    }
}
