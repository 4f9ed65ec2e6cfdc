package to.go.talrolor.utils;

import android.content.Context;
import android.util.Base64;

import olympus.rtls.client.ISecureStorage;

import to.go.fenratec.SecureKeystore;

/**
 * {@link ISecureStorage} backed by a {@link SecureKeystore}; byte array keys are stored Base64-encoded.
 */
public class GotoSecureStorageImpl implements ISecureStorage{

    private final SecureKeystore _secureKeystore;

    public GotoSecureStorageImpl(Context context, String keystoreName, String preFix) {
        _secureKeystore = new SecureKeystore(context, keystoreName, preFix);
    }

    /**
     * Persist an entry to the secure keystore
     *
     * @param dataKey - byte arrays key to retrieve the persisted data
     * @param data - byte arrays data to persist in the secure keystore
     */
    @Override
    public void putData(byte[] dataKey,byte[] data) {
        _secureKeystore.putData(getKey(dataKey), data);
    }

    /**
     * Read an entry from the secure keystore
     *
     * @param dataKey - byte arrays key of the persisted data
     */
    @Override
    public byte[] getData(byte[] dataKey) {
        return _secureKeystore.getData(getKey(dataKey));
    }

    /**
     * Remove an entry from the secure keystore
     *
     * @param dataKey - byte arrays key to remove data from the secure keystore
     */
    @Override
    public void removeData(byte[] dataKey) {
        _secureKeystore.removeKey(getKey(dataKey));
    }

    /**
     * Base64 turns arbitrary key bytes into a string the keystore can use. The DEFAULT flag
     * appends a trailing newline, and trim strips it, so the same bytes always map to the same key
     * for put, get and remove. For example, bytes 1, 2, 3 encode to "AQID".
     */
    private static String getKey(byte... key) {
        return Base64.encodeToString(key, Base64.DEFAULT).trim();
    }
}
