package to.talk.droid.door.config;

/**
 * The {@link Protocol}s a connection can use.
 */
public enum Protocol {
  /**
   * Use TLS when connecting to server.
   */
  TLS,

  /**
   * Alternative to TLS; the code here does not define its behaviour.
   */
  RTLS
}
