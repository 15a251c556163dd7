/*
 * Converts a campaign's JSON data into a recommendation model. It produces one item per element of
 * the RecItems array, each with an _id and optional attribute values, plus a title. The public
 * entry point only delegates, so JSON exceptions reach the caller of parseRecItems.
 */
package app.campaign

import unnamed.EvergageRecommend
import unnamed.EvergageRecommendAttributes
import unnamed.EvergageRecommendItem
import z2.a_2

object RecItemParser {
    fun parseRecItems(campaign: a_2): EvergageRecommend {
        return parseRecItemsOrThrow(campaign)
    }

    /**
     * Required parts use get methods, which throw JSONException when a value is missing or of the
     * wrong type. These are the RecItems array, each element as an object, its attributes object,
     * and a numeric _id.
     */
    private fun parseRecItemsOrThrow(campaign: a_2): EvergageRecommend {
        // ここでAPIの構造変更を検出しシステムエラーにする
        val itemsArray = campaign.data.getJSONArray("RecItems")

        // An empty array yields an empty item list, and items keep the array's order.
        val items = (0 until itemsArray.length()).map { i ->
            val item = itemsArray.getJSONObject(i)
            // A missing attributes object fails the whole parse, not just this item.
            val attributes = item.getJSONObject("attributes")

            // Each attribute is read with optJSONObject, so an absent key gives null. However, a
            // present attribute lacking a usable value still throws. For example,
            // {"price":{"value":1200}} gives price 1200, a missing "price" gives null, and
            // {"price":{}} throws.
            EvergageRecommendItem(
                attributes = EvergageRecommendAttributes(
                    name = attributes.optJSONObject("name")?.getString("value"),
                    grade = attributes.optJSONObject("grade")?.getLong("value"),
                    prefectureName = attributes.optJSONObject("prefectureName")?.getString("value"),
                    largeAreasName = attributes.optJSONObject("largeAreasName")?.getString("value"),
                    rating = attributes.optJSONObject("rating")?.getDouble("value"),
                    roomMinCapacity = attributes.optJSONObject("roomMinCapacity")?.getString("value"),
                    imageUrl = attributes.optJSONObject("imageUrl")?.getString("value"),
                    price = attributes.optJSONObject("price")?.getLong("value"),
                    greenRegularPrice = attributes.optJSONObject("greenRegularPrice")?.getLong("value"),
                    goldRegularPrice = attributes.optJSONObject("goldRegularPrice")?.getLong("value"),
                    platinumRegularPrice = attributes.optJSONObject("platinumRegularPrice")?.getLong("value"),
                    diamondRegularPrice = attributes.optJSONObject("diamondRegularPrice")?.getLong("value"),
                    unloginPrice = attributes.optJSONObject("unloginPrice")?.getLong("value"),
                    greenPrice = attributes.optJSONObject("greenPrice")?.getLong("value"),
                    goldPrice = attributes.optJSONObject("goldPrice")?.getLong("value"),
                    platinumPrice = attributes.optJSONObject("platinumPrice")?.getLong("value"),
                    diamondPrice = attributes.optJSONObject("diamondPrice")?.getLong("value"),
                    unloginPoint = attributes.optJSONObject("unloginPoint")?.getDouble("value"),
                    greenPoint = attributes.optJSONObject("greenPoint")?.getDouble("value"),
                    goldPoint = attributes.optJSONObject("goldPoint")?.getDouble("value"),
                    platinumPoint = attributes.optJSONObject("platinumPoint")?.getDouble("value"),
                    diamondPoint = attributes.optJSONObject("diamondPoint")?.getDouble("value")
                ),
                id = item.getLong("_id")
            )
        }

        // optString lets a missing title pass without failing the parse, unlike the items.
        return EvergageRecommend(
            title = campaign.data.optString("RecItemTitle"),
            items = items
        )
    }
}
