/*
 * Test helpers that play the caller of the app's channels and pump the Robolectric main looper
 * until asynchronous replies land.
 */
package app

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import unnamed.EvergageApi

/** Plays the Dart side: sends [args] to the app's [api] and waits (running the main looper) for the decoded reply. */
fun MainActivity.callFromDart(api: String, method: String, vararg args: Any?): List<Any?> {
    var reply: List<Any?>? = null
    // Both APIs use EvergageMessageCodec, so this codec also fits calls to SynapseApi.
    messenger.sendFromDart("dev.flutter.pigeon.$api.$method", EvergageApi.codec.encodeMessage(args.toList())) {
        reply = EvergageApi.codec.decodeMessage(it) as List<Any?>
    }
    waitUntil { reply != null }
    return reply!!
}

/** Runs the main looper until [condition] holds, for at most 10 seconds. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        // Replies posted to the main looper only run when it is idled; the 5 ms sleep lets worker
        // threads advance between polls.
        shadowOf(Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
    }
}
