/*
 * Reads one notification from JSON and writes it back under the same keys, so a stored copy parses
 * to the same values. Strings fall back to null, and toJson leaves null ones out through putOpt.
 * The flag defaults to false when missing and is always written. Dates stay as the text received,
 * and the link reuses ServiceListItem.Link both ways.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One notification of a service: {"id", "service_name", "text", "created_at", "expires_at"
 * (ISO 8601), "ignore_unread_count_per_service", "link"}.
 */
public class ServiceNotification {
    private String mId;
    private String mServiceName;
    private String mText;
    private String mCreatedAt;
    private String mExpiresAt;
    private boolean mIgnoreUnreadCountPerService;
    private ServiceListItem.Link mLink;

    static ServiceNotification fromJson(JSONObject json) {
        ServiceNotification notification = new ServiceNotification();
        // A null fallback keeps absent keys null, unlike ServiceListItem, where they become empty
        // strings.
        notification.mId = json.optString("id", null);
        notification.mServiceName = json.optString("service_name", null);
        notification.mText = json.optString("text", null);
        notification.mCreatedAt = json.optString("created_at", null);
        notification.mExpiresAt = json.optString("expires_at", null);
        notification.mIgnoreUnreadCountPerService = json.optBoolean("ignore_unread_count_per_service");
        notification.mLink = ServiceListItem.Link.fromJson(json.optJSONObject("link"));
        return notification;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject()
                .putOpt("id", mId)
                .putOpt("service_name", mServiceName)
                .putOpt("text", mText)
                .putOpt("created_at", mCreatedAt)
                .putOpt("expires_at", mExpiresAt)
                .put("ignore_unread_count_per_service", mIgnoreUnreadCountPerService)
                .putOpt("link", mLink == null ? null : mLink.toJson());
    }

    public String getId() {
        return mId;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public String getText() {
        return mText;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public String getExpiresAt() {
        return mExpiresAt;
    }

    public boolean isIgnoreUnreadCountPerService() {
        return mIgnoreUnreadCountPerService;
    }

    public ServiceListItem.Link getLink() {
        return mLink;
    }
}
