package olympus.clients.messaging.businessObjects.message.mention;

import to.talk.droid.json.util.JsonStringTypeConverter;

/**
 * Lists the group mention kinds, each with the lowercase text used for it in JSON and returned by
 * toString.
 */
public enum MentionType {
    ALL("all"), ONLINE("online");

    private final String _mentionTypeString;

    private MentionType(String mentionTypeString) {
        _mentionTypeString = mentionTypeString;
    }

    /**
     * Matches against toString ignoring case, so both all and ALL give ALL; no match, including
     * null, gives null.
     */
    public static MentionType getMentionType(String stringValue) {
        for (MentionType mentionType : MentionType.values()) {
            if (mentionType.toString().equalsIgnoreCase(stringValue)) {
                return mentionType;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return _mentionTypeString;
    }

    public static class MentionTypeConverter extends JsonStringTypeConverter<MentionType> {

        @Override
        public MentionType getFromString(String string) {
            return MentionType.getMentionType(string);
        }

        @Override
        public String convertToString(MentionType object) {
            // A null object throws NullPointerException here.
            return object.toString();
        }
    }
}
