/*
 * Adapts a plain callback to a messenger handler, so every API method shares one decoding,
 * reply-wrapping and error path.
 */
package unnamed

import O9.b_2

/**
 * Registers the handler of one API method on a messenger, in pigeon's way: the message is the
 * argument list encoded with [codec]; the reply is `[result]`, or `[class, message, details]` when
 * the call fails.
 */
internal fun b_2.handle(
    channel: String,
    codec: O9.p_2,
    call: (args: List<Any?>, reply: (Result<Any?>) -> Unit) -> Unit
) {
    setMessageHandler(channel) { message, reply ->
        val send: (Result<Any?>) -> Unit = { result ->
            val wrapped = result.fold(
                { listOf(it) },
                { listOf(it.javaClass.simpleName, it.toString(), "Cause: " + it.cause + ", Stacktrace: " + it.stackTraceToString()) }
            )
            reply.reply(codec.encodeMessage(wrapped))
        }
        try {
            // A null message counts as no arguments; a decode or cast failure, or a throw from
            // call, is caught and replied as the three-item failure list.
            call(codec.decodeMessage(message) as List<Any?>? ?: emptyList(), send)
        } catch (error: Throwable) {
            send(Result.failure(error))
        }
    }
}
