/*
 * Builds, parses and checks the client hello: protocol bytes 1,0, content type 31, a reserved
 * zero, the session's eight-byte counter, a two-byte ticket length, the ticket and a 32-byte
 * HMAC-SHA256 keyed with the client authentication key. forSession writes it, and decode splits it
 * back into fields. validate rejects wrong header values or a MAC that differs from one recomputed
 * from the local session. copyMac extracts the trailing MAC so the server hello can later be
 * checked against it.
 */
package olympus.rtls.common;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ClientHello {
    private static final byte [] Protocol = new byte[]{1, 0};

    private static final byte ClientHelloContentType = 31;
    private static final byte Reserved = 0 ;

    private static final int PROTOCOL_SIZE = 2;
    private static final int CONTENT_TYPE_SIZE = 1;
    private static final int RESERVED_SIZE = 1;
    private static final int COUNTER_SIZE = 8;
    private static final int TICKET_LEN_SIZE = 2;
    private static final int MAC_SIZE = 32;

    /**
     * 46 bytes before the ticket; a 16-byte ticket gives a 62-byte hello.
     */
    public static final int HELLO_SIZE_WITHOUT_TICKET = PROTOCOL_SIZE + CONTENT_TYPE_SIZE + RESERVED_SIZE + COUNTER_SIZE + TICKET_LEN_SIZE + MAC_SIZE;

    public static byte[] forSession(EncryptionSession session, byte[] ticket) {
        final ByteBuffer byteBuffer = ByteBuffer.wrap(new byte[HELLO_SIZE_WITHOUT_TICKET + ticket.length]);
        byteBuffer
                .put(Protocol)
                .put(ClientHelloContentType)
                .put(Reserved)
                .putLong(session.counter)
                .putShort( (short)ticket.length)
                .put(ticket)
                .put(computeMac(session, ticket));
        return byteBuffer.array();
    }

    /**
     * Assumes a complete hello, whose last 32 bytes are the MAC.
     */
    public static byte[] copyMac(byte[] clientHello) {
        return Arrays.copyOfRange(clientHello, clientHello.length - MAC_SIZE, clientHello.length);
    }

    public static class DecodedClientHello {
        public short protocol;
        public byte type;
        public byte reserved;
        public long counter;
        public short ticketLength;
        public byte[] ticket;
        public byte[] mac;
    }

    /**
     * decode throws BufferUnderflowException on a short array; header or MAC mismatches throw
     * IllegalStateException.
     */
    public static void validate(EncryptionSession session, byte[] bytes) {
        final DecodedClientHello decoded = decode(bytes);
        // protocol bytes {1, 0} read as a big-endian short
        Preconditions.checkState(decoded.protocol == 256 && decoded.type == ClientHelloContentType && decoded.reserved == Reserved, "Invalid values for protocol/type/reserved fields in client hello");
        // The MAC is recomputed with this session's counter and key, not the decoded counter, so
        // both ends must build their sessions from the same counter and shared secret.
        Preconditions.checkState(Util.secureEquals(computeMac(session, decoded.ticket), decoded.mac), "Invalid mac in client hello");
    }

    public static DecodedClientHello decode(byte[] bytes)
    {
        final ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        final DecodedClientHello hello = new DecodedClientHello();

        hello.protocol = byteBuffer.getShort();
        hello.type = byteBuffer.get();
        hello.reserved = byteBuffer.get();
        hello.counter = byteBuffer.getLong();
        hello.ticketLength = byteBuffer.getShort();
        // Masked to unsigned, so ticket lengths up to 65535 are read as positive.
        final byte[] ticket = new byte[hello.ticketLength & 0xFFFF];
        byteBuffer.get( ticket );
        hello.ticket = ticket;
        final byte[] mac = new byte[MAC_SIZE];
        byteBuffer.get( mac );
        hello.mac = mac;

        return hello;
    }

    /**
     * Covers protocol, type, reserved, the session counter and the ticket; the ticket length field
     * is not part of the input.
     */
    private static byte[] computeMac(EncryptionSession session, byte[] ticket) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(session.clientAuthKey, "HmacSHA256"));
            mac.update(Protocol);
            mac.update(ClientHelloContentType);
            mac.update(Reserved);
            mac.update(Util.longToBytes(session.counter));
            mac.update(ticket);
            return mac.doFinal();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
