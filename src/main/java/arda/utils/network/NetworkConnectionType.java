package arda.utils.network;

/**
 * Network connection type.
 */
public enum NetworkConnectionType {
  /** WiFi type */
  WIFI,
  /** Mobile type */
  MOBILE,
  /** Other type */
  OTHER
}
