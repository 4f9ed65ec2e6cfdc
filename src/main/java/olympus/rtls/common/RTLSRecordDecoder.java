/*
 * Splits a byte stream arriving in arbitrary chunks into whole records and hands each to a
 * callback. The stream starts with two protocol bytes, read once per decoder, and every later
 * record begins with a content-type byte. Hello and alert records are passed on with those
 * protocol bytes put in front, while application data goes out as received from its type byte.
 * Bytes of an incomplete record stay buffered until a later call completes them.
 */
package olympus.rtls.common;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class RTLSRecordDecoder {

    private static final short PROTOCOL_LENGTH = 2;
    private static final short SERVER_HELLO_LENGTH_WO_PROTOCOL = 34;
    private static final short ALERT_LENGTH_WO_PROTOCOL = 7;
    /**
     * Holds only unconsumed bytes between calls, positioned at the first of them.
     */
    private ByteBuffer buffer = ByteBuffer.allocate(0);
    private byte[] protocol;
    private RecordCallback callback;

    public interface RecordCallback {
        void clientHello(byte[] data);
        void serverHello(byte[] data);
        void appData(byte[] data);
        void serverAlert(byte[] data);
    }

    public RTLSRecordDecoder(RecordCallback callback) {
        this.callback = callback;
    }

    /**
     * Each reader returns false when its record is incomplete; the loop then stops, and reset
     * moves back to the mark at that record's content type, undoing partial reads. An unknown
     * content type throws.
     */
    public void decode(ByteBuffer input) throws UnexpectedRecordException {
        // Copying leftover and new bytes into one fresh buffer keeps a carried-over record
        // contiguous; both sources are fully consumed by the puts.
        ByteBuffer newBuf = ByteBuffer.allocate(buffer.remaining() + input.remaining());
        newBuf.put(buffer).put(input);
        ((Buffer) newBuf).flip();
        buffer = newBuf;

        if (protocol == null) {
            // With fewer than two bytes the protocol is not read yet, and the bytes are kept for
            // the next call.
            if (buffer.remaining() < PROTOCOL_LENGTH) {
                return;
            }
            protocol = new byte[PROTOCOL_LENGTH];
            buffer.get(protocol);
        }

        boolean needMoreData = false;
        while (!needMoreData) {
            ((Buffer) buffer).mark();
            if (buffer.remaining() <= 0) {
                break;
            }
            byte contentType = buffer.get();
            RTLSRecordType recordType = RTLSRecordType.get(contentType);
            switch (recordType) {
                case alert:
                    needMoreData = !readServerAlert();
                    break;
                case client_hello:
                    needMoreData = !readClientHello();
                    break;
                case server_hello:
                    needMoreData = !readServerHello();
                    break;
                case application_data:
                    needMoreData = !readApplicationData();
                    break;
                default:
                    throw new UnexpectedRecordException();
            }
        }
        ((Buffer) buffer).reset();
    }

    private boolean readServerAlert() {
        // The content type is already read, so 6 more bytes complete the record; the rebuilt
        // message is 9 bytes, matching Alert.ALERT_SIZE.
        if (buffer.remaining() < ALERT_LENGTH_WO_PROTOCOL - 1) {
            return false;
        }
        byte[] msg = new byte[PROTOCOL_LENGTH + ALERT_LENGTH_WO_PROTOCOL];
        msg[0] = protocol[0];
        msg[1] = protocol[1];
        ((Buffer) buffer).reset();
        buffer.get(msg, PROTOCOL_LENGTH, ALERT_LENGTH_WO_PROTOCOL);
        callback.serverAlert(msg);
        return true;
    }

    private boolean readServerHello() {
        // 33 bytes after the content type complete a 36-byte message, ServerHello.HELLO_SIZE.
        if (buffer.remaining() < SERVER_HELLO_LENGTH_WO_PROTOCOL - 1) {
            return false;
        }
        byte[] msg = new byte[PROTOCOL_LENGTH + SERVER_HELLO_LENGTH_WO_PROTOCOL];
        msg[0] = protocol[0];
        msg[1] = protocol[1];
        ((Buffer) buffer).reset();
        buffer.get(msg, PROTOCOL_LENGTH, SERVER_HELLO_LENGTH_WO_PROTOCOL);
        callback.serverHello(msg);
        return true;
    }

    private boolean readClientHello() {
        short HELLO_LENGTH_WO_TICKET = ClientHello.HELLO_SIZE_WITHOUT_TICKET - PROTOCOL_LENGTH;
        // reserved (1) + counter (8) + ticket length (2) follow the content type
        if (buffer.remaining() < 11) {
            return false;
        }
        buffer.get(new byte[9]);
        int ticketLength = buffer.getShort() & 0xFFFF;
        // A 16-byte ticket needs 48 more bytes here; the record copied is 44 + 16 = 60 bytes, 62
        // with the protocol.
        if (buffer.remaining() < ticketLength + 32) {
            return false;
        }
        ((Buffer) buffer).reset();
        byte[] msg = new byte[PROTOCOL_LENGTH + HELLO_LENGTH_WO_TICKET + ticketLength];
        msg[0] = protocol[0];
        msg[1] = protocol[1];
        buffer.get(msg, PROTOCOL_LENGTH, msg.length - PROTOCOL_LENGTH);
        callback.clientHello(msg);
        return true;
    }

    private boolean readApplicationData() {
        if (buffer.remaining() < AppData.APPLICATION_DATA_LENGTH_WO_CIPHER_TEXT - 1) {
            return false;
        }
        // Skips reserved and the packet number to reach the unsigned length; a length of 132 gives
        // a 140-byte message.
        buffer.get(new byte[AppData.CTEXT_LENGTH_INDEX - 1]);
        int ctextLength = buffer.getShort() & 0xFFFF;
        if (buffer.remaining() < ctextLength) {
            return false;
        }
        ((Buffer) buffer).reset();
        byte[] msg = new byte[AppData.APPLICATION_DATA_LENGTH_WO_CIPHER_TEXT + ctextLength];
        buffer.get(msg);
        callback.appData(msg);
        return true;
    }
}
