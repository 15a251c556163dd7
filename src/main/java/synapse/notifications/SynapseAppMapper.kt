/*
 * Copies each field between the library's SynapseAppItem and the app's AuService model, in both
 * directions. A round trip keeps the values except for the unread count's integer width and the
 * null handling of lastNotificationId.
 */
package synapse.notifications

import com.sybedor.synapse.kddi.android.library.SynapseAppItem
import unnamed.AuService

object SynapseAppMapper {
    /**
     * A null lastNotificationId becomes an empty string, so converting the result back gives an
     * empty string rather than null.
     */
    fun toModel(item: SynapseAppItem): AuService {
        return AuService(
            id = item.id,
            categoryName = item.categoryName,
            appName = item.appName,
            serviceName = item.serviceName,
            unreadNotificationCount = item.unreadNotificationCount.toLong(),
            notificationTextList = item.notificationTextList,
            darkIconUrl = item.darkIconUrl,
            lightIconUrl = item.lightIconUrl,
            targetUrl = item.targetUrl,
            targetUrlFallback = item.targetUrlFallback,
            lastNotificationId = item.lastNotificationId ?: "",
        )
    }

    fun toSynapseItem(model: AuService): SynapseAppItem {
        // The item is built with its no-argument constructor, and every field is then assigned
        // through its setter.
        return SynapseAppItem().apply {
            id = model.id
            categoryName = model.categoryName
            appName = model.appName
            serviceName = model.serviceName
            // toInt keeps only the low 32 bits. For example, 2147483648L becomes -2147483648.
            unreadNotificationCount = model.unreadNotificationCount.toInt()
            notificationTextList = model.notificationTextList
            darkIconUrl = model.darkIconUrl
            lightIconUrl = model.lightIconUrl
            targetUrl = model.targetUrl
            targetUrlFallback = model.targetUrlFallback
            lastNotificationId = model.lastNotificationId
        }
    }
}
