/*
 * Binds the service-menu calls to pigeon channels the same way EvergageApi does, through handle
 * and the same codec.
 */
package unnamed

import O9.b_2

/** The service-menu API the Dart side calls. */
interface SynapseApi {
    fun initSdk()
    fun getAuServices(callback: (Result<List<AuService>>) -> Unit)
    fun launchApp(service: AuService, callback: (Result<Unit>) -> Unit)

    companion object {
        val codec: O9.p_2 by lazy { EvergageMessageCodec }

        /** Sets up an instance of `SynapseApi` to handle messages through the `binaryMessenger`. */
        fun setUp(binaryMessenger: b_2, api: SynapseApi) {
            fun on(method: String, call: (args: List<Any?>, reply: (Result<Any?>) -> Unit) -> Unit) =
                binaryMessenger.handle("dev.flutter.pigeon.SynapseApi.$method", codec, call)

            on("initSdk") { _, reply -> api.initSdk(); reply(Result.success(null)) }
            on("getAuServices") { _, reply -> api.getAuServices(reply) }
            // The Unit result becomes a null reply on success; map leaves a failure as it is, so
            // the error list still reaches the caller.
            on("launchApp") { args, reply -> api.launchApp(args[0] as AuService) { reply(it.map { null }) } }
        }
    }
}
