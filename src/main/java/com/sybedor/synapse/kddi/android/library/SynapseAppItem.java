/*
 * A mutable model of one side-menu row: ids and names, the unread count, notification texts, icon
 * and target URLs and the last notification id. Each is set and read through plain accessors with
 * no checks. Equality and hash rest on the id alone, so a refreshed copy with a new count or new
 * texts still matches the item a list or set already holds.
 */
package com.sybedor.synapse.kddi.android.library;

import java.util.ArrayList;
import java.util.List;

/**
 * One service of the side menu as shown to the user. Two items are equal when their ids are, so an
 * adapter finds an updated copy of an item it holds.
 */
public class SynapseAppItem {
    private String mId;
    private String mCategoryName;
    private String mAppName;
    private String mServiceName;
    private int mUnreadNotificationCount;
    /**
     * Starts as an empty list, so a fresh item has no texts rather than null.
     */
    private List<String> mNotificationTextList = new ArrayList<>();
    private String mDarkIconUrl;
    private String mLightIconUrl;
    private String mTargetUrl;
    private String mTargetUrlFallback;
    private String mLastNotificationId;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public void setServiceName(String serviceName) {
        mServiceName = serviceName;
    }

    public int getUnreadNotificationCount() {
        return mUnreadNotificationCount;
    }

    public void setUnreadNotificationCount(int unreadNotificationCount) {
        mUnreadNotificationCount = unreadNotificationCount;
    }

    /**
     * Returns the held list itself, so changes made through it change this item.
     */
    public List<String> getNotificationTextList() {
        return mNotificationTextList;
    }

    /**
     * Stores the list as given, null included.
     */
    public void setNotificationTextList(List<String> notificationTextList) {
        mNotificationTextList = notificationTextList;
    }

    public String getDarkIconUrl() {
        return mDarkIconUrl;
    }

    public void setDarkIconUrl(String darkIconUrl) {
        mDarkIconUrl = darkIconUrl;
    }

    public String getLightIconUrl() {
        return mLightIconUrl;
    }

    public void setLightIconUrl(String lightIconUrl) {
        mLightIconUrl = lightIconUrl;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
    }

    public String getTargetUrlFallback() {
        return mTargetUrlFallback;
    }

    public void setTargetUrlFallback(String targetUrlFallback) {
        mTargetUrlFallback = targetUrlFallback;
    }

    public String getLastNotificationId() {
        return mLastNotificationId;
    }

    public void setLastNotificationId(String lastNotificationId) {
        mLastNotificationId = lastNotificationId;
    }

    @Override
    public boolean equals(Object object) {
        // An item whose id is null equals no item. Otherwise only ids are compared, so items with
        // id 1 and unread counts 0 and 3 are equal.
        return object instanceof SynapseAppItem && mId != null && mId.equals(((SynapseAppItem) object).mId);
    }

    @Override
    public int hashCode() {
        // Hashes the id only, in step with equals; a null id gives 0.
        return mId == null ? 0 : mId.hashCode();
    }
}
