/*
 * Two-valued connectivity state: Connected or Disconnected.
 */
package arda.utils.network;

public enum NetworkState {
  Connected,
  Disconnected,
}
