/*
 * Callback that receives a NetworkState when notified of a change.
 */
package arda.utils.network;

public interface NetworkListener {
  public void networkStateChanged(NetworkState state);
}
