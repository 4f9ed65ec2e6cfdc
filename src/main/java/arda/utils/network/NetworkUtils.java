/*
 * Tracks Android connectivity through a lazily created singleton. It reads the active network from
 * ConnectivityManager, maps its type and subtype to coarse categories, and caches a
 * Connected/Disconnected state together with DNS and proxy details. setNetworkState refreshes that
 * cache under _transactionalLock and, when the state flips, hands the new value to a single-thread
 * executor that raises an event to registered handlers. While the connectivity broadcast receiver
 * is registered, the getters serve the cached values as they are; otherwise each getter re-reads
 * the system first. Receiver registration and instance creation share one static lock.
 */
package arda.utils.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import net.jcip.annotations.GuardedBy;

import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

public class NetworkUtils implements NetworkInfoProvider {


  private final Logger _logger = LoggerFactory.getTrimmer(NetworkUtils.class, "network");

  /**
   * Observers of Connected/Disconnected transitions; raised only from the listener executor in
   * fireNetworkStateEvent.
   */
  private final Event<NetworkState> _networkStateEvent = new Event<NetworkState>("network-state");

  /**
   * Set once by createInstance under the static lock; volatile so the unlocked null check in
   * getNetworkInfoProvider sees a fully constructed instance.
   */
  private static volatile NetworkUtils _instance;
  private final Context _context;

  /**
   * Serialises setNetworkState so the read-compare-write of _networkState and the rebuild of
   * _networkInfo act as one step; without it two concurrent refreshes could both see the old state
   * and fire the same transition twice.
   */
  private final Object _transactionalLock = new Object();
  @GuardedBy("_transactionalLock") private volatile NetworkState _networkState;
  @GuardedBy("_transactionalLock") private volatile NetworkInfo _networkInfo;

  private final ConnectivityBroadcastReceiver _connectivityBroadcastReceiver;
  /**
   * Static lock shared by instance creation and receiver registration, so enabling, disabling and
   * the stale check in updateNetworkStateIfValueStale never interleave.
   */
  private static final Object _txnlLockBroadcastRcvr = new Object();
  /**
   * True only while the receiver is registered; the getters treat the cached state as current only
   * in that case.
   */
  @GuardedBy("_txnlLockBroadcastRcvr") private volatile boolean _isNwBroadcastRcvrEnabled;

  /**
   * A single thread, so listener tasks run one at a time in submission order and never on the
   * thread that detected the change.
   */
  private ScheduledExecutorService _executorServiceForListeners;

  /**
   * Maps ConnectivityManager TYPE_* values to coarse categories; types not put here are treated as
   * OTHER by setNetworkInfo.
   */
  private SparseArray<NetworkConnectionType> mNetworkConnectionTypeMap;
  /**
   * Maps TelephonyManager NETWORK_TYPE_* subtypes to generations; consulted only when the main
   * type maps to MOBILE.
   */
  private SparseArray<MobileNetworkConnectionType> mMobileNetworkConnectionTypeMap;

  /**
   * Both maps are filled before the first setNetworkState call because setNetworkInfo reads them.
   * The receiver starts unregistered, so every getter re-reads the system until
   * enableNwBroadcastReceiver runs.
   */
  private NetworkUtils(final Context context) {
    _connectivityBroadcastReceiver = new ConnectivityBroadcastReceiver();
    _executorServiceForListeners = Executors.newSingleThreadScheduledExecutor(
      new ThreadFactoryBuilder().setNameFormat("nw-state-listener-%d").build());
    _context = context;

    initializeNetworkConnectionTypeMap();
    initializeMobileNetworkConnectionTypeMap();

    _isNwBroadcastRcvrEnabled = false;
    _logger.debug("isNWBroadcastRcvrEnabled:{}", _isNwBroadcastRcvrEnabled);
    // _networkState is still null here, so this first refresh always differs from it and fires an
    // event, even before any handler is added.
    setNetworkState();
  }

  /**
   * Returns the network state as Disconnected or Connected.
   */
  @Override
  public NetworkState getNetworkState() {
    // With the receiver off this re-reads the system on every call; with it on, the value from the
    // last refresh is returned.
    updateNetworkStateIfValueStale();
    return _networkState;
  }

  /**
   * Returns the NetworkInfo object corresponding to current network.
   */
  @Override
  public NetworkInfo getNetworkInfo() {
    // Follows the same staleness rule as getNetworkState; each refresh replaces the NetworkInfo
    // object rather than changing the old one.
    updateNetworkStateIfValueStale();
    return _networkInfo;
  }

  /**
   * WiMAX is grouped with WIFI, and Bluetooth, Ethernet and dummy with OTHER, so getNetworkType
   * reports WiMAX as WIFI and the other three as CELLULAR.
   */
  private void initializeNetworkConnectionTypeMap() {
    mNetworkConnectionTypeMap = new SparseArray<NetworkConnectionType>();
    mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_BLUETOOTH,
      NetworkConnectionType.OTHER);
    mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_DUMMY,
      NetworkConnectionType.OTHER);
    mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_ETHERNET,
      NetworkConnectionType.OTHER);
    mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_WIFI,
      NetworkConnectionType.WIFI);
    mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_WIMAX,
      NetworkConnectionType.WIFI);
    mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_MOBILE,
      NetworkConnectionType.MOBILE);
    mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_MOBILE_DUN,
      NetworkConnectionType.MOBILE);
    mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_MOBILE_HIPRI,
      NetworkConnectionType.MOBILE);
    mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_MOBILE_MMS,
      NetworkConnectionType.MOBILE);
    mNetworkConnectionTypeMap.put(ConnectivityManager.TYPE_MOBILE_SUPL,
      NetworkConnectionType.MOBILE);
  }

  /**
   * HSPAP counts as FOUR_G alongside LTE; NETWORK_TYPE_UNKNOWN maps to OTHER, while subtypes
   * missing from this map fall back to UNKNOWN in setNetworkInfo.
   */
  private void initializeMobileNetworkConnectionTypeMap() {
    mMobileNetworkConnectionTypeMap = new SparseArray<MobileNetworkConnectionType>();
    mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_IDEN,
      MobileNetworkConnectionType.TWO_G);
    mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_GPRS,
      MobileNetworkConnectionType.TWO_G);
    mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_EDGE,
      MobileNetworkConnectionType.TWO_G);
    mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_CDMA,
      MobileNetworkConnectionType.TWO_G);
    mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_1xRTT,
      MobileNetworkConnectionType.THREE_G);
    mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_0,
      MobileNetworkConnectionType.THREE_G);
    mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_A,
      MobileNetworkConnectionType.THREE_G);
    mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_EVDO_B,
      MobileNetworkConnectionType.THREE_G);
    mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_UMTS,
      MobileNetworkConnectionType.THREE_G);
    mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_EHRPD,
      MobileNetworkConnectionType.THREE_G);
    mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_HSDPA,
      MobileNetworkConnectionType.THREE_G);
    mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_HSUPA,
      MobileNetworkConnectionType.THREE_G);
    mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_HSPA,
      MobileNetworkConnectionType.THREE_G);
    mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_HSPAP,
      MobileNetworkConnectionType.FOUR_G);
    mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_LTE,
      MobileNetworkConnectionType.FOUR_G);
    mMobileNetworkConnectionTypeMap.put(TelephonyManager.NETWORK_TYPE_UNKNOWN,
      MobileNetworkConnectionType.OTHER);
  }

  private void updateNetworkStateIfValueStale() {
    // Holds the static lock across both the check and the refresh so the receiver cannot be
    // toggled in between; _transactionalLock is then taken inside it.
    synchronized (_txnlLockBroadcastRcvr) {
      // _networkState is in stale state when NW broadcast receiver is disabled.
      if (!_isNwBroadcastRcvrEnabled) {
        setNetworkState();
      }
    }
  }

  /**
   * Registers the broadcast receiver listening for network state.
   */
  @Override
  public void enableNwBroadcastReceiver() {
    // The refresh runs only on a real disabled-to-enabled transition, after the static lock is
    // released. It resynchronises a cache that may have gone stale while no getter was called, and
    // fires an event if the state changed meanwhile. Repeated calls do nothing.
    boolean fireNetworkStateEvent = false;
    synchronized (_txnlLockBroadcastRcvr) {
      _logger.info("Enabling connectivityBroadcastReceiver. _isNwBroadcastRcvrEnabled:{}",
        _isNwBroadcastRcvrEnabled);
      if (!_isNwBroadcastRcvrEnabled) {
        _context.registerReceiver(_connectivityBroadcastReceiver,
          new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        fireNetworkStateEvent = true;
        _isNwBroadcastRcvrEnabled = true;
      }
    }
    if (fireNetworkStateEvent) {
      setNetworkState();
    }
  }

  /**
   * Unregisters the broadcast receiver listening for network state.
   */
  @Override
  public void disableNwBroadcastReceiver() {
    synchronized (_txnlLockBroadcastRcvr) {
      _logger.info("Disabling connectivityBroadcastReceiver. _isNwBroadcastRcvrEnabled:{}",
        _isNwBroadcastRcvrEnabled);
      // Unregisters only when registered, because Context.unregisterReceiver throws
      // IllegalArgumentException for a receiver that is not registered.
      if (_isNwBroadcastRcvrEnabled) {
        _context.unregisterReceiver(_connectivityBroadcastReceiver);
        _isNwBroadcastRcvrEnabled = false;
      }
    }
  }

  /**
   * Returns the shared provider, creating it on first use.
   */
  public static NetworkInfoProvider getNetworkInfoProvider(final Context context) {
    // Two racing callers may both reach createInstance, but its locked null check keeps a single
    // instance. The context from the first creation is kept, and later contexts are ignored.
    if (NetworkUtils.getInstance() == null) {
      NetworkUtils.createInstance(context);
    }
    return NetworkUtils.getInstance();
  }

  static void createInstance(final Context context) {
    synchronized (_txnlLockBroadcastRcvr) {
      if (_instance == null) {
        _instance = new NetworkUtils(context);
      }
    }
  }

  static NetworkUtils getInstance() {
    return _instance;
  }

  /**
   * Get the IP addresses of DNS servers.
   */
  private ArrayList<String> getDNSServers() {
    try {
      // android.os.SystemProperties is not public API, so it is reached by reflection; any of the
      // caught reflective failures yields an empty list instead of an exception.
      Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
      Method getPropMethod = systemPropertiesClass.getMethod("get", new Class[]{String.class});

      ArrayList<String> dnsServers = new ArrayList<String>(4);

      String[] systemProperties = new String[]{
        "net.dns1",
        "net.dns2",
        "net.dns3",
        "net.dns4"
      };

      // Reads the four properties, skipping null or empty values and duplicates while keeping
      // first-seen order; for example dns1=A, dns2=A, dns3=B, dns4 empty gives [A, B].
      for (int i = 0; i < systemProperties.length; i++) {
        String systemProperty = (String) getPropMethod.invoke(null, systemProperties[i]);

        if (systemProperty == null || systemProperty.isEmpty()) {
          continue;
        }
        if (!dnsServers.contains(systemProperty)) {
          dnsServers.add(systemProperty);
        }
      }
      return dnsServers;
    } catch (ClassNotFoundException | NoSuchMethodException
      | InvocationTargetException | IllegalAccessException e) {
      _logger.warn("Failed to fetch DNS Servers:{}", e);
      return new ArrayList<String>(0);
    }
  }

  /**
   * Get the network properties (DNS servers and, if set, the proxy server).
   */
  @Override
  public Map<String, String> getNetworkProperties() {
    // dns_servers is always present as the list's toString, such as "[A, B]" or "[]"; proxy_server
    // is added only when a host or port is set.
    Map<String, String> networkProperties = new HashMap<String, String>(2);
    NetworkInfo networkInfo = getNetworkInfo();
    networkProperties.put("dns_servers", networkInfo.getDnsServers().toString());
    String proxyServer = getProxyServerFromNetworkInfo(networkInfo);
    if (proxyServer != null) {
      networkProperties.put("proxy_server", proxyServer);
    }
    return networkProperties;
  }

  /**
   * Gets the proxy server set. The proxy server is nothing but combination of proxy host
   * and proxy port.
   */
  private static String getProxyServerFromNetworkInfo(final NetworkInfo networkInfo) {
    String proxyHost = networkInfo.getProxyHost();
    String proxyPort = networkInfo.getProxyPort();
    String proxyServer = null;
    // Either part alone is enough, so a missing half appears literally: host h with the port
    // property unset gives "h:null".
    if (!Strings.isNullOrEmpty(proxyHost) || !Strings.isNullOrEmpty(proxyPort)) {
      proxyServer = proxyHost + ":" + proxyPort;
    }
    return proxyServer;
  }

  /**
   * Log proxy hosts.
   */
  private void logProxyHosts() {
    String proxyHost = getProxyHost();
    String proxyPort = getProxyPort();
    _logger.debug("ProxyHost:{}, ProxyPort:{}", proxyHost, proxyPort);
  }

  /**
   * Reads the process-wide http.proxyPort system property rather than per-network settings; null
   * when it is unset.
   */
  private static String getProxyPort() {
    return System.getProperty("http.proxyPort");
  }

  private static String getProxyHost() {
    return System.getProperty("http.proxyHost");
  }

  /**
   * Registers an observer (network listener) for network state changes.
   *
   * @param handler an event handler to be notified when the network state changes
   */
  @Override
  public void addWeaklyReferencedNetworkStateHandler(EventHandler<NetworkState> handler) {
    // Events reach handlers on the nw-state-listener thread, not on the caller's thread.
    _networkStateEvent.addWeaklyReferencedEventHandler(handler);
  }

  /**
   * Removes an observer from the network listeners list.
   *
   * @param handler an event handler
   */
  @Override
  public void removeNetworkStateHandler(EventHandler<NetworkState> handler) {
    _networkStateEvent.removeEventHandler(handler);
  }

  /**
   * Publishes a default IDLE/OTHER snapshot first and replaces it only when an active network
   * exists. With no ConnectivityManager or no active network, the default stands, and
   * setNetworkState reads it as Disconnected.
   */
  private NetworkInfo setNetworkInfo() {

    // Default .. OTHER network type
    NetworkConnectionType networkConnectionType = NetworkConnectionType.OTHER;
    MobileNetworkConnectionType mobileNetworkConnectionType = MobileNetworkConnectionType.OTHER;
    android.net.NetworkInfo.DetailedState detailedState = android.net.NetworkInfo.DetailedState.IDLE;

    // Assigned before the query so _networkInfo is populated even when no active network is found.
    _networkInfo = new NetworkInfo(networkConnectionType, mobileNetworkConnectionType, detailedState,
      getDNSServers(), getProxyHost(), getProxyPort());

    ConnectivityManager conMgr =
      (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);

    if (conMgr != null) {
      android.net.NetworkInfo info = conMgr.getActiveNetworkInfo();

      if (info != null) {

        int type = info.getType();

        /* mapping type to connection type */
        networkConnectionType = mNetworkConnectionTypeMap.get(type);
        // Any type not put in mNetworkConnectionTypeMap comes back as null from SparseArray.get
        // and is reported as OTHER.
        if (networkConnectionType == null) {
          networkConnectionType = NetworkConnectionType.OTHER;
        }

        // For a mobile network the subtype is looked up in the mobile map. Otherwise, or for an
        // unmapped subtype, it is reported as UNKNOWN.
        mobileNetworkConnectionType = MobileNetworkConnectionType.UNKNOWN;
        if (networkConnectionType == NetworkConnectionType.MOBILE) {
          mobileNetworkConnectionType = mMobileNetworkConnectionTypeMap.get(info.getSubtype(),
            MobileNetworkConnectionType.UNKNOWN);
        }

        // The type, subtype and detailed state come from the same active-network snapshot, while
        // DNS and proxy values are read again. For example, MOBILE with subtype LTE gives FOUR_G,
        // and WIFI gives UNKNOWN.
        _networkInfo = new NetworkInfo(networkConnectionType, mobileNetworkConnectionType,
          info.getDetailedState(), getDNSServers(), getProxyHost(), getProxyPort());
      }
    }

    return _networkInfo;
  }

  /**
   * Re-reads the network info and raises an event when the connected state changes.
   */
  @Override
  public void setNetworkState() {

    synchronized (_transactionalLock) {

      NetworkState newNwState = NetworkState.Disconnected; // default

      NetworkInfo newNwInfo = setNetworkInfo();

      // Only DetailedState.CONNECTED counts as Connected; states such as CONNECTING,
      // AUTHENTICATING or IDLE all remain Disconnected.
      if (newNwInfo.getDetailedState() == android.net.NetworkInfo.DetailedState.CONNECTED) {
        newNwState = NetworkState.Connected;
      }

      NetworkState oldNwState = _networkState;
      _logger.debug("Old n/w state:{}, New n/w state:{}, New n/w info:{}, isNwBroadcastRcvrEnabled:{}",
        oldNwState, newNwState, newNwInfo, _isNwBroadcastRcvrEnabled);
      // Events fire only on transitions, so refreshes that find the same state stay silent.
      // Because the comparison and update run under the lock, each transition is fired once.
      if (oldNwState != newNwState) {
        _networkState = newNwState;
        fireNetworkStateEvent(newNwState);
      }
      // This logging runs on every refresh, including getter-triggered ones while the receiver is
      // off, and logDNSInfo reads the DNS properties yet again.
      logNetworkInterfaceInfo(newNwState);
      logDNSInfo();
      logProxyHosts();
    }
  }

  /**
   * Returns true if the network is connected.
   */
  @Override
  public boolean getCachedIsConnectedState() {
    // When the receiver is disabled this still refreshes from the system first, through
    // getNetworkState.
    return getNetworkState() == NetworkState.Connected;
  }

  /**
   * Returns true if the network state is in connected state, by reading the network state again
   * from the system. This method is more accurate than {@link #getCachedIsConnectedState()}.
   */
  @Override
  public boolean getLatestIsConnectedState() {
    // Forces a refresh even while the receiver is enabled. The following read returns that value,
    // or a newer one if another refresh slipped in between.
    setNetworkState();
    return getCachedIsConnectedState();
  }

  /**
   * Fires the network state as an event to all event listeners.
   *
   * @param newNwState {@link arda.utils.network.NetworkState} to fire.
   */
  private void fireNetworkStateEvent(final NetworkState newNwState) {
    // Listeners are notified on the dedicated listener executor thread.
    _executorServiceForListeners.submit(new CrashOnExceptionRunnable() {

      @Override
      public void onRun() {
        // Raises the captured newNwState rather than the current field, so each queued task
        // reports the transition it was created for.
        _networkStateEvent.raiseEvent(newNwState);
      }
    });
  }

  /**
   * Logs network interfaces.
   */
  private void logNetworkInterfaceInfo(NetworkState newNwState) {

    // Log network interface info when connected state only
    if (newNwState == NetworkState.Connected) {
      // Walks only interfaces that are up and not loopback; a SocketException simply ends the
      // logging.
      try {
        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
             en.hasMoreElements(); ) {
          NetworkInterface intf = en.nextElement();
          if (intf.isUp() && !intf.isLoopback()) {
            _logger.debug("ip address:{}, n/w interface:{}",
              getIPAddressFromNetworkInterface(intf), intf.toString());
          }
        }
      } catch (SocketException se) {
        return;
      }
    }
  }

  /**
   * Returns the first address that is neither link-local nor loopback, so fe80:: IPv6 addresses
   * are skipped; returns null if the interface has none.
   */
  private static String getIPAddressFromNetworkInterface(NetworkInterface intf) {
    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
         enumIpAddr.hasMoreElements(); ) {
      InetAddress inetAddress = enumIpAddr.nextElement();
      if (!inetAddress.isLinkLocalAddress() && !inetAddress.isLoopbackAddress()) {
        return inetAddress.getHostAddress();
      }
    }
    return null;
  }

  private void logDNSInfo() {
    ArrayList<String> dnsServers = getDNSServers();
    _logger.debug("DNS Servers:{}", dnsServers);
  }

  @Override
  public NetworkType getNetworkType() {
    NetworkInfo networkInfo = getNetworkInfo();

    // Only WIFI, THREE_G and FOUR_G get specific values. MOBILE with TWO_G, UNKNOWN or OTHER, and
    // every other connection type, including no active network, report CELLULAR.
    if (networkInfo.getNetworkConnectionType() == NetworkConnectionType.WIFI) {
      return NetworkType.WIFI;
    }

    if (networkInfo.getNetworkConnectionType() == NetworkConnectionType.MOBILE) {
      MobileNetworkConnectionType mobileNetworkConnectionType =
        networkInfo.getMobileNetworkConnectionType();
      switch (mobileNetworkConnectionType) {
        case THREE_G:
          return NetworkType.THREEG;
        case FOUR_G:
          return NetworkType.FOURG;
        default:
          return NetworkType.CELLULAR;
      }
    }

    return NetworkType.CELLULAR;
  }
}
