/*
 * Double SHA-256 helper: each digest is SHA-256 of the SHA-256 over 32 zero bytes followed by the
 * data.
 */
package olympus.rtls.common;

import java.security.MessageDigest;

public class BetterHash {
    private static final byte[] ZERO_PADDING = new byte[32];
    MessageDigest md;
    public BetterHash()
    {
        try {
            md = MessageDigest.getInstance("SHA-256");
            md.update(ZERO_PADDING);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void update(byte[] data) {
        md.update(data);
    }

    public byte[] digest() {
        byte[] newdigest = md.digest(md.digest());
        // Re-seeding with the zero block after the reset lets one instance produce successive
        // digests, as EncryptionSession does.
        md.update(ZERO_PADDING);
        return newdigest;
    }
}
