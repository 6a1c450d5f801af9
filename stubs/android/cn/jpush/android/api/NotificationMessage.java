/*
 * Stand-in for the JPush SDK's NotificationMessage: a pushed notification (title, text, JSON extras).
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", notificationTitle=" + notificationTitle
                + ", notificationContent=" + notificationContent + ", notificationExtras=" + notificationExtras + "}";
    }
}
