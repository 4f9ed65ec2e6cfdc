/*
 * Holds the six method names as fixed strings; nothing is looked up or derived.
 */
package olympus.clients.commons.door;

/**
 * Door envelope "method" of the O_MESSAGE envelopes; toString gives the same name as
 * getMethodName, so either form can go into the envelope.
 */
public enum DoorMessageMethodName {
    INDIVIDUAL_CHAT("individualChat"),
    GROUP_CHAT("groupChat"),
    RECEIPT("receipt"),
    DELETE_MESSAGE("deleteMessage"),
    EDIT_MESSAGE("editMessage"),
    CHAT_STATE("chatState");

    /**
     * The wire name; valueOf still takes the constant name, such as EDIT_MESSAGE, not this string.
     */
    private final String _methodName;

    DoorMessageMethodName(String methodName) {
        _methodName = methodName;
    }

    public String getMethodName() {
        return _methodName;
    }

    @Override
    public String toString() {
        return _methodName;
    }
}
