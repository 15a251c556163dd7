/*
 * Wraps the notification array for parsing and writing; a null list inside marks JSON that did not
 * parse, and an empty list marks an empty array.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The notifications: {"service_notifications": [...]}, from the server and the cache alike. */
public class ServiceNotificationList {
    private List<ServiceNotification> mServiceNotifications;

    /**
     * Stores the list as given, without copying.
     */
    public ServiceNotificationList(List<ServiceNotification> serviceNotifications) {
        mServiceNotifications = serviceNotifications;
    }

    /** Notifications are null when the JSON does not parse or has no list. */
    public static ServiceNotificationList fromJson(String json) {
        try {
            JSONArray items = new JSONObject(json).getJSONArray("service_notifications");
            List<ServiceNotification> notifications = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                // One entry that is not an object makes the whole result a null list, not a
                // shorter one.
                notifications.add(ServiceNotification.fromJson(items.getJSONObject(i)));
            }
            return new ServiceNotificationList(notifications);
        } catch (JSONException | NullPointerException e) {
            return new ServiceNotificationList(null);
        }
    }

    /**
     * Needs a non-null list, since one made from unparsable JSON would make the loop throw. An
     * empty list gives {"service_notifications":[]}.
     */
    public static String toJson(ServiceNotificationList list) {
        JSONArray items = new JSONArray();
        try {
            for (ServiceNotification notification : list.getServiceNotifications()) {
                items.put(notification.toJson());
            }
            return new JSONObject().put("service_notifications", items).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<ServiceNotification> getServiceNotifications() {
        return mServiceNotifications;
    }
}
