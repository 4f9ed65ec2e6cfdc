/*
 * Immutable value for one receipt: the contact it concerns, the server id of the message it marks,
 * the receipt kind and its direction. The constructor stores all four as given without null
 * checks, and each getter returns its field unchanged. toString prints every field for logging.
 */
package olympus.clients.messaging.businessObjects.message.receipt;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;

public class Receipt
{
    private final Jid _contactJid;
    /**
     * Server id of the message this receipt marks, kept as a plain string.
     */
    private final String _markedMessageSid;
    private final ReceiptType _receiptType;
    private final Direction _direction;

    public Receipt(Jid contactJid, String markedMessageSid, ReceiptType receiptType, Direction direction)
    {
        _contactJid = contactJid;
        _markedMessageSid = markedMessageSid;
        _receiptType = receiptType;
        _direction = direction;
    }

    public Jid getContactJid()
    {
        return _contactJid;
    }

    public String getMarkedMessageSid()
    {
        return _markedMessageSid;
    }

    public ReceiptType getReceiptType()
    {
        return _receiptType;
    }

    public Direction getDirection()
    {
        return _direction;
    }

    @Override
    public String toString()
    {
        return "Receipt{" +
                "_contactJid=" + _contactJid +
                ", _markedMessageSid=" + _markedMessageSid +
                ", _receiptType=" + _receiptType +
                ", _direction=" + _direction +
                '}';
    }
}
