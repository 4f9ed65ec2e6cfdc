/*
 * Keeps byte arrays in a versioned key-value store as Base64 strings, and holds helpers for an RSA
 * key pair kept in the Android keystore under one alias. putData, getData and removeKey all work
 * on the one store built in the constructor, converting between raw bytes and single-line Base64
 * text on write and read. The private helpers generate the key pair, look up its private entry,
 * and run RSA encryption and decryption; each logs and returns null on any failure instead of
 * throwing.
 */
package to.go.fenratec;

import android.annotation.TargetApi;
import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStore.Entry;
import java.security.KeyStore.PrivateKeyEntry;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

import to.talk.kvstore.BasicKVStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class SecureKeystore {
  /**
   * Fixed serial number written into the certificate of every key pair getKeyPair generates.
   */
  private static final int SERIAL_NUMBER = 2909;
  private final Context _context;
  /**
   * Names the keystore entry that getKeyPair creates and getPrivateKeyEntryFromKeystore reads, and
   * forms the certificate subject CN.
   */
  private final String _alias;
  private final BasicKVStore _store;

  private static final Logger _logger = LoggerFactory.getTrimmer(SecureKeystore.class, "secure-keystore");
  /**
   * Encoding and decoding must use the same flags: output has no trailing '=' padding and no line
   * breaks, so each stored value is one line.
   */
  private static final int BASE64_FLAGS = Base64.NO_PADDING | Base64.NO_WRAP;
  private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
  private static final String CIPHER_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
  private static final String KV_STORE_NAME = "secure-keystore";
  private static final String ALGORITHM = "RSA";
  private static final int STORE_VERSION = 1;

  public SecureKeystore(Context context, String storePrefix, String alias) {
    _context = context;
    _alias = alias;
    // If onVersionUpdate is called with oldVersion below newVersion, for example 0 and 1, every
    // entry is cleared after the base handling runs; equal versions leave the data in place.
    _store = new BasicKVStore(context, storePrefix, KV_STORE_NAME, STORE_VERSION) {
      @Override
      public void onVersionUpdate(int oldVersion, int newVersion) {
        super.onVersionUpdate(oldVersion, newVersion);
        if (oldVersion < newVersion) {
          _logger.debug("Clearing the secure store : {} , {}", oldVersion, newVersion);
          clearAll();
        }
      }
    };
  }

  private static byte[] encryptData(byte[] data, PublicKey publicKey) {
    byte[] encryptedData = null;
    try {
      // PKCS#1 v1.5 padding limits one call to the key's modulus length minus 11 bytes, so longer
      // input fails in doFinal and the method returns null.
      Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
      cipher.init(Cipher.ENCRYPT_MODE, publicKey);
      encryptedData = cipher.doFinal(data);
    } catch (Exception e) {
      _logger.warn("Failed to encrypt data: ", e);
    }
    return encryptedData;
  }

  private static byte[] decryptData(byte[] encryptedData, PrivateKey privateKey) {
    byte[] decryptedData = null;
    try {
      Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
      cipher.init(Cipher.DECRYPT_MODE, privateKey);
      decryptedData = cipher.doFinal(encryptedData);
    } catch (Exception e) {
      _logger.warn("Failed to decrypt data: ", e);
    }
    return decryptedData;
  }

  public void putData(String key, byte... bytes) {
    // bytes must be non-null, since its length is read here; an empty call stores an empty string,
    // which getData decodes to a zero-length array rather than null.
    _logger.debug("putData: key: {}, data length: {}", key, bytes.length);
    String base64String = Base64.encodeToString(bytes, BASE64_FLAGS);
    _store.putString(key, base64String);
  }

  public byte[] getData(String key) {
    byte[] decryptedData;
    _logger.debug("getData: key: {}", key);
    String base64String = _store.getString(key);

    // A missing key gives null, while a stored string that is not valid Base64 makes decode throw
    // IllegalArgumentException, which is not caught here.
    if (base64String == null) {
      decryptedData = null;
    } else {
      decryptedData = Base64.decode(base64String, BASE64_FLAGS);
    }

    if (decryptedData == null) {
      _logger.debug("Could not get data for key: {}", key);
    } else {
      _logger.debug("Got data for key: {}, length: {}", key, decryptedData.length);
    }

    return decryptedData;
  }

  public void removeKey(String key) {
    _logger.debug("removeKey: {}", key);
    _store.remove(key);
  }

  /**
   * Returns null in three cases: no entry under the alias, an entry of another kind such as a
   * secret key, or any exception from loading or lookup.
   */
  private PrivateKeyEntry getPrivateKeyEntryFromKeystore() {
    PrivateKeyEntry keyEntry;
    try {
      KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
      // AndroidKeyStore must be loaded before entries can be read; null is passed because it takes
      // no input stream or password.
      keyStore.load(null);

      Entry entry = keyStore.getEntry(_alias, null);
      if (entry == null) {
        _logger.warn("No key found under alias: {}", _alias);
        keyEntry = null;
      } else if (!(entry instanceof PrivateKeyEntry)) {
        _logger.warn("Not an instance of a PrivateKeyEntry");
        keyEntry = null;
      } else {
        keyEntry = (PrivateKeyEntry) entry;
      }
    } catch (Exception e) {
      _logger.warn("Failed to get stored data: ", e);
      keyEntry = null;
    }

    return keyEntry;
  }

  /**
   * KeyPairGeneratorSpec needs API level 18; generating through AndroidKeyStore stores the pair
   * under the alias, and the method returns null if generation fails.
   */
  @TargetApi(18)
  private KeyPair getKeyPair() {
    // Create a start and end time, for the validity range of the key pair that's about to be
    // generated.
    Calendar start = new GregorianCalendar();
    Calendar end = new GregorianCalendar();
    end.add(Calendar.YEAR, 100);

    KeyPairGeneratorSpec keyPairGeneratorSpec = new KeyPairGeneratorSpec.Builder(_context)
        .setAlias(_alias)
        .setSubject(new X500Principal("CN=" + _alias))
        .setSerialNumber(BigInteger.valueOf(SERIAL_NUMBER))
        .setStartDate(start.getTime())
        .setEndDate(end.getTime())
        .build();

    KeyPair keyPair;
    try {
      // Generate an RSA key pair inside the AndroidKeyStore.
      KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance(ALGORITHM, ANDROID_KEY_STORE);
      kpGenerator.initialize(keyPairGeneratorSpec);
      keyPair = kpGenerator.generateKeyPair();
    } catch (Exception e) {
      _logger.warn("Failed to get a keypair: ", e);
      keyPair = null;
    }

    return keyPair;
  }
}
