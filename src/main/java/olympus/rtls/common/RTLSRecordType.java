/*
 * Maps a content-type byte to its record kind through a table filled from every constant; bytes
 * not listed resolve to unknown.
 */
package olympus.rtls.common;

import java.util.HashMap;
import java.util.Map;

enum RTLSRecordType {
    /**
     * 0x1f, 0x20 and 0x29 are 31, 32 and 41, the content types that ClientHello, ServerHello and
     * AppData write.
     */
    alert((byte) 0x15),
    client_hello((byte) 0x1f),
    server_hello((byte) 0x20),
    application_data((byte) 0x29),
    unknown((byte) 0xff),
    ;

    private static Map<Byte, RTLSRecordType> lookup = new HashMap<>();

    static {
        for (RTLSRecordType recordType : RTLSRecordType.values()) {
            lookup.put(recordType.getType(), recordType);
        }
    }

    public static RTLSRecordType get(byte type) {
        RTLSRecordType recordType = lookup.get(type);
        return recordType == null ? unknown : recordType;
    }

    private byte type;
    RTLSRecordType(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
