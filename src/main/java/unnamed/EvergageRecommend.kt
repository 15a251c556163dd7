/*
 * EvergageRecommend holds a title and an optional item list, both moved through a two-slot
 * positional list in matching order.
 */
package unnamed

data class EvergageRecommend (
	val title: String,
	val items: List<EvergageRecommendItem?>? = null
)
 {
	companion object {
		fun fromList(__pigeon_list: List<Any?>): EvergageRecommend {
			val title = __pigeon_list[0] as String
			// A null value yields absent items; element types go unchecked by this cast.
			val items = __pigeon_list[1] as List<EvergageRecommendItem?>?
			return EvergageRecommend(title, items)
		}
	}
	fun toList(): List<Any?> {
		return listOf(
			title,
			items,
		)
	}
}
