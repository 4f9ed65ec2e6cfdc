/*
 * Builds DoorService for dependency injection. It holds one Provider per constructor dependency,
 * and get() takes a value from each provider to build a service. The exception is XMLUtils: its
 * provider is wrapped in DoubleCheck.lazy, so it is fetched only when the service first converts a
 * packet. create wires the six providers into a factory once. newInstance builds a service from
 * values that are already resolved, and get() uses it.
 */
package to.go.dorsarex;

import arda.utils.network.NetworkInfoProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.rtls.client.RTLSClient;

import to.go.melroro.config.ConnectionConfigService;
import to.talk.app.AppForegroundMonitor;
import to.talk.droid.door.DoorClient;
import to.talk.droid.parser.utils.XMLUtils;

public final class DoorService_Factory implements Factory<DoorService>{
  private final Provider<ConnectionConfigService> connectionConfigServiceProvider;

  private final Provider<DoorClient> doorClientProvider;

  private final Provider<NetworkInfoProvider> networkInfoProvider;

  private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;

  private final Provider<XMLUtils> xmlUtilsProvider;

  private final Provider<RTLSClient> rtlsClientProvider;

  public DoorService_Factory(Provider<ConnectionConfigService> connectionConfigServiceProvider, Provider<DoorClient> doorClientProvider, Provider<NetworkInfoProvider> networkInfoProvider, Provider<AppForegroundMonitor> appForegroundMonitorProvider, Provider<XMLUtils> xmlUtilsProvider, Provider<RTLSClient> rtlsClientProvider) {  
    this.connectionConfigServiceProvider = connectionConfigServiceProvider;  
    this.doorClientProvider = doorClientProvider;  
    this.networkInfoProvider = networkInfoProvider;  
    this.appForegroundMonitorProvider = appForegroundMonitorProvider;  
    this.xmlUtilsProvider = xmlUtilsProvider;  
    this.rtlsClientProvider = rtlsClientProvider;
  }

  @Override
  public DoorService get() {  
    // Each call builds a new DoorService, and with it a new ConnectionRetryManager and a new
    // listener on the provided DoorClient. DoubleCheck.lazy fetches XMLUtils at most once per
    // service and caches it.
    return newInstance(connectionConfigServiceProvider.get(), doorClientProvider.get(), networkInfoProvider.get(), appForegroundMonitorProvider.get(), DoubleCheck.lazy(xmlUtilsProvider), rtlsClientProvider.get());
  }

  public static DoorService_Factory create(Provider<ConnectionConfigService> connectionConfigServiceProvider, Provider<DoorClient> doorClientProvider, Provider<NetworkInfoProvider> networkInfoProvider, Provider<AppForegroundMonitor> appForegroundMonitorProvider, Provider<XMLUtils> xmlUtilsProvider, Provider<RTLSClient> rtlsClientProvider) {  
    return new DoorService_Factory(connectionConfigServiceProvider, doorClientProvider, networkInfoProvider, appForegroundMonitorProvider, xmlUtilsProvider, rtlsClientProvider);
  }

  /**
   * Passes the arguments straight to the DoorService constructor, in the same order.
   */
  public static DoorService newInstance(ConnectionConfigService connectionConfigService, DoorClient doorClient, NetworkInfoProvider networkInfoProvider, AppForegroundMonitor appForegroundMonitor, Lazy<XMLUtils> xmlUtils, RTLSClient rtlsClient) {  
    return new DoorService(connectionConfigService, doorClient, networkInfoProvider, appForegroundMonitor, xmlUtils, rtlsClient);
  }
}
