package olympus.rtls.common;

import com.google.common.base.Preconditions;

import java.nio.charset.Charset;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EncryptionSession
{
    private final static Logger Log = LoggerFactory.getLogger(EncryptionSession.class);
    private final static Charset UTF8 = Charset.forName("UTF8");

    private int writePacketCounter = 0;
    private int readPacketCounter = 0;

    final byte[] clientAuthKey;
    final byte[] clientEncryptionKey;
    final byte[] serverAuthKey;
    final byte[] serverEncryptionKey;
    private final EncryptionSession.Role role;
    private byte[] clientMacSent; //copy of the mac from clienthello packet to pass into server hello validation.
    final long counter;

    public enum Role { SERVER, CLIENT }

    /**
     * Both ends derive the same four keys from the shared secret and counter. The role only
     * decides which pair is used to send and which to receive.
     */
    public EncryptionSession(final byte[] sharedSecret, final long counter, final Role role)
    {
        this.role = role;
        this.counter = counter;

        final BetterHash hash = new BetterHash();
        hash.update(sharedSecret);
        hash.update(Util.longToBytes(counter));
        hash.update("session key".getBytes(UTF8));
        // Each sub-key is a hash of the session key plus a distinct label. Reusing the single
        // hasher relies on digest() restarting it.
        final byte[] sessionkey = hash.digest();

        hash.update(sessionkey);
        hash.update("client encryption key".getBytes(UTF8));
        final byte[] cek = hash.digest();
        // AES-128 keys take the first 16 of the 32 digest bytes.
        this.clientEncryptionKey = Arrays.copyOf(cek, 16);
        Util.erase(cek);

        hash.update(sessionkey);
        hash.update("client authentication key".getBytes(UTF8));
        this.clientAuthKey = hash.digest();

        hash.update(sessionkey);
        hash.update("server encryption key".getBytes(UTF8));
        final byte[] sek = hash.digest();
        this.serverEncryptionKey = Arrays.copyOf(sek, 16);
        Util.erase(sek);

        hash.update(sessionkey);
        hash.update("server authentication key".getBytes(UTF8));
        this.serverAuthKey = hash.digest();
    }

    /*
     * Returns a new ClientHello packet for this session.
     * This must be called and returned before any application data is encrypted
     * with this session
     */
    public byte[] createClientHello(byte[] ticket) {
        Preconditions.checkState( this.writePacketCounter == 0, "Can't create Hello after writing packets" );
        Preconditions.checkState( this.role == EncryptionSession.Role.CLIENT, "Server can't create ClientHello" );

        final byte[] clientHello = ClientHello.forSession(this, ticket);
        // Stored for validateServerHello; it stays null until this has run.
        clientMacSent = ClientHello.copyMac(clientHello);
        return clientHello;
    }

    /*
     * Returns a new ServerHello packet for this session.
     * This must be called and returned before any application data is encrypted
     * with this session.  This must only be called at the server end.
     */
    public byte[] createServerHello(byte[] ticket) {
        Preconditions.checkState( this.writePacketCounter == 0, "Can't create Hello after writing packets" );
        Preconditions.checkState( this.role == EncryptionSession.Role.SERVER, "Client can't create SererHello" );

        return ServerHello.forSession(this, ticket);
    }

    /*
     * Validates a ServerHello response to a ClientHello packet to this session.
     * Must be called after sending our ClientHello and before encrypted application data
     * is sent.
     */
    public void validateServerHello(byte[] serverHello) {
        // Must follow createClientHello, since it checks against the stored client MAC.
        ServerHello.validate(this, serverHello, clientMacSent);
    }

    /*
     * Returns an Encrypted version of plainText that is suitable for transmission
     */
    public byte[] encrypt(byte[] plainText) {
        switch (role) {
            case SERVER:
                return encrypt(plainText, serverEncryptionKey, serverAuthKey);
            case CLIENT:
            default:
                return encrypt(plainText, clientEncryptionKey, clientAuthKey);
        }
    }

    /*
     * Returns a Decrypted version of cipherText as long as it is in order and hasn't been tampered with.
     * This may be called at the server to decrypt a message from the client, or at the client to decrypt
     * a messge from the server in which case it will reverse the keys used by encrypt
     */
    public byte[] decrypt(byte[] cipherText) {
        switch (role) {
            case SERVER:
                return decrypt(cipherText, clientEncryptionKey, clientAuthKey);
            case CLIENT:
            default:
                return decrypt(cipherText, serverEncryptionKey, serverAuthKey);
        }
    }

    public long getCounter()
    {
        return counter;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final EncryptionSession that = (EncryptionSession)o;

        // Role and readPacketCounter are not compared, yet hashCode uses role. Equal objects still
        // hash alike, since the same keys come from the same role pair.
        if (counter != that.counter) return false;
        if (this.writePacketCounter != that.writePacketCounter) return false;
        if (!Arrays.equals(this.clientAuthKey, that.clientAuthKey)) return false;
        if (!Arrays.equals(this.clientEncryptionKey, that.clientEncryptionKey)) return false;
        if (!Arrays.equals(this.serverAuthKey, that.serverAuthKey)) return false;
        if (!Arrays.equals(this.serverEncryptionKey, that.serverEncryptionKey)) return false;

        return true;
    }


    @Override
    public int hashCode()
    {
        int result = Arrays.hashCode(clientEncryptionKey);
        result = 31 * result + Arrays.hashCode(clientAuthKey);
        result = 31 * result + Arrays.hashCode(serverEncryptionKey);
        result = 31 * result + Arrays.hashCode(serverAuthKey);
        result = 31 * result + role.hashCode();
        return result;
    }

    public int getLastWrittenPacketNumber(){
        return writePacketCounter;
    }

    public int getLastReadPacketNumber(){
        return readPacketCounter;
    }

    private byte[] encrypt(byte[] plainText, byte[] encryptionKey, byte[] macKey) {
        // The first packet is number 1. If packing fails the counter is wound back, so that number
        // is used again and no gap appears.
        final int packetNumber = ++writePacketCounter;
        try {
            return AppData.pack(packetNumber, plainText, encryptionKey, macKey);
        } catch (RuntimeException e) {
            writePacketCounter--;
            throw e;
        }
    }

    private byte[] decrypt(byte[] cipherText, byte[] encryptionKey, byte[] macKey)
    {
        final AppData.DecryptedData decryptedData = AppData.unPackAndDecrypt(cipherText, encryptionKey, macKey);

        // The counter moves only after both the MAC and the order checks pass, so a rejected
        // packet leaves the read state unchanged.
        checkIncomingPacketNumberIntegrity( decryptedData.packetNumber );
        readPacketCounter = decryptedData.packetNumber;

        return decryptedData.plainText;
    }

    private void checkIncomingPacketNumberIntegrity( int packetNumber ) {
        // Duplicates and older packets are rejected. The window allows a jump of up to 99 past the
        // last read packet.
        Preconditions.checkArgument(packetNumber > this.readPacketCounter, "Reserved should 0");
        Preconditions.checkArgument(packetNumber < (this.readPacketCounter + 100), "Too many packets lost!");
        if(packetNumber > this.readPacketCounter + 1) {
            Log.warn("Missing {} packets in stream", packetNumber - this.readPacketCounter - 1);
        }
    }
}
