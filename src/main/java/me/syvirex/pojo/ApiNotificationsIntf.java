/*
 * Declares the callback-based notification operations. Lists and status objects arrive through GWT
 * AsyncCallback objects, while clear and reset take no callback and give the caller no result.
 */
package me.syvirex.pojo;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.List;

public interface ApiNotificationsIntf {

    void getNotifications(AsyncCallback<List<Notifications.Notification>> callback);

    void getNotificationStatus(AsyncCallback<Notifications.NotificationStatus> callback);

    /**
     * Acknowledges notifications by their integer ids; the callback reports only completion or
     * failure.
     */
    void ackNotifications(List<Integer> notificationIds, AsyncCallback<Void> callback);

    void register_notification_handler(AsyncCallback<Notifications.NotificationStatus> callback);

    void unregister_notification_handler(AsyncCallback<Notifications.NotificationStatus> callback);

    void clear();

    void reset();
}
