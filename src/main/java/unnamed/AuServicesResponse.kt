/*
 * AuServicesResponse wraps AuService entries and an error flag, and converts them to and from a
 * two-slot list.
 */
package unnamed

data class AuServicesResponse (
	val list: List<AuService?>,
	val isError: Boolean
)  {
	companion object {
		fun fromList(__pigeon_list: List<Any?>): AuServicesResponse {
			// Elements are not checked, so raw entries only fail when accessed.
			val list = __pigeon_list[0] as List<AuService?>
			val isError = __pigeon_list[1] as Boolean
			return AuServicesResponse(list, isError)
		}
	}
	fun toList(): List<Any?> {
		return listOf(
			list,
			isError,
		)
	}
}
