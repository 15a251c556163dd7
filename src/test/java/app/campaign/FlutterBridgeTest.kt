/*
 * Drives the campaign bridge end to end: each test publishes a campaign into the sdk object, makes
 * channel calls on the started activity, and checks replies against the sdk's tracked log. Other
 * tests parse recommendation JSON directly, round-trip every message type through the codec, and
 * check the mask.
 */
package app.campaign

import Q7.m_2
import app.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AuService
import unnamed.AuServicesResponse
import unnamed.EvergageApi
import unnamed.EvergagePopupContent
import unnamed.EvergageRecommend
import unnamed.EvergageRecommendAttributes
import unnamed.EvergageRecommendItem
import unnamed.maskAsterisks
import z2.a_2

@RunWith(RobolectricTestRunner::class)
class FlutterBridgeTest {
    private val sdk = z2.e_2.b()

    /** The Dart side's call: the encoded argument list in, the decoded reply list out. */
    private fun MainActivity.call(method: String, vararg args: Any?): List<Any?> {
        var reply: List<Any?>? = null
        messenger.sendFromDart("dev.flutter.pigeon.EvergageApi.$method", EvergageApi.codec.encodeMessage(args.toList())) {
            reply = EvergageApi.codec.decodeMessage(it) as List<Any?>
        }
        // No waiting here: the reply must arrive before sendFromDart returns, or reply!! throws.
        return reply!!
    }

    private fun recItems(attributes: String) =
        JSONObject("""{"RecItemTitle":"Stays","RecItems":[{"_id":7,"attributes":$attributes}]}""")

    @Test
    fun dartCallsReachTheCampaignBridgeThroughTheStart() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        sdk.publish("home", a_2("c1", JSONObject("""{"ID":"e1","Image":"i.png","url":"https://x","Title":"Sale","date":"2026"}"""), false))
        // The JSON keys ID, Image, url, Title and date fill the popup fields in that order, and
        // serving the popup logs an impression.
        assertEquals(listOf(EvergagePopupContent("c1", "e1", "i.png", "https://x", "Sale", "2026")), activity.call("getPopupContent", "home"))
        assertEquals("impression c1", sdk.tracked().last())

        activity.call("trackClickthrough", "c1")
        // A clickthrough for a campaign never served is not logged, so the last entry stays the c1
        // clickthrough.
        activity.call("trackClickthrough", "unknown")
        assertEquals("clickthrough c1", sdk.tracked().last())

        sdk.publish("control", a_2("c2", JSONObject(), true))
        // Campaign c2, published with true, gives a [null] reply, yet an impression is logged and
        // its clickthrough is not.
        assertEquals(listOf(null), activity.call("getPopupContent", "control"))
        activity.call("trackClickthrough", "c2")
        assertEquals("impression c2", sdk.tracked().last())

        sdk.publish("recs", a_2("c3", recItems("""{"price":{"value":1200}}"""), false))
        val recommend = activity.call("getRecommend", "recs")[0] as EvergageRecommend
        assertEquals("Stays", recommend.title)
        // A whole-number price in the JSON comes back as the Long 1200.
        assertEquals(1200L, recommend.items!![0]!!.attributes!!.price)

        activity.call("trackAction", "opened")
        // Quantity goes as Int here and as Long in purchase; both reach the API as 2 through the
        // long helper.
        activity.call("addToCart", "p1", "Room", 99.5, 2)
        activity.call("purchase", "o1", "p1", "Room", 99.5, 2L, 199.0)
        assertEquals(listOf("action opened", "addToCart 2 x p1 Room @99.5", "purchase o1 [2 x p1 Room @99.5] total 199.0"), sdk.tracked().takeLast(3))

        // A number where a String is expected fails the cast; the reply is the three-item error
        // list led by the exception's class name.
        val failure = activity.call("trackAction", 5)
        assertEquals(listOf("ClassCastException"), failure.take(1))
        assertEquals(3, failure.size)
    }

    @Test
    fun recItemsGiveValuesNullsOrThrow() {
        val parsed = RecItemParser.parseRecItems(a_2("r", recItems("""{"name":{"value":"Inn"},"rating":{"value":4.5}}"""), false))
        val attributes = parsed.items!![0]!!.attributes!!
        assertEquals(listOf("Inn", 4.5, null), listOf(attributes.name, attributes.rating, attributes.price))
        assertEquals(7L, parsed.items!![0]!!.id)
        // RecItems without RecItemTitle gives an empty title rather than null.
        assertEquals("", RecItemParser.parseRecItems(a_2("r", JSONObject("""{"RecItems":[]}"""), false)).title)
        // A price object lacking value makes parsing throw instead of yielding null.
        assertTrue(runCatching { RecItemParser.parseRecItems(a_2("r", recItems("""{"price":{}}"""), false)) }.isFailure)
    }

    @Test
    fun codecRoundTripsEveryMessageType() {
        val attributes = EvergageRecommendAttributes("Inn", 3, "Tokyo", "Shinjuku", "2", 4.5, "i.png", 1000, 1, 2, 3, 4, 5, 6, 7, 8, 9, 1.0, 2.0, 3.0, 4.0, 5.0)
        val service = AuService("s1", "cat", "app", "svc", 3, listOf("hi", null), "d.png", "l.png", "https://t", "https://f", "n9", 2)
        val values = listOf(
            service,
            AuServicesResponse(listOf(service, null), false),
            EvergageRecommend("Stays", listOf(EvergageRecommendItem(7, attributes), null)),
            EvergageRecommendItem(8, null),
            attributes,
            EvergagePopupContent("c1", null, "i.png", null, "t", null),
            mapOf("k" to listOf(1, 2L, true, null, "ü"))
        )
        for (value in values) {
            // equals must hold after the round trip, so the Int 1 and the Long 2L have to keep
            // their types and the null list entries must survive.
            assertEquals(value, EvergageApi.codec.decodeMessage(EvergageApi.codec.encodeMessage(value)))
        }
    }

    @Test
    fun maskTurnsAsterisksIntoBullets() {
        // Sixteen characters in; twelve bullets and the last four characters out.
        assertEquals("••••••••••••4242", m_2("4000056655664242").maskAsterisks())
    }
}
