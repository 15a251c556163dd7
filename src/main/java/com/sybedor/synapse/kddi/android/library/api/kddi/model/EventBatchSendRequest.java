/*
 * Gathers events across addEvents calls, which never clear the list, and writes them all as one
 * object with an events array.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A batch of analytics events: {"events": [...]}. */
public class EventBatchSendRequest {
    private final List<Event> mEvents = new ArrayList<>();

    public void addEvents(List<Event> events) {
        mEvents.addAll(events);
    }

    public static String toJson(EventBatchSendRequest request) {
        JSONArray events = new JSONArray();
        try {
            for (Event event : request.mEvents) {
                // Each event's JSON text is parsed back into an object, so it nests as an object
                // rather than as a quoted string.
                events.put(new JSONObject(Event.toJson(event)));
            }
            return new JSONObject().put("events", events).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
