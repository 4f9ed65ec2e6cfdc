/*
 * Builds and opens application-data records. pack appends an HMAC-SHA256 of the plaintext to the
 * plaintext and encrypts both with AES in CTR mode, using an IV derived from the packet number. It
 * then prefixes an eight-byte header: content type 41, a reserved zero, the packet number and the
 * ciphertext length. unPackAndDecrypt parses that header, decrypts, splits off the trailing
 * 32-byte MAC and recomputes it with the same packet number. The packet number feeds both the IV
 * and the MAC input, so both ends must use the same number for a record.
 */
package olympus.rtls.common;

import com.google.common.base.Preconditions;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppData {

    /**
     * Plaintext plus the 32-byte MAC may reach 32767 bytes, the largest value the signed two-byte
     * length field holds, since CTR without padding keeps the length unchanged.
     */
    public static final int MAX_PLAIN_TEXT_SIZE = 32735;
    public static final int APPDATA_CONTENT_TYPE = 41;
    public static final short APPLICATION_DATA_LENGTH_WO_CIPHER_TEXT = 8;
    /**
     * Offset of the two-byte ciphertext length, after type, reserved and the four-byte packet
     * number.
     */
    public static final int CTEXT_LENGTH_INDEX = 6;

    private static final Logger log = LoggerFactory.getLogger(AppData.class);

    private static class DecodedData {
        public byte type;
        public byte reserved;
        public int packetNumber;
        public short cipherTextLength;
        public byte[] cipherText;
        public byte[] mac;
    }

    public static class DecryptedData {
        public int packetNumber;
        public byte[] plainText;
    }

    private AppData(){}

    public static byte[] pack(int packetNumber, byte[] plainText, byte[] encryptionKey, byte[] authKey) {

        Preconditions.checkArgument( plainText.length <= MAX_PLAIN_TEXT_SIZE, "Each write cannot be more than "+ MAX_PLAIN_TEXT_SIZE +" bytes");

        final byte[] mac = computeMac(authKey, plainText, packetNumber);
        final ByteBuffer forEncryption = ByteBuffer.allocate(32 + plainText.length);
        forEncryption.put(plainText).put(mac);
        final byte[] cipherText = encryptData(encryptionKey, forEncryption.array(), packetNumber);
        // CTR adds no padding, so this is plainText.length + 32; a 100-byte plaintext gives 132
        // here and a 140-byte record.
        short cipherTextLength = (short) cipherText.length;
        ByteBuffer completeAppData = ByteBuffer.wrap(new byte[8 + cipherTextLength]);

        completeAppData
                .put((byte)APPDATA_CONTENT_TYPE)
                .put((byte) 0)
                .putInt(packetNumber)
                .putShort(cipherTextLength)
                .put(cipherText);

        return completeAppData.array();
    }

    public static DecryptedData unPackAndDecrypt( byte[] bytes, byte[] encryptionKey, byte[] authKey ){

        final DecodedData decoded = decode(bytes);
        final int packetNumber = decoded.packetNumber;

        final byte[] decrypted = decryptData(decoded.cipherText, encryptionKey, packetNumber);
        final ByteBuffer withMac = ByteBuffer.wrap(decrypted);
        // decode required more than 32 ciphertext bytes, so the plaintext part holds at least one
        // byte; the last 32 decrypted bytes are the sent MAC.
        final byte[] plainText = new byte[decoded.cipherTextLength - 32];
        decoded.mac = new byte[32];

        withMac.get(plainText);
        withMac.get(decoded.mac);

        // The MAC is recomputed from the decrypted plaintext and the header's packet number, so
        // altering either the ciphertext or the packet number makes the check fail.
        byte [] computeMac = computeMac(authKey, plainText, packetNumber);

        if( !Util.secureEquals(computeMac, decoded.mac) ) {
            log.warn("MAC check failed, computedMac : {} , sent MAC : {}", Util.bytesToHex(computeMac),Util.bytesToHex(decoded.mac));
            throw new RuntimeException("Mac check failed");
        }

        DecryptedData decryptedData = new DecryptedData();
        decryptedData.packetNumber = packetNumber;
        decryptedData.plainText = plainText;

        return decryptedData;
    }

    /**
     * Expects a buffer still being filled, whose position is the count of bytes received so far.
     * It returns -1 until the 8-byte header is present, and otherwise returns 8 plus the header's
     * length field, without moving the position; a length field of 132 gives 140. It throws if
     * byte 0 is not 41.
     */
    public static int peekForDataLength(ByteBuffer buffer) {
        if (buffer.get(0) != AppData.APPDATA_CONTENT_TYPE) {
            throw new RuntimeException("Not AppData");
        }

        int streamDataLength = APPLICATION_DATA_LENGTH_WO_CIPHER_TEXT;
        if (buffer.position() < streamDataLength) {
            return -1;
        }
        int position = buffer.position();
        ((Buffer) buffer).position(CTEXT_LENGTH_INDEX);
        short cipherTextLength = buffer.getShort();
        ((Buffer) buffer).position(position);
        // Masking reads the field as unsigned, so lengths above 32767 don't come out negative.
        streamDataLength += cipherTextLength & 0xFFFF;
        return streamDataLength;
    }

    private static DecodedData decode( byte[] data ) {

        ByteBuffer byteBuffer = ByteBuffer.wrap( data );
        DecodedData decoded = new DecodedData();

        decoded.type = byteBuffer.get();
        Preconditions.checkArgument(decoded.type == APPDATA_CONTENT_TYPE, "Invalid type value for AppData");
        decoded.reserved = byteBuffer.get();
        Preconditions.checkArgument(decoded.reserved == 0, "Reserved field should be 0 in AppData");
        decoded.packetNumber = byteBuffer.getInt();
        decoded.cipherTextLength = byteBuffer.getShort();
        // The length is read as a signed short, so values above 32767 are negative and are
        // rejected here, along with any ciphertext too short to hold a MAC.
        Preconditions.checkArgument(decoded.cipherTextLength > 32, "invalid cipherTextLength");
        decoded.cipherText = new byte[decoded.cipherTextLength];
        byteBuffer.get(decoded.cipherText);

        return decoded;
    }

    /**
     * The MAC input is the fixed four bytes below, then the big-endian packet number and the
     * plaintext, keyed with authKey.
     */
    public static byte[] computeMac(final byte[] authKey, final byte[] plainText, final int packetNumber) {
        log.debug("data used for AppData mac calculation packetNumber:{} plainText:{}",
                Util.bytesToHex(Util.longToBytes(packetNumber)), Util.bytesToHex(plainText));

        final Mac mac = getMac(authKey);
        ByteBuffer data = ByteBuffer.wrap(new byte[8 + plainText.length]);
        // protocol version 1.0, content type, reserved byte
        data.put((byte) 1)
                .put((byte) 0)
                .put((byte) AppData.APPDATA_CONTENT_TYPE)
                .put((byte) 0)
                .putInt(packetNumber)
                .put(plainText);

        return mac.doFinal(data.array());
    }

    public static byte[] encryptData( final byte[] encryptionKey, final byte[] input, final int packetNumber ) {
        try {
            final Cipher cipher = getCipher(Cipher.ENCRYPT_MODE, encryptionKey, packetNumber);
            return cipher.doFinal(input);
        } catch( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] decryptData( final byte[] cipherText, final byte[] encryptionKey, final int packetNumber ) {
        log.debug("data used for AppData decrypt packetNumber:{} cipherText:{}",
                Util.bytesToHex(Util.longToBytes(packetNumber)), Util.bytesToHex(cipherText));

        try {
            final Cipher cipher = getCipher(Cipher.DECRYPT_MODE, encryptionKey, packetNumber);
            return cipher.doFinal(cipherText);
        } catch( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    private static Cipher getCipher(int mode, byte[] key, int packetNumber){
        try {
            final Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            // The 16-byte counter block is eight zero bytes, the packet number, then a four-byte
            // block counter starting at zero; packet 1 puts 00 00 00 01 in bytes 8 to 11. The
            // 32767-byte limit keeps the block counter within its four bytes, so each packet
            // number gets its own keystream.
            final ByteBuffer iv = ByteBuffer.wrap(new byte[16]);
            iv.putLong(0L).putInt(packetNumber).putInt(0);
            final SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            cipher.init(mode, secretKey, new IvParameterSpec(iv.array()));

            return cipher;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a fresh HMAC-SHA256 instance per call, so no Mac state is shared between calls; any
     * setup failure becomes a RuntimeException.
     */
    private static Mac getMac(byte[] secretKey)
    {
        try {
            final Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA256"));

            return mac;
        }
        catch (Exception e){
            throw new RuntimeException(e);
        }
    }




}
