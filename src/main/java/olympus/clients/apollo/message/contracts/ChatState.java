/*
 * Lists chat-state values by their string names and converts between names and constants,
 * returning UNKNOWN for any name that matches none, including null. The nested converter plugs
 * this lookup into JSON string conversion and writes UNKNOWN as null.
 */
package olympus.clients.apollo.message.contracts;

import to.talk.droid.json.util.JsonStringTypeConverter;

public enum ChatState
{
    UNKNOWN("UNKNOWN"),
    ACTIVE("ACTIVE"),
    COMPOSING("COMPOSING"),
    PAUSED("PAUSED"),
    INACTIVE("INACTIVE"),
    GONE("GONE");

    private final String _stringValue;

    private ChatState(String stringValue)
    {
        _stringValue = stringValue;
    }

    /**
     * Matches case-insensitively against each constant's string value. For example "composing"
     * gives COMPOSING and "typing" gives UNKNOWN.
     */
    public static ChatState getChatStateFromName(String nameU)
    {
        for(ChatState chatState : values())
        {
            if(chatState._stringValue.equalsIgnoreCase(nameU))
            {
                return chatState;
            }
        }
        return UNKNOWN;
    }

    public String getStringValue()
    {
        return _stringValue;
    }

    @Override
    public String toString()
    {
        return _stringValue;
    }

    public static class JsonChatStateConverter extends JsonStringTypeConverter<ChatState>
    {
        @Override
        public ChatState getFromString(String string)
        {
            return ChatState.getChatStateFromName(string);
        }

        @Override
        public String convertToString(ChatState object)
        {
            // UNKNOWN is written as null, and every other state as its string value.
            return object == UNKNOWN ? null : object.toString();
        }
    }
}
