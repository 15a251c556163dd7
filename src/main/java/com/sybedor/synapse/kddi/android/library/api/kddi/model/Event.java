/*
 * Models an analytics event as a tag name plus an optional service list item id, notification id
 * and deep-link flag. Events come from three static factories, one per TagName value, and each
 * factory sets only the fields its event uses. toJson serializes whatever fields are set, and
 * equals compares only the fields that matter for the event's tag.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi.model;

import com.sybedor.synapse.kddi.android.library.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Event {
    private static final String KEY_IS_DEEP_LINK = "is_deep_link";
    private static final String KEY_SERVICE_LIST_ITEM_ID = "service_list_item_id";
    private static final String KEY_SERVICE_NOTIFICATION_ID = "service_notification_id";
    private static final String KEY_TAG_NAME = "tag_name";
    /**
     * Boxed so it can stay null for events built without a deep-link flag, which toJson then
     * leaves out.
     */
    private Boolean mIsDeepLink;
    private String mServiceListItemId;
    private String mServiceNotificationId;
    private String mTagName;

    /**
     * Private so events are built through the factories, though the public setters can still
     * change any field afterwards.
     */
    private Event() {
    }

    public static Event newClickServiceListItemEvent(String tagId, boolean isDeepLink, String serviceNotificationId) {
        Event event = new Event();
        event.setTagName(TagName.CLICK_SERVICE_MENU_ITEM.getSerializedName());
        event.setServiceListItemId(tagId);
        event.setDeepLink(isDeepLink);
        event.setServiceNotificationId(serviceNotificationId);
        return event;
    }

    public static Event newShowMenuEvent() {
        Event event = new Event();
        event.setTagName(TagName.SHOW_MENU.getSerializedName());
        return event;
    }

    public static Event newShowServiceListItemEvent(String tagId, String serviceNotificationId) {
        Event event = new Event();
        event.setTagName(TagName.SHOW_SERVICE_MENU_ITEM.getSerializedName());
        event.setServiceListItemId(tagId);
        event.setServiceNotificationId(serviceNotificationId);
        return event;
    }

    /**
     * putOpt skips null values, so unset fields are left out; newShowMenuEvent, for example,
     * serializes to {"tag_name":"show_menu"}. If a put throws, the stack trace is printed and the
     * JSON built so far is still returned.
     */
    public static String toJson(Event event) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt(KEY_TAG_NAME, event.getTagName());
            jsonObject.putOpt(KEY_SERVICE_LIST_ITEM_ID, event.getServiceListItemId());
            jsonObject.putOpt(KEY_SERVICE_NOTIFICATION_ID, event.getServiceNotificationId());
            jsonObject.putOpt(KEY_IS_DEEP_LINK, event.isDeepLink());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Event)) {
            return false;
        }
        Event event = (Event) object;
        String tagName = event.getTagName();
        // If StringUtils.hasNullOrEmpty flags either tag name, equals returns false before any
        // field is compared.
        if (StringUtils.hasNullOrEmpty(new String[]{getTagName(), tagName})) {
            return false;
        }
        if (!getTagName().equals(tagName)) {
            return false;
        }
        // Menu-shown events carry no other data, so a matching tag is enough.
        if (tagName.equals(TagName.SHOW_MENU.getSerializedName())) {
            return true;
        }
        // Notification ids pass through StringUtils.nullToEmpty before they are compared, while
        // list item ids are compared directly with equals.
        if (tagName.equals(TagName.SHOW_SERVICE_MENU_ITEM.getSerializedName())) {
            return event.getServiceListItemId().equals(getServiceListItemId()) && StringUtils.nullToEmpty(event.getServiceNotificationId()).equals(StringUtils.nullToEmpty(getServiceNotificationId()));
        }
        // Any other tag, including a matching one outside the three TagName values, yields false
        // here; a click event also needs the same deep-link flag, compared with ==.
        return tagName.equals(TagName.CLICK_SERVICE_MENU_ITEM.getSerializedName()) && event.getServiceListItemId().equals(getServiceListItemId()) && StringUtils.nullToEmpty(event.getServiceNotificationId()).equals(StringUtils.nullToEmpty(getServiceNotificationId())) && event.isDeepLink() == isDeepLink();
    }

    public String getServiceListItemId() {
        return this.mServiceListItemId;
    }

    public String getServiceNotificationId() {
        return this.mServiceNotificationId;
    }

    public String getTagName() {
        return this.mTagName;
    }

    public Boolean isDeepLink() {
        return this.mIsDeepLink;
    }

    public void setDeepLink(Boolean isDeepLink) {
        this.mIsDeepLink = isDeepLink;
    }

    public void setServiceListItemId(String serviceListItemId) {
        this.mServiceListItemId = serviceListItemId;
    }

    public void setServiceNotificationId(String serviceNotificationId) {
        this.mServiceNotificationId = serviceNotificationId;
    }

    public void setTagName(String tagName) {
        this.mTagName = tagName;
    }

    /**
     * Maps each factory's event kind to the tag_name string that is written into the JSON and
     * matched in equals.
     */
    private enum TagName {

        SHOW_MENU("show_menu"),
        SHOW_SERVICE_MENU_ITEM("show_service_list_item"),
        CLICK_SERVICE_MENU_ITEM("click_service_list_item");

        private final String mSerializedName;

        private TagName(String serializedName) {
            this.mSerializedName = serializedName;
        }

        String getSerializedName() {
            return this.mSerializedName;
        }
    }
}
