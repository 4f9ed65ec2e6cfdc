/*
 * Maps push data categories to their lowercase wire strings and parses them back for JSON fields.
 * Lookup is a linear, case-insensitive scan of the three constants' strings, and the converter
 * turns an unknown string into null.
 */
package to.talk.droid.notification.contracts;

import com.google.common.base.Optional;

import to.talk.droid.notification.JsonStringBasedTypeConverter;

public enum PushDataType {
    TYPE_CHAT_MESSAGE("chat_message"),
    TYPE_DELETE_MESSAGE("delete_message"),
    TYPE_SPECIAL_NOTIFICATION("special_notification");

    private final String _typeString;

    PushDataType(String typeString) {
        _typeString = typeString;
    }

    public static Optional<PushDataType> getPushType(String typeName) {
        for(PushDataType pushDataType : PushDataType.values()) {
            // Compares against toString, so "Chat_Message" matches TYPE_CHAT_MESSAGE while the
            // constant name does not; a null name matches nothing.
            if(String.valueOf(pushDataType).equalsIgnoreCase(typeName)) return Optional.of(pushDataType);
        }
        return Optional.absent();
    }

    @Override
    public String toString() {
        return _typeString;
    }

    public static class PushDataTypeConverter extends JsonStringBasedTypeConverter<PushDataType> {
        @Override
        public PushDataType getFromString(String string) {
            // Absent lookups become null, so callers must handle a missing type.
            return getPushType(string).orNull();
        }

        @Override
        public String convertToString(PushDataType object) {
            return object.toString();
        }
    }

}
