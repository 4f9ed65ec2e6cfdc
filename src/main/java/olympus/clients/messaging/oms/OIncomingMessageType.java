/*
 * Kinds of incoming message, read from the JSON "type" string. The nested converter lets the JSON
 * mapper turn that string into a constant and back.
 */
package olympus.clients.messaging.oms;

import to.talk.droid.json.util.JsonStringTypeConverter;

public enum OIncomingMessageType
{
    UNKNOWN,
    CHATSTATE,
    GROUPCHAT,
    CHAT,
    RECEIPT,
    ADD_ATTACHMENTS,
    DELETE_MESSAGE,
    GROUP_CONFIG,
    AFFILIATION_CHANGE,
    GROUP_UPDATE_NOTIFICATION,
    BADGE_UPDATE_NOTIFICATION,
    EDIT_MESSAGE,
    ERROR,
    BOT_REFRESH,
    ROSTER_CHANGE;

    public static OIncomingMessageType getEnum(String name)
    {
        for (OIncomingMessageType type : values())
        {
            // Matching ignores case, so "chat" and "CHAT" both give CHAT; a null or unmatched name
            // falls through to UNKNOWN.
            if (type.name().equalsIgnoreCase(name))
            {
                return type;
            }
        }
        return UNKNOWN;
    }

    public static class OIncomingMessageTypeConverter extends JsonStringTypeConverter<OIncomingMessageType>
    {
        @Override
        public OIncomingMessageType getFromString(String value)
        {
            return OIncomingMessageType.getEnum(value);
        }

        @Override
        public String convertToString(OIncomingMessageType type)
        {
            // UNKNOWN converts to null rather than to its name, so it is never written out as the
            // literal "UNKNOWN".
            return (type == OIncomingMessageType.UNKNOWN)? null: type.name();
        }
    }
}
