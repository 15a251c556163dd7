/*
 * Once the engine's messenger is ready, stores the application context and registers the two
 * plug-in APIs on the messenger.
 */
package app

import app.campaign.CampaignBridge
import flutter.host.FlutterHostActivity
import flutter.host.InMemoryMessenger
import synapse.notifications.SynapseNotificationLoader
import unnamed.EvergageApi
import unnamed.SynapseApi

/** The app's start: hands its plug-ins to the Flutter engine's messenger. */
class MainActivity : FlutterHostActivity() {
    override fun configureFlutterEngine(messenger: InMemoryMessenger) {
        // Runs first, so the holder is set before any plug-in is registered.
        AppContextHolder.setContext(this)
        EvergageApi.setUp(messenger, CampaignBridge(this))
        SynapseApi.setUp(messenger, SynapseNotificationLoader(this))
    }
}
