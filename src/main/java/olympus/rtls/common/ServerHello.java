/*
 * Builds and checks the 36-byte server hello: protocol bytes 1,0, content type 32, a reserved zero
 * and an HMAC-SHA256 keyed with the server authentication key. forSession MACs the header bytes
 * plus its ticket argument. validate MACs the header bytes plus the MAC from the client's hello.
 * So a hello passes only when the server passed that client MAC as the ticket.
 */
package olympus.rtls.common;

import java.nio.ByteBuffer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ServerHello {
    private static final byte [] Protocol = new byte[]{1, 0};

    private static final byte ServerHelloContentType = (byte) 32;
    private static final byte Reserved = 0 ;

    private static final int PROTOCOL_SIZE = 2;
    private static final int CONTENT_TYPE_SIZE = 1;
    private static final int RESERVED_SIZE = 1;
    private static final int MAC_SIZE = 32;

    /**
     * 2 + 1 + 1 + 32 = 36 bytes, with no ticket or length field in the record.
     */
    public static final int HELLO_SIZE = PROTOCOL_SIZE + CONTENT_TYPE_SIZE + RESERVED_SIZE + MAC_SIZE;

    public static byte[] forSession(EncryptionSession session, byte[] ticket) {
        byte[] array = new byte[HELLO_SIZE];
        final ByteBuffer byteBuffer = ByteBuffer.wrap(array);
        byteBuffer
                .put(Protocol)
                .put(ServerHelloContentType)
                .put(Reserved)
                .put(computeMac(session, ticket));

        return array;
    }

    static byte[] computeMac(EncryptionSession session, byte[] ticket) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(session.serverAuthKey, "HmacSHA256"));
            mac.update(Protocol);
            mac.update(ServerHelloContentType);
            mac.update(Reserved);
            mac.update(ticket);
            return mac.doFinal();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Any failure, whether a short array, wrong header bytes, a MAC mismatch or a crypto setup
     * error, becomes a FATAL BAD_HELLO alert.
     */
    public static void validate(EncryptionSession session, byte[] hello, byte[] clientMac) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(hello);
            byte p1 = buffer.get();
            byte p2 = buffer.get();
            byte type = buffer.get();
            byte reserved = buffer.get();
            byte[] checkMac = new byte[MAC_SIZE];
            buffer.get(checkMac);

            // Header bytes are checked before any MAC work, and a mismatch goes straight to the
            // alert.
            if (p1 != Protocol[0] || p2 != Protocol[1] || type != ServerHelloContentType || reserved != Reserved) {
                throw new Exception();
            }

            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(session.serverAuthKey, "HmacSHA256"));
            mac.update(Protocol);
            mac.update(ServerHelloContentType);
            mac.update(Reserved);
            mac.update(clientMac);
            byte[] myServerMac = mac.doFinal();

            if (!Util.secureEquals(myServerMac, checkMac)) throw new Exception();
        } catch (Exception e) {
            throw new EncryptionAlert( EncryptionAlert.Level.FATAL, EncryptionAlert.Description.BAD_HELLO );
        }
    }
}
