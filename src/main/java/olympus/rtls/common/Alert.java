/*
 * Turns a nine-byte alert record into its fields, read in order: a big-endian two-byte protocol,
 * one content-type byte, one reserved byte and a five-byte alert string.
 */
package olympus.rtls.common;

import java.nio.ByteBuffer;

public class Alert {

    private static final int PROTOCOL_SIZE = 2;
    private static final int CONTENT_TYPE_SIZE = 1;
    private static final int RESERVED_SIZE = 1;
    private static final int ALERT_STRING_SIZE = 5;
    public static final int ALERT_SIZE = PROTOCOL_SIZE + CONTENT_TYPE_SIZE + RESERVED_SIZE + ALERT_STRING_SIZE;

    public static class DecodedAlert {
        public short protocol;
        public byte type;
        public byte reserved;
        public byte[] alertString;
    }

    /**
     * Bytes past the ninth are ignored, and an array shorter than nine bytes makes ByteBuffer
     * throw BufferUnderflowException.
     */
    public static DecodedAlert decode(byte[] alert){
        ByteBuffer byteBuffer = ByteBuffer.wrap(alert);
        DecodedAlert decodedAlert = new DecodedAlert();

        decodedAlert.protocol = byteBuffer.getShort();
        decodedAlert.type = byteBuffer.get();
        decodedAlert.reserved = byteBuffer.get();
        byte[] alertString = new byte[ALERT_STRING_SIZE];
        byteBuffer.get(alertString);
        decodedAlert.alertString = alertString;

        return decodedAlert;

    }


}
