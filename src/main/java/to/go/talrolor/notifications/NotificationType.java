/*
 * Types of app notification. Each has the notification ID returned by getNotificationId and the
 * clear action that the delete intent uses. NotificationBroadcastReceiver matches that action to
 * decide what to clear.
 */
package to.go.talrolor.notifications;

public enum NotificationType {
    MESSAGE(1, "messages_clear"),
    DEBUG(3, "debug_clear"),
    FAILED_MESSAGE(4, "failed_clear"),
    SPECIAL(5, "special"),
    SIGNUP(6, "signup"),
    VIDEO_CALL(7, "video_call");

    private int _notificationID;
    private String _clearAction;

    private NotificationType(int notificationID, String clearAction) {
        _notificationID = notificationID;
        _clearAction = clearAction;
    }

    public int getNotificationID() {
        return _notificationID;
    }

    public String getClearAction() {
        return _clearAction;
    }
}
