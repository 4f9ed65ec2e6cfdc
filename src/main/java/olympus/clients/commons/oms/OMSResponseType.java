/*
 * Lists the three "type" values an OMS response can carry and maps each to its lowercase wire
 * string, which toString returns. The nested converter plugs this into JSON mapping, so an unknown
 * string parses to null.
 */
package olympus.clients.commons.oms;

import com.google.common.base.Optional;

import to.talk.droid.json.util.JsonStringTypeConverter;

/**
 * Defines possible values for "type" in the OMS response.
 */
public enum OMSResponseType {
    RESULT ("result"),
    ERROR ("error"),
    FRAGMENT ("fragment");

    private final String _responseTypeString;

    private OMSResponseType(String responseTypeString) {
        _responseTypeString = responseTypeString;
    }

    public static Optional<OMSResponseType> getOMSResponseType(String typeName) {
        for (OMSResponseType type : OMSResponseType.values()) {
            // The match is made against toString rather than the constant name, ignoring case.
            // "Fragment" and "FRAGMENT" both give FRAGMENT, while null or an unknown name gives
            // absent.
            if (String.valueOf(type).equalsIgnoreCase(typeName)) {
                return Optional.of(type);
            }
        }

        return Optional.absent();
    }

    @Override
    public String toString() {
        return _responseTypeString;
    }

    public static class OMSResponseTypeConverter extends JsonStringTypeConverter<OMSResponseType> {
        @Override
        public OMSResponseType getFromString(String omsResponseType) {
            return getOMSResponseType(omsResponseType).orNull();
        }

        @Override
        public String convertToString(OMSResponseType omsResponseType) {
            return omsResponseType.toString();
        }
    }
}
