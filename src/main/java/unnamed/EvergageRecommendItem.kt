/*
 * Pairs a required Long id with optional attributes and converts them to and from a two-element
 * list.
 */
package unnamed

data class EvergageRecommendItem (
  val id: Long,
  val attributes: EvergageRecommendAttributes?
) {
  companion object {
    fun fromList(__pigeon_list: List<Any?>): EvergageRecommendItem {
      // An Int id is widened to Long. A null id or a value of any other type throws.
      val id = (__pigeon_list[0] as? Int)?.toLong() ?: __pigeon_list[0] as Long
      val attributes = __pigeon_list[1] as EvergageRecommendAttributes?
      return EvergageRecommendItem(id, attributes)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      id,
      attributes,
    )
  }
}
