/*
 * Declares the campaign calls and binds each one to its own pigeon channel named after the method.
 * setUp must run once per messenger before any call arrives, and every handler goes through
 * handle, which decodes the argument list and encodes the reply. Calls with a result pass the
 * reply straight through as the callback, while calls without one reply null as soon as the method
 * returns.
 */
package unnamed

import O9.b_2

/** The campaign API the Dart side calls. */
interface EvergageApi {
    fun getPopupContent(target: String, callback: (Result<EvergagePopupContent?>) -> Unit)
    fun getRecommend(target: String, callback: (Result<EvergageRecommend?>) -> Unit)
    fun trackAction(action: String)
    fun trackClickthrough(campaignId: String)
    fun viewItem(id: String)
    fun addToCart(productId: String, productName: String, price: Double, quantity: Long)
    fun purchase(orderId: String, productId: String, productName: String, price: Double, quantity: Long, total: Double)
    fun setUserId(userId: String?)
    fun setUserAttribute(attributeName: String, attributeValue: String)

    companion object {
        // Resolved on first access; SynapseApi resolves to the same EvergageMessageCodec, and the
        // tests encode their messages with this one.
        val codec: O9.p_2 by lazy { EvergageMessageCodec }

        /** Sets up an instance of `EvergageApi` to handle messages through the `binaryMessenger`. */
        fun setUp(binaryMessenger: b_2, api: EvergageApi) {
            fun on(method: String, call: (args: List<Any?>, reply: (Result<Any?>) -> Unit) -> Unit) =
                binaryMessenger.handle("dev.flutter.pigeon.EvergageApi.$method", codec, call)
            // Numbers may arrive as Int or Long, as the data classes' fromList allow.
            fun long(value: Any?) = (value as Number).toLong()

            // The callback is the reply itself, so the result or its failure goes back unchanged
            // whenever the implementation calls it.
            on("getPopupContent") { args, reply -> api.getPopupContent(args[0] as String, reply) }
            on("getRecommend") { args, reply -> api.getRecommend(args[0] as String, reply) }
            on("trackAction") { args, reply -> api.trackAction(args[0] as String); reply(Result.success(null)) }
            on("trackClickthrough") { args, reply -> api.trackClickthrough(args[0] as String); reply(Result.success(null)) }
            on("viewItem") { args, reply -> api.viewItem(args[0] as String); reply(Result.success(null)) }
            // The price cast has no Number fallback, so only a Double passes; any failed cast
            // throws, and handle sends it back as an error reply.
            on("addToCart") { args, reply ->
                api.addToCart(args[0] as String, args[1] as String, args[2] as Double, long(args[3]))
                reply(Result.success(null))
            }
            on("purchase") { args, reply ->
                api.purchase(args[0] as String, args[1] as String, args[2] as String, args[3] as Double, long(args[4]), args[5] as Double)
                reply(Result.success(null))
            }
            // setUserId alone accepts null, which the nullable cast lets through to the
            // implementation.
            on("setUserId") { args, reply -> api.setUserId(args[0] as String?); reply(Result.success(null)) }
            on("setUserAttribute") { args, reply ->
                api.setUserAttribute(args[0] as String, args[1] as String)
                reply(Result.success(null))
            }
        }
    }
}
