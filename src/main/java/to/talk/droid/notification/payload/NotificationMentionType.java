/*
 * Lists the mention kinds a notification can carry, each tied to the lowercase string used in
 * JSON, with a converter between the two.
 */
package to.talk.droid.notification.payload;

import to.talk.droid.notification.JsonStringBasedTypeConverter;

public enum NotificationMentionType {

    ALL("all"),
    ONLINE("online"),
    SELF("self"),
    NONE("none");

    private final String _mentionTypeString;

    NotificationMentionType(String mentionTypeString) {
        _mentionTypeString = mentionTypeString;
    }

    @Override
    public String toString() {
        return _mentionTypeString;
    }

    public static class NotificationMentionTypeConverter extends JsonStringBasedTypeConverter<NotificationMentionType> {

        @Override
        public NotificationMentionType getFromString(String stringValue) {
            // Matching ignores case, so "ALL" gives ALL; null or an unknown string such as "here"
            // falls back to NONE.
            for (NotificationMentionType value : NotificationMentionType.values()) {
                if (value.toString().equalsIgnoreCase(stringValue)) {
                    return value;
                }
            }
            return NONE;
        }

        @Override
        public String convertToString(NotificationMentionType value) {
            // Writes the lowercase string, for example ONLINE as "online".
            return value.toString();
        }
    }
}
