/*
 * Names the message actions that travel as JSON strings, through the nested MessageActionJson
 * enum; the outer class holds only that enum and cannot be instantiated. Names read from JSON map
 * to a constant without regard to case, and anything else maps to UNKNOWN. registerTypeConverter
 * hands the enum to TypeRegistrar together with UNKNOWN.
 */
package olympus.clients.messaging.businessObjects.message;

import to.talk.droid.json.util.JsonEnum;
import to.talk.droid.json.util.TypeRegistrar;

/**
 * The actions a message asks the server to take on it ("actions"), or to skip ("ignoreActions").
 */
public final class ActionsAttribute {

    private ActionsAttribute() {
    }

    public enum MessageActionJson implements JsonEnum<MessageActionJson> {
        UNKNOWN("UNKNOWN"),
        SEND_TO_HISTORY("SEND_TO_HISTORY"),
        SEND_NOTIFICATION("SEND_NOTIFICATION"),
        SET_ACTIVE("SET_ACTIVE"),
        SEND_GROUP_BROADCAST("SEND_GROUP_BROADCAST"),
        ENABLE_SENDER_REFLECTION("ENABLE_SENDER_REFLECTION"),
        VISIBILITY("VISIBILITY");

        /**
         * The wire name, which is spelled the same as the constant's own name for every constant.
         */
        private final String _jsonName;

        MessageActionJson(String jsonName) {
            _jsonName = jsonName;
        }

        /**
         * Case-insensitive lookup; null or unrecognised names give UNKNOWN.
         */
        public static MessageActionJson getEnum(String value) {
            // This scans all seven constants in order. equalsIgnoreCase is false for null, so a
            // null value falls through to UNKNOWN. For example, "send_to_history" gives
            // SEND_TO_HISTORY.
            for (MessageActionJson action : values()) {
                if (action._jsonName.equalsIgnoreCase(value)) {
                    return action;
                }
            }
            return UNKNOWN;
        }

        public static void registerTypeConverter() {
            TypeRegistrar.registerEnumTypeConverter(MessageActionJson.class, UNKNOWN);
        }

        @Override
        public MessageActionJson getEnumFromJson(String name) {
            return getEnum(name);
        }

        /**
         * UNKNOWN is written as null, so an action that did not parse is never sent back.
         */
        @Override
        public String getJsonString() {
            return this == UNKNOWN ? null : _jsonName;
        }

        @Override
        public String toString() {
            // Unlike getJsonString, this gives the wire name for UNKNOWN too, so logs show
            // "UNKNOWN" rather than null.
            return _jsonName;
        }
    }
}
