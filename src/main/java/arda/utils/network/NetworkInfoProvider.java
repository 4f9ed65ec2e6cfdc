package arda.utils.network;

import java.util.Map;

import to.talk.utils.event.EventHandler;

/**
 * Source of device network details and connectivity change events.
 */
public interface NetworkInfoProvider {
  /**
   * Returns a map containing network properties.
   *
   * @return network properties.
   */
  public Map<String, String> getNetworkProperties();

  /**
   * returns the details of the current network.
   */
  public NetworkInfo getNetworkInfo();

  /**
   * The handler is held weakly, so callers must keep their own strong reference or it may stop
   * firing.
   */
  public void addWeaklyReferencedNetworkStateHandler(EventHandler<NetworkState> handler);
  public void removeNetworkStateHandler(EventHandler<NetworkState> handler);

  public void setNetworkState();
  /**
   * The cached value is the last recorded state; the latest value is read from the system now.
   */
  public boolean getCachedIsConnectedState();
  public boolean getLatestIsConnectedState();

  public NetworkState getNetworkState();
  public NetworkType getNetworkType();

  public void enableNwBroadcastReceiver();
  public void disableNwBroadcastReceiver();
}
