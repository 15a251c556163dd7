package com.sybedor.synapse.kddi.android.library;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;

import com.sybedor.synapse.kddi.android.library.api.kddi.ApiCallback;
import com.sybedor.synapse.kddi.android.library.api.kddi.DmpStringApi;
import com.sybedor.synapse.kddi.android.library.api.kddi.ServiceListApi;
import com.sybedor.synapse.kddi.android.library.api.kddi.ServiceNotificationApi;
import com.sybedor.synapse.kddi.android.library.api.kddi.model.ServiceList;
import com.sybedor.synapse.kddi.android.library.api.kddi.model.ServiceListItem;
import com.sybedor.synapse.kddi.android.library.api.kddi.model.ServiceNotification;
import com.sybedor.synapse.kddi.android.library.api.kddi.model.ServiceNotificationList;
import com.sybedor.synapse.kddi.android.library.preference.ServiceListCacheManager;
import com.sybedor.synapse.kddi.android.library.preference.ServiceNotificationCacheManager;
import com.sybedor.synapse.kddi.android.library.util.IntentUtils;
import com.sybedor.synapse.kddi.android.library.util.Logr;
import com.sybedor.synapse.kddi.android.library.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Main class to interact with Synapse server.
 */
public final class Synapse {

    private Synapse() {
    }

    /**
     * Builds one display item per service, attaching cached notifications for that service. A null
     * list gives an empty list, and the notification cache is not read.
     */
    private static List<SynapseAppItem> fromServiceListItems(Context context,
                                                             List<ServiceListItem> serviceListItems) {
        List<SynapseAppItem> synapseAppItems = new ArrayList<>();
        if (serviceListItems == null) {
            return synapseAppItems;
        }
        // get notifications sorted in descending order
        List<ServiceNotification> notifications = new ArrayList<>();
        ServiceNotificationCacheManager serviceNotificationCacheManager = new ServiceNotificationCacheManager(context);
        if (serviceNotificationCacheManager.getServiceNotificationList() != null &&
                serviceNotificationCacheManager.getServiceNotificationList().getServiceNotifications() != null) {
            notifications = serviceNotificationCacheManager.getServiceNotificationList().getServiceNotifications();
        }
        // Sorts newest first, so the first notification kept for a service below is its latest.
        // This sorts the cached list in place when the cache returns one.
        Collections.sort(notifications, new ServiceNotificationDescendingComparator());
        // convert
        for (ServiceListItem serviceListItem : serviceListItems) {
            // Read per service, so expiry is judged against the time each item is built.
            long currentTime = new Date().getTime();
            int unreadCount = 0;
            ServiceNotification lastNotification = null;
            List<String> notificationTextList = new ArrayList<>();
            List<ServiceNotification> notificationList = new ArrayList<>();
            for (ServiceNotification notification : notifications) {
                // get service's notifications
                if (!serviceListItem.getServiceName().equals(notification.getServiceName())) {
                    continue;
                }
                // skip expired notifications
                long expiredTime = StringUtils.getTime(notification.getExpiresAt(), -1);
                if (expiredTime >= 0 && currentTime >= expiredTime) {
                    continue;
                }
                notificationList.add(notification);
                notificationTextList.add(notification.getText());
                // Flagged notifications still add their text and can become the last notification,
                // but they do not raise the unread count.
                if (!notification.isIgnoreUnreadCountPerService()) {
                    unreadCount++;
                }
            }
            // Because of the descending sort, index 0 is the newest non-expired notification for
            // this service.
            if (notificationList.size() > 0) {
                lastNotification = notificationList.get(0);
            }
            // A missing icon image or src becomes an empty string rather than null.
            String darkIconUrl = serviceListItem.getDarkIconImage() != null ? StringUtils.nullToEmpty(serviceListItem.getDarkIconImage().getSrc()) : "";
            String lightIconUrl = serviceListItem.getLightIconImage() != null ? StringUtils.nullToEmpty(serviceListItem.getLightIconImage().getSrc()) : "";
            SynapseAppItem synapseAppItem = new SynapseAppItem();
            synapseAppItem.setId(serviceListItem.getId());
            synapseAppItem.setCategoryName(serviceListItem.getCategory());
            synapseAppItem.setAppName(serviceListItem.getDisplayName());
            synapseAppItem.setServiceName(serviceListItem.getServiceName());
            synapseAppItem.setUnreadNotificationCount(unreadCount);
            synapseAppItem.setNotificationTextList(notificationTextList);
            synapseAppItem.setLightIconUrl(lightIconUrl);
            synapseAppItem.setDarkIconUrl(darkIconUrl);
            synapseAppItem.setLastNotificationId(lastNotification == null ? null : lastNotification.getId());
            String targetUrl = serviceListItem.getLink() == null ? null : serviceListItem.getLink().getUrl();
            String targetUrlFallback = serviceListItem.getLink() == null ? null : serviceListItem.getLink().getFallbackUrl();
            // The newest notification's link overrides the service link only where non-empty. URL
            // and fallback are checked separately, so one can come from each source.
            if (lastNotification != null) {
                String lastNotificationTargetUrl = lastNotification.getLink() == null ? null : lastNotification.getLink().getUrl();
                if (!StringUtils.isNullOrEmpty(lastNotificationTargetUrl)) {
                    targetUrl = lastNotificationTargetUrl;
                }
                String lastNotificationTargetUrlFallback = lastNotification.getLink() == null ? null : lastNotification.getLink().getFallbackUrl();
                if (!StringUtils.isNullOrEmpty(lastNotificationTargetUrlFallback)) {
                    targetUrlFallback = lastNotificationTargetUrlFallback;
                }
            }
            // nullToEmpty keeps both target fields non-null for launchApp.
            synapseAppItem.setTargetUrl(StringUtils.nullToEmpty(targetUrl));
            synapseAppItem.setTargetUrlFallback(StringUtils.nullToEmpty(targetUrlFallback));
            synapseAppItems.add(synapseAppItem);
        }
        return synapseAppItems;
    }

    /**
     * Success and failure both report the unread count from the cache. The response body itself is
     * never read here.
     */
    private static void getNotification(Context context, SynapseNotificationCallback callback) {
        ServiceNotificationApi.index(context, new ApiCallback<ServiceNotificationList>() {
            @Override
            public void onReceive(ServiceNotificationList serviceNotificationList) {
                callback.onLoadingNotificationFinished(
                        new ServiceNotificationCacheManager(context).getAllUnreadCount());
            }

            @Override
            public void onError(int httpCode, String error) {
                // fail to connect with server, so send stored data
                callback.onLoadingNotificationFinished(
                        new ServiceNotificationCacheManager(context).getAllUnreadCount());
            }
        });
    }

    /**
     * Launch detailed activity of the given app item.
     * This would implicitly mark the clicked app item's notifications as 'read'.
     * This will also send a click service list item event to the server.
     * @param appItem the app to launch
     * @return the app item with updated unread count and notification text list
     */
    public static SynapseAppItem launchApp(SynapseAppItem appItem, Activity activity) {
        // With no activity or item, the input is returned as is: nothing launches, is tracked or
        // is cleared.
        if (activity == null || appItem == null) {
            return appItem;
        }
        String targetUrl = appItem.getTargetUrl();
        String targetUrlFallback = appItem.getTargetUrlFallback();
        boolean isAppLaunched = false;
        boolean isDeepLinked = false;
        if (!StringUtils.isNullOrEmpty(targetUrl)) {
            // Any scheme other than http or https counts as a deep link. The flag is reset below
            // if no activity can handle it.
            isDeepLinked = !targetUrl.startsWith("http://") && !targetUrl.startsWith("https://");
            try {
                activity.startActivity(IntentUtils.openUrl(targetUrl));
                isAppLaunched = true;
            } catch (ActivityNotFoundException e) {
                isDeepLinked = false;
            }
        }
        // The fallback is tried when the target URL is empty or nothing resolved it. If that also
        // fails, it is only logged, and tracking and clearing still run.
        if (!isAppLaunched) {
            try {
                activity.startActivity(IntentUtils.openUrl(targetUrlFallback));
            } catch (ActivityNotFoundException e) {
                Logr.e("No valid urls to launch app.");
            }
        }
        // Must run before the clearing below, which nulls lastNotificationId. This click event is
        // always force-sent.
        SynapseAnalytics.trackServiceListItemClickedEvent(activity,
                appItem.getId(),
                isDeepLinked,
                appItem.getLastNotificationId()); // store & send analytics data
        // clear unread notifications after event is sent
        ServiceNotificationCacheManager serviceNotificationCacheManager = new ServiceNotificationCacheManager(activity);
        serviceNotificationCacheManager.clearUnreadNotifications(appItem.getServiceName());
        // update current objects' data
        appItem.setNotificationTextList(new ArrayList<String>());
        appItem.setLastNotificationId(null);
        appItem.setUnreadNotificationCount(0);
        return appItem;
    }

    /**
     * Load app list data from Synapse server. App data returned from callback are in the same
     * order as loaded in.
     * @param callback   callback method for data retrieved
     */
    public static void loadList(Context context, SynapseListCallback callback) {
        if (context == null || callback == null) {
            return;
        }
        ServiceListCacheManager serviceListCacheManager = new ServiceListCacheManager(context);
        ServiceList serviceList = serviceListCacheManager.getServiceList();
        final List<ServiceListItem> cachedList;
        // An empty cached list is treated the same as no cache.
        if (serviceList == null || serviceList.getServiceListItems() == null || serviceList.getServiceListItems().size() < 1) {
            cachedList = Collections.emptyList();
        } else {
            cachedList = serviceList.getServiceListItems();
        }
        ServiceListApi.show(context, new ApiCallback<ServiceList>() {
            @Override
            public void onReceive(ServiceList serviceList) {
                // convert to app item list
                if (serviceList.getServiceListItems() != null && serviceList.getServiceListItems().size() > 0) {
                    callback.onLoadingListFinished(fromServiceListItems(context, serviceList.getServiceListItems()));
                } else {
                    callback.onLoadingListFinished(fromServiceListItems(context, cachedList));
                }
            }

            @Override
            public void onError(int httpCode, String error) {
                // fail to connect with server, so send stored data
                callback.onLoadingListFinished(fromServiceListItems(context, cachedList));
            }
        });
    }

    /**
     * Load unread notification count from Synapse server.
     * Would get result from cache when unable to connect to server.
     * @param callback callback method for data retrieved
     */
    public static void loadUnreadNotification(final Context context, final SynapseNotificationCallback callback) {
        if (context == null || callback == null) {
            return;
        }
        // The DMP result is ignored; notification loading proceeds on both success and error.
        DmpStringApi.get(context, new ApiCallback<String>() {
            @Override
            public void onReceive(String dmpString) {
                getNotification(context, callback);
            }

            @Override
            public void onError(int httpCode, String error) {
                getNotification(context, callback);
            }
        });
    }

    // sort notification descending in chronological order
    private static class ServiceNotificationDescendingComparator implements Comparator<ServiceNotification> {
        @Override
        public int compare(ServiceNotification notification1, ServiceNotification notification2) {
            // A null notification or createdAt compares as equal. An unparsable date counts as
            // time 0, so it sorts as oldest.
            if (notification1 == null || notification1.getCreatedAt() == null
                    || notification2 == null || notification2.getCreatedAt() == null) {
                    return 0;
            }
            // Arguments are swapped for descending order, e.g. times 100 and 200 put the 200 one
            // first.
            return Long.compare(StringUtils.getTime(notification2.getCreatedAt(), 0), StringUtils.getTime(notification1.getCreatedAt(), 0));
        }
    }
}
