/*
 * Holds one snapshot of network details: connection type, mobile subtype, Android detailed state,
 * DNS servers, and proxy host and port. The constructor sets all of them and getters only read
 * them. toString lists every field for logging.
 */
package arda.utils.network;

import android.net.NetworkInfo.DetailedState;

import java.util.List;

public class NetworkInfo {
  private NetworkConnectionType _networkConnectionType;
  private MobileNetworkConnectionType _mobileNetworkConnectionType;
  /**
   * The constructor always replaces this DISCONNECTED default with its argument, which may be
   * null.
   */
  private DetailedState _detailedState = DetailedState.DISCONNECTED;
  /**
   * The caller's list is stored and returned as is, so a change made to it by either side shows
   * through here.
   */
  private List<String> _dnsServers;
  private String _proxyHost;
  /**
   * The port is kept as the given text and is not parsed or checked.
   */
  private String _proxyPort;

  public NetworkInfo(NetworkConnectionType networkConnectionType,
      MobileNetworkConnectionType mobileNetworkConnectionType, DetailedState detailedState,
      List<String> dnsServers, String proxyHost, String proxyPort) {
    this._networkConnectionType = networkConnectionType;
    this._mobileNetworkConnectionType = mobileNetworkConnectionType;
    this._detailedState = detailedState;
    this._dnsServers = dnsServers;
    this._proxyHost = proxyHost;
    this._proxyPort = proxyPort;
  }

  public android.net.NetworkInfo.DetailedState getDetailedState() {
    return _detailedState;
  }

  public NetworkConnectionType getNetworkConnectionType() {
    return _networkConnectionType;
  }

  public MobileNetworkConnectionType getMobileNetworkConnectionType() {
    return _mobileNetworkConnectionType;
  }

  @Override public String toString() {
    return "NetworkInfo{" +
        "_networkConnectionType=" + _networkConnectionType +
        ", _mobileNetworkConnectionType=" + _mobileNetworkConnectionType +
        ", _detailedState=" + _detailedState +
        ", _dnsServers=" + _dnsServers +
        ", _proxyHost='" + _proxyHost + '\'' +
        ", _proxyPort='" + _proxyPort + '\'' +
        '}';
  }

  public List<String> getDnsServers() {
    return _dnsServers;
  }

  public String getProxyHost() {
    return _proxyHost;
  }

  public String getProxyPort() {
    return _proxyPort;
  }

}
