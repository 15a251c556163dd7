/*
 * EvergagePopupContent converts popup content to and from a six-slot positional list. Only
 * campaignId must be non-null; the other five slots accept null.
 */
package unnamed

/** 에버게이지 팝업 컨텐츠 데이터 클래스 */
data class EvergagePopupContent(
	val campaignId: String,
	val evgId: String?,
	val evgImage: String?,
	val evgUrl: String?,
	val evgTitle: String?,
	val evgDate: String?
) {
	companion object {
		fun fromList(__pigeon_list: List<Any?>): EvergagePopupContent {
			// A null or non-String value here throws, unlike the nullable casts that follow.
			val campaignId = __pigeon_list[0] as String
			val evgId = __pigeon_list[1] as String?
			val evgImage = __pigeon_list[2] as String?
			val evgUrl = __pigeon_list[3] as String?
			val evgTitle = __pigeon_list[4] as String?
			val evgDate = __pigeon_list[5] as String?
			return EvergagePopupContent(campaignId, evgId, evgImage, evgUrl, evgTitle, evgDate)
		}
	}
	/**
	 * Must keep the same slot order that fromList reads.
	 */
	fun toList(): List<Any?> {
		return listOf(
			campaignId,
			evgId,
			evgImage,
			evgUrl,
			evgTitle,
			evgDate,
		)
	}
}
