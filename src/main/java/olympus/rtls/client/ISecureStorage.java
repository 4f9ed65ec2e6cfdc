/*
 * Byte-keyed store that RTLSClient uses to put, read and remove its encoded ticket.
 */
package olympus.rtls.client;

public interface ISecureStorage   {

  public void putData(byte[] key, byte[] data);

  public void removeData(byte[] key);

  public byte[] getData(byte[] key);
}
