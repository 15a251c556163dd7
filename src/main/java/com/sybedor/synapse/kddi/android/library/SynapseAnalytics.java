package com.sybedor.synapse.kddi.android.library;

import android.content.Context;

import com.sybedor.synapse.kddi.android.library.api.kddi.ApiCallback;
import com.sybedor.synapse.kddi.android.library.api.kddi.EventApi;
import com.sybedor.synapse.kddi.android.library.api.kddi.model.Event;
import com.sybedor.synapse.kddi.android.library.api.kddi.model.EventBatchSendRequest;
import com.sybedor.synapse.kddi.android.library.util.ConnectivityUtils;
import com.sybedor.synapse.kddi.android.library.util.Logr;
import com.sybedor.synapse.kddi.android.library.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that record various analytics events, and send them over to server when necessary.
 */
public final class SynapseAnalytics {

    /** maximum number of events to queue up (leftover will be discarded) */
    private static final int EVENT_MAX_SIZE = 40;

    /** minimum number of events to be queued up before they are being sent over in a batch. */
    private static final int EVENT_SEND_THRESHOLD = 20;

    /**
     * Process-wide queue shared by all callers; add and clear are done under sEventListLock.
     */
    private static List<Event> sEventList = new ArrayList<>();

    private static final Object sEventListLock = new Object();

    private SynapseAnalytics() {
    }

    /**
     * Send stored events over to the server.
     */
    public static void send(Context context) {
        // A null event adds nothing; forceSend flushes whatever is queued, ignoring the threshold.
        storeEventAndSendIfNecessary(context, null, true, true);
    }

    /**
     * Send event if it is non-null, and sufficient conditions are fulfilled.
     *
     * @param event         event to be stored and send over to server.
     *                      Send all events if this is null.
     * @param allowDup      Whether to allow the same event to be stored multiple times in this
     *                      round of batch sending.
     * @param forceSend     Whether to force send all the events. If false, we'll only send events
     *                      if there are at least #EVENT_SEND_THRESHOLD stored.
     */
    private static void storeEventAndSendIfNecessary(Context context,
                                                     Event event,
                                                     boolean allowDup,
                                                     boolean forceSend) {
        if (context == null) {
            return;
        }
        // Once 40 events are queued, new ones are dropped silently. With allowDup false,
        // duplicates are judged by Event.equals.
        if (event != null) {
            synchronized (sEventListLock) {
                if (sEventList.size() < EVENT_MAX_SIZE && (allowDup || !sEventList.contains(event))) {
                    sEventList.add(event);
                }
            }
        }

        if (sEventList.size() == 0) {
            return; // no events to send
        }

        // For example, with 19 queued and no force, nothing is sent; the 20th event triggers a
        // batch.
        if (sEventList.size() < EVENT_SEND_THRESHOLD && !forceSend) {
            // wait for enough events stored before batch-sending
            return;
        }
        // We have enough events
        // Before we do all the heavy lifting, we have to know whether connectivity is available
        // or not. If not, just wait until it is available!
        if (!ConnectivityUtils.isAvailable(context)) {
            // Without connectivity the queue is left intact for a later call to send.
            return;
        }
        EventBatchSendRequest eventBatchRequest = new EventBatchSendRequest();
        // The batch gets its own copy before the queue is cleared. A failed send only logs, and
        // those events are not put back.
        List<Event> eventListCopy;
        synchronized (sEventListLock) {
            eventListCopy = new ArrayList<>(sEventList);
            sEventList.clear();
        }
        eventBatchRequest.addEvents(eventListCopy);

        EventApi.batchSend(context, eventBatchRequest, new ApiCallback<Void>(){
            @Override
            public void onReceive(Void response) {
                Logr.d("Synapse", "events sent.");
            }

            @Override
            public void onError(int httpCode, String error) {
                Logr.e("Synapse", "failed to send events.");
            }
        });
    }

    /**
     * Record that an service list item's has clicked. This also implies all notifications for this
     * service list item have been read.
     * The item id must be non-null.
     */
    static void trackServiceListItemClickedEvent(Context context,
                                                 String serviceListItemId,
                                                 boolean isDeepLinked,
                                                 String serviceNotificationId) {
        if (context == null || StringUtils.isNullOrEmpty(serviceListItemId)) {
            Logr.e("SynapseAnalytics.trackServiceListItemClickedEvent: should contain nonnull " +
                    "context and serviceListItemId");
            return;
        }
        // Clicks always flush the queue, including any shown or menu events waiting below the
        // threshold.
        storeEventAndSendIfNecessary(
                context,
                Event.newClickServiceListItemEvent(serviceListItemId, isDeepLinked, serviceNotificationId),
                true,
                true);
    }

    /**
     * Send that an individual service list item has shown to user.
     * The item id must be non-null.
     */
    public static void trackServiceListItemShownEvent(Context context,
                                                      String serviceListItemId, String serviceNotificationId) {
        if (context == null || StringUtils.isNullOrEmpty(serviceListItemId)) {
            Logr.e("SynapseAnalytics.trackServiceListItemShownEvent: should contain nonnull " +
                    "context and serviceListItemId");
            return;
        }
        // Shown events are only queued until the threshold is reached or a forced send happens.
        storeEventAndSendIfNecessary(
                context,
                Event.newShowServiceListItemEvent(serviceListItemId, serviceNotificationId),
                true,
                false);
    }

    /**
     * Send that a side menu has opened to the server.
     */
    public static void trackSideMenuOpenedEvent(Context context) {
        // A null context returns before the event is stored.
        storeEventAndSendIfNecessary(
                context,
                Event.newShowMenuEvent(),
                true,
                false);
    }
}
