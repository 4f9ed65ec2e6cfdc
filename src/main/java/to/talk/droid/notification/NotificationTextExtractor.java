/*
 * Chooses the text for a message's notification-tray entry and tags it with how it was chosen.
 * extractNotificationText first tries the notification text, then the body, then a fixed phrase
 * that depends on whether the message has an attachment. The type enum carries a LoganSquare
 * string converter, and the wrapper compares by both type and text.
 */
package to.talk.droid.notification;

import com.google.common.base.Strings;

import to.talk.droid.notification.contracts.IMessage;

/**
 * Extracts the text to be displayed on a device's notification tray
 */
public class NotificationTextExtractor {
    /**
     * Null and empty count alike at each step. For example, notification "" with body "hi" gives
     * TEXT_STRING "hi". If both are empty and there is an attachment, the result is
     * DEFAULT_ATTACHMENT "sent an attachment".
     */
    public static NotificationTextWrapper extractNotificationText(IMessage message) {
        String text = message.getNotification();
        NotificationTextType textType = NotificationTextType.TEXT_STRING;

        if (Strings.isNullOrEmpty(text)) {
            text = message.getBody();
        }

        if (Strings.isNullOrEmpty(text)) {
            if (message.hasAttachment()) {
                textType = NotificationTextType.DEFAULT_ATTACHMENT;
                text = "sent an attachment";
            } else {
                textType = NotificationTextType.DEFAULT_MESSAGE;
                text = "sent a message";
            }
        }

        return new NotificationTextWrapper(textType, text);
    }

    public enum NotificationTextType {
        TEXT_STRING,
        DEFAULT_ATTACHMENT,
        DEFAULT_MESSAGE;

        @SuppressWarnings("unused")
        public static class NotificationTextTypeConverter extends JsonStringBasedTypeConverter<NotificationTextType> {

            @Override
            public NotificationTextType getFromString(String string) {
                try {
                    return NotificationTextType.valueOf(string);
                } catch (final IllegalArgumentException iae) {
                    return NotificationTextType.TEXT_STRING;
                }
            }

            @Override
            public String convertToString(NotificationTextType object) {
                // Writes the constant name, which getFromString reads back through valueOf.
                return object.toString();
            }
        }
    }

    /**
     * Simple wrapper around the notification text and type
     */
    public static class NotificationTextWrapper {
        private final String _notificationText;
        private final NotificationTextType _notificationTextType;

        public NotificationTextWrapper(NotificationTextType type, String text) {
            _notificationText = text;
            _notificationTextType = type;
        }

        public NotificationTextType getNotificationTextType() {
            return _notificationTextType;
        }

        public String getNotificationText() {
            return _notificationText;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NotificationTextWrapper)) {
                return false;
            }

            NotificationTextWrapper that = (NotificationTextWrapper) o;

            if (_notificationTextType != that._notificationTextType) return false;
            return _notificationText.equals(that._notificationText);
        }

        @Override
        public int hashCode() {
            // Combines the same two fields that equals compares, using the 31 multiplier, so equal
            // wrappers hash alike.
            int result = _notificationTextType.hashCode();
            result = 31 * result + _notificationText.hashCode();
            return result;
        }
    }
}
