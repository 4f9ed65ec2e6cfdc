/*
 * Lists the receipt kinds exchanged with Apollo and maps wire names to constants
 * case-insensitively, with UNKNOWN for any unmatched or null input. registerTypeConverter hands
 * the enum and its UNKNOWN default to TypeRegistrar for JSON conversion.
 */
package olympus.clients.apollo.message.contracts;

import to.talk.droid.json.util.JsonEnum;
import to.talk.droid.json.util.TypeRegistrar;

public enum ApolloReceiptType implements JsonEnum<ApolloReceiptType>
{
    UNKNOWN("UNKNOWN"),
    RECEIVED("RECEIVED"),
    READ("READ");

    private final String _apolloName;

    private ApolloReceiptType(String apolloName)
    {
        _apolloName = apolloName;
    }

    /**
     * Scans values() in order. For example "read" matches READ, while "seen" or null matches
     * nothing and yields UNKNOWN, because equalsIgnoreCase(null) is false.
     */
    public static ApolloReceiptType getEnum(String value)
    {
        for (ApolloReceiptType type : values())
        {
            if (type.getApolloName().equalsIgnoreCase(value))
            {
                return type;
            }
        }
        return UNKNOWN;
    }

    public static void registerTypeConverter()
    {
        TypeRegistrar.registerEnumTypeConverter(ApolloReceiptType.class, UNKNOWN);
    }

    public String getApolloName()
    {
        return _apolloName;
    }

    @Override
    public String toString()
    {
        return getApolloName();
    }

    @Override
    public ApolloReceiptType getEnumFromJson(String name)
    {
        return getEnum(name);
    }

    @Override
    public String getJsonString()
    {
        // UNKNOWN maps to a null JSON string rather than its own name.
        return this == UNKNOWN ? null : getApolloName();
    }
}
