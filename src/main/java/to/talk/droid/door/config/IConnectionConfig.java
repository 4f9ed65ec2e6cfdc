package to.talk.droid.door.config;

/**
 * Connection settings read when opening a socket to the door host.
 */
public interface IConnectionConfig {

  /**
   * @return door host
   */
  String getHost();

  /**
   * @return door port
   */
  int getPort();

  /**
   * @return Protocol to use for the socket.
   */
  Protocol getProtocol();

  /**
   * @return True if socket should compress data.
   */
  boolean shouldUseCompression();
}
