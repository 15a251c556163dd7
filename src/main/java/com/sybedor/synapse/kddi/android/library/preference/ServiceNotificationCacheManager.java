/*
 * Keeps a notification list as JSON in the "service_notification_cache" preferences, together with
 * an expiry time. Every read re-parses the stored JSON through notifications(). Clearing a service
 * rewrites the whole list without that service's entries. Because there is no in-memory copy, the
 * count and clear operations see each other's effects at once.
 */
package com.sybedor.synapse.kddi.android.library.preference;

import android.content.Context;

import com.sybedor.synapse.kddi.android.library.api.kddi.model.ServiceNotification;
import com.sybedor.synapse.kddi.android.library.api.kddi.model.ServiceNotificationList;
import com.sybedor.synapse.kddi.android.library.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The cached notifications that are still unread, and when the cache expires. */
public class ServiceNotificationCacheManager extends AbsSharedPreferenceManager {
    private static final String KEY_NOTIFICATIONS = "service_notifications";
    private static final String KEY_EXPIRES_AT = "expires_at";

    public ServiceNotificationCacheManager(Context context) {
        super(context, "service_notification_cache");
    }

    /** The cached notifications, or null when nothing is cached. */
    public ServiceNotificationList getServiceNotificationList() {
        String json = getString(KEY_NOTIFICATIONS);
        return StringUtils.isNullOrEmpty(json) ? null : ServiceNotificationList.fromJson(json);
    }

    public void saveServiceNotificationList(ServiceNotificationList list) {
        saveString(KEY_NOTIFICATIONS, ServiceNotificationList.toJson(list));
    }

    /** Cached notifications not expired and counted per service. */
    public int getAllUnreadCount() {
        int count = 0;
        // Read once, so every notification is checked against the same instant.
        long now = new Date().getTime();
        for (ServiceNotification notification : notifications()) {
            // A missing or unparseable expiry gives -1, which the check below treats as never
            // expiring.
            long expiresAt = StringUtils.getTime(notification.getExpiresAt(), -1);
            // A notification counts when it is not flagged to be ignored and its expiry is absent
            // or still ahead. For example, with expiry 1000, now 999 counts but now 1000 does not.
            if (!notification.isIgnoreUnreadCountPerService() && (expiresAt < 0 || now < expiresAt)) {
                count++;
            }
        }
        return count;
    }

    /** Marks a service's notifications read: they leave the cache. */
    public void clearUnreadNotifications(String serviceName) {
        List<ServiceNotification> unread = new ArrayList<>();
        for (ServiceNotification notification : notifications()) {
            // Keeps every notification of other services. A null serviceName matches none, so the
            // list is rewritten unchanged.
            if (serviceName == null || !serviceName.equals(notification.getServiceName())) {
                unread.add(notification);
            }
        }
        saveServiceNotificationList(new ServiceNotificationList(unread));
    }

    @Override
    public void deleteAll() {
        super.deleteAll();
    }

    public long getExpiresAt() {
        return getLong(KEY_EXPIRES_AT);
    }

    public void saveExpiresAt(long expiresAt) {
        saveLong(KEY_EXPIRES_AT, expiresAt);
    }

    private List<ServiceNotification> notifications() {
        // A null list and a null inner list both become an empty list, so callers can iterate
        // without checks.
        ServiceNotificationList list = getServiceNotificationList();
        return list == null || list.getServiceNotifications() == null
                ? new ArrayList<ServiceNotification>() : list.getServiceNotifications();
    }
}
