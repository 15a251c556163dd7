/*
 * AuService converts a service record to and from a positional list. fromList reads twelve slots
 * by index, and toList writes the same fields in the same order, so the two stay in step. A list
 * produced by toList can be passed straight back to fromList.
 */
package unnamed

/** 인증허브 서비스 모델 */
data class AuService(
	val id: String,
	val categoryName: String,
	val appName: String,
	val serviceName: String,
	val unreadNotificationCount: Long,
	val notificationTextList: List<String?>,
	val darkIconUrl: String,
	val lightIconUrl: String,
	val targetUrl: String,
	val targetUrlFallback: String,
	val lastNotificationId: String,
	val index: Long? = null
) {
	companion object {
		/**
		 * The list needs at least twelve elements. Slot 11 is always read even though index
		 * defaults to null, so a shorter list throws instead of using the default. A null or
		 * wrongly typed value in any non-nullable slot also throws.
		 */
		fun fromList(__pigeon_list: List<Any?>): AuService {
			val id = __pigeon_list[0] as String
			val categoryName = __pigeon_list[1] as String
			val appName = __pigeon_list[2] as String
			val serviceName = __pigeon_list[3] as String
			// NOTE: pigeon에서 Long 대신 Int로 넘어오는 경우가 있어 Long으로 변환함.
			val unreadNotificationCount = if (__pigeon_list[4] is Int) (__pigeon_list[4] as Int).toLong() else __pigeon_list[4] as Long
			// Only the List type is checked here; element types are erased, so a non-String
			// element surfaces later when it is read.
			val notificationTextList = __pigeon_list[5] as List<String?>
			val darkIconUrl = __pigeon_list[6] as String
			val lightIconUrl = __pigeon_list[7] as String
			val targetUrl = __pigeon_list[8] as String
			val targetUrlFallback = __pigeon_list[9] as String
			val lastNotificationId = __pigeon_list[10] as String
			// NOTE: pigeon에서 Long 대신 Int로 넘어오는 경우가 있어 Long으로 변환함.
			val index = if (__pigeon_list[11] is Int) (__pigeon_list[11] as Int).toLong() else __pigeon_list[11] as Long?
			return AuService(id, categoryName, appName, serviceName, unreadNotificationCount, notificationTextList, darkIconUrl, lightIconUrl, targetUrl, targetUrlFallback, lastNotificationId, index)
		}
	}
	/**
	 * Slot order here must match the indices fromList reads.
	 */
	fun toList(): List<Any?> {
		return listOf(
			id,
			categoryName,
			appName,
			serviceName,
			unreadNotificationCount,
			notificationTextList,
			darkIconUrl,
			lightIconUrl,
			targetUrl,
			targetUrlFallback,
			lastNotificationId,
			index,
		)
	}
}
