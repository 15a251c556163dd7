package app

import app.campaign.CampaignBridge
import flutter.host.FlutterHostActivity
import flutter.host.InMemoryMessenger
import unnamed.EvergageApi

/** The app's start: hands its plug-ins to the Flutter engine's messenger. */
class MainActivity : FlutterHostActivity() {
    override fun configureFlutterEngine(messenger: InMemoryMessenger) {
        EvergageApi.setUp(messenger, CampaignBridge(this))
    }
}
