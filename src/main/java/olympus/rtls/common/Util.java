/*
 * Small static byte helpers: encode a long as eight bytes, compare two byte arrays, zero an array
 * and format bytes as lowercase hex.
 */
package olympus.rtls.common;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Byte helpers shared by the RTLS records and sessions.
 */
public final class Util {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private Util() {
    }

    /**
     * Big-endian, as ByteBuffer writes longs elsewhere in the records.
     */
    public static byte[] longToBytes(long value) {
        // Long.SIZE / Byte.SIZE is 8, so 258 becomes the bytes 00 00 00 00 00 00 01 02.
        return ByteBuffer.allocate(Long.SIZE / Byte.SIZE).putLong(value).array();
    }

    /**
     * Compares in time that depends only on the lengths, so a MAC check leaks no matching prefix.
     */
    public static boolean secureEquals(byte[] a, byte[] b) {
        // A null array or unequal lengths return false at once.
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        int difference = 0;
        for (int i = 0; i < a.length; i++) {
            // XOR is zero only where bytes match, and ORing every result with no early exit keeps
            // the loop length fixed. For example, {1,2} against {1,3} leaves difference 1.
            difference |= a[i] ^ b[i];
        }
        return difference == 0;
    }

    /**
     * Overwrites key material with zeros; null is ignored.
     */
    public static void erase(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            // Returns the text "null" for a null array rather than throwing.
            return "null";
        }
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Bytes are signed, so the shift sign-extends and the 0x0f mask keeps only the high
            // nibble. For example, (byte) 0xAB gives 10, then 11, written as "ab".
            hex[2 * i] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
            hex[2 * i + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(hex);
    }
}
