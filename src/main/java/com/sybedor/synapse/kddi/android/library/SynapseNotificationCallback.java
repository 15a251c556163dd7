/*
 * Single-method callback that receives the loaded unread count as an int.
 */
package com.sybedor.synapse.kddi.android.library;

/** Receives the unread count loaded by {@link Synapse#loadUnreadNotification}. */
public interface SynapseNotificationCallback {
    void onLoadingNotificationFinished(int unreadCount);
}
