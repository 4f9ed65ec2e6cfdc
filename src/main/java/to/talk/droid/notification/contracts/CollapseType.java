/*
 * Maps collapse categories to their lowercase wire strings and back. Lookup matches on the wire
 * string, not the constant name. The static block limits the enum to four constants, so adding a
 * fifth makes class initialisation throw.
 */
package to.talk.droid.notification.contracts;

import com.google.common.base.Optional;

import to.talk.droid.notification.JsonStringBasedTypeConverter;

public enum CollapseType {
    TYPE_GENERIC_PULL("pull"),
    TYPE_CLEAR_NOTIFICATIONS("clear_notifications");

    static {
        if (values().length > 4) {
            throw new RuntimeException("Collapse notification types should not be more than 4 in GCM.");
        }
    }

    private final String _typeString;

    CollapseType(String typeString) {
        _typeString = typeString;
    }

    public static Optional<CollapseType> getCollapseType(String typeName) {
        for(CollapseType collapseType : CollapseType.values()) {
            // String.valueOf uses the overridden toString, so "PULL" finds TYPE_GENERIC_PULL but
            // "TYPE_GENERIC_PULL" does not; a null name matches nothing and yields absent.
            if(String.valueOf(collapseType).equalsIgnoreCase(typeName)) return Optional.of(collapseType);
        }
        return Optional.absent();
    }

    @Override
    public String toString() {
        return _typeString;
    }

    public static class CollapseTypeConverter extends JsonStringBasedTypeConverter<CollapseType> {
        @Override
        public CollapseType getFromString(String string) {
            // Unknown strings become null rather than throwing.
            return getCollapseType(string).orNull();
        }

        @Override
        public String convertToString(CollapseType object) {
            return object.toString();
        }
    }
}
