/*
 * Forwards the interface's tracking and content calls to a handler taken from the object that
 * z2.e_2.b() returns. The handler built for the activity is tried first, and the one from sdk.a()
 * is the fallback. Every handler-based method returns silently when both handlers are null, so in
 * that case the popup and recommendation callbacks are never invoked. Content arrives
 * asynchronously through b_2 listeners that are passed to b together with a target string. Popup
 * campaigns are stored by d() as they arrive, so trackClickthrough only finds a campaign after
 * getPopupContent has delivered it.
 */
package app.campaign

import android.app.Activity
import kotlin.jvm.internal.Ref.BooleanRef
import unnamed.EvergageApi
import unnamed.EvergagePopupContent
import unnamed.EvergageRecommend
import z2.a_2
import z2.b_2

class CampaignBridge(
    private val activity: Activity
) : EvergageApi {

    private var sdk = z2.e_2.b()
    /**
     * Either handler may be null, since every use below checks it with ?: or != null, always
     * preferring activityHandler.
     */
    private val activityHandler = sdk.c(activity)
    private val fallbackHandler = sdk.a()

    /*
     * The collection of Campaigns that have been loaded, indexed by the ID.
     */
    private val campaigns: MutableMap<String, a_2> = mutableMapOf()

    /**
     * The shared flag makes the callback fire at most once per getPopupContent request; later
     * deliveries are dropped before h is called or the map changes. When f() is true, the caller
     * gets success(null) and the campaign is not stored.
     */
    private fun onCampaignLoaded(
        campaignHandlerCalled: BooleanRef,
        bridge: CampaignBridge,
        callback: (Result<EvergagePopupContent?>) -> Unit,
        campaign: a_2
    ) {
        if (campaignHandlerCalled.element) {
            return
        } else {
            val client = bridge.activityHandler ?: bridge.fallbackHandler
            client?.h(campaign)
            val popupContent = if (campaign.f()) {
                null
            } else {
                // The key is the same d() value passed as the first constructor argument, so the
                // id handed to callers is the one trackClickthrough looks up.
                campaigns[campaign.d()] = campaign

                // optString returns a default for a missing key instead of throwing, so incomplete
                // campaign data still produces content.
                EvergagePopupContent(
                    campaign.d(),
                    campaign.data.optString("ID"),
                    campaign.data.optString("Image"),
                    campaign.data.optString("url"),
                    campaign.data.optString("Title"),
                    campaign.data.optString("date")
                )
            }
            callback.invoke(Result.success(popupContent))
            campaignHandlerCalled.element = true
        }
    }

    /**
     * There is no once-only guard here, so each listener invocation calls the callback. Parser
     * exceptions are not caught and propagate to whoever invoked the listener.
     */
    private fun onRecItemsLoaded(callback: (Result<EvergageRecommend?>) -> Unit, campaign: a_2) {
        val recItems = if (campaign.f()) {
            null
        } else {
            RecItemParser.parseRecItems(campaign)
        }

        callback.invoke(Result.success(recItems))
    }

    override fun trackAction(action: String) {
        val handler = activityHandler ?: fallbackHandler ?: return
        handler.a(action)
    }

    override fun getRecommend(target: String, callback: (Result<EvergageRecommend?>) -> Unit) {
        val campaignListener = b_2 { onRecItemsLoaded(callback, it) }
        val handler = activityHandler ?: fallbackHandler ?: return
        handler.b(campaignListener, target)
    }

    override fun setUserId(userId: String?) {
        sdk.g(userId)
    }

    override fun getPopupContent(target: String, callback: (Result<EvergagePopupContent?>) -> Unit) {
        // A fresh flag is made per request and captured by its listener, so concurrent requests do
        // not suppress each other.
        val campaignHandlerCalled = BooleanRef()
        val campaignListener = b_2 { onCampaignLoaded(campaignHandlerCalled, this, callback, it) }
        val handler = activityHandler ?: fallbackHandler ?: return
        handler.b(campaignListener, target)
    }

    override fun addToCart(productId: String, productName: String, price: Double, quantity: Long) {
        val product = C2.e_2(productId).apply {
            b = productName
            n = price
        }

        // toInt keeps only the low 32 bits: a quantity of 4294967297 becomes 1.
        val productItem = C2.c_2(product, quantity.toInt())
        val handler = activityHandler ?: fallbackHandler ?: return
        handler.f(productItem)
    }

    override fun trackClickthrough(campaignId: String) {
        // Unknown ids are ignored. This includes campaigns delivered with f() true, because those
        // are never stored.
        val campaign = campaigns[campaignId] ?: return
        val handler = activityHandler ?: fallbackHandler ?: return
        handler.e(campaign)
    }

    override fun viewItem(id: String) {
        val product = C2.e_2(id)
        val client = activityHandler ?: fallbackHandler ?: return
        client.c(product)
    }

    override fun setUserAttribute(attributeName: String, attributeValue: String) {
        sdk.f(attributeName, attributeValue)
    }

    override fun purchase(
        orderId: String,
        productId: String,
        productName: String,
        price: Double,
        quantity: Long,
        total: Double
    ) {
        val product = C2.e_2(productId).apply {
            b = productName
            n = price
        }
        val productItem = C2.c_2(product, quantity.toInt())
        val productItems = listOf(productItem)

        // The order is built only once a handler is chosen, using the same preference as the other
        // methods.
        when {
            activityHandler != null -> {
                val order = C2.d_2(orderId, productItems, total)
                activityHandler.g(order)
            }

            fallbackHandler != null -> {
                val order = C2.d_2(orderId, productItems, total)
                fallbackHandler.g(order)
            }

            else -> {
                return
            }
        }
    }
}
