/*
 * Receipt states, each tied to a fixed integer code; getReceiptType maps a code back to its
 * constant with a linear scan.
 */
package olympus.clients.messaging.businessObjects.message.receipt;

public enum ReceiptType
{
    UNKNOWN(-1),
    SENDING(0),
    SENT(1),
    DELIVERED(2),

    READ(3),
    ERROR(4);

    private int _value;

    ReceiptType(int value)
    {
        _value = value;
    }

    public int getValue()
    {
        return _value;
    }

    public static ReceiptType getReceiptType(int value)
    {
        for (ReceiptType type : values())
        {
            if (type._value == value)
            {
                return type;
            }
        }

        // Any code with no match, e.g. 5, ends here; UNKNOWN is returned only for -1.
        String str = String.format("Unknown receipt type value:%s", value);
        throw new IllegalArgumentException(str);
    }
}
