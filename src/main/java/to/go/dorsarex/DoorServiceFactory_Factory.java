/*
 * Dagger factory that produces DoorServiceFactory instances from six providers. Its one change is
 * for XMLUtils: it holds a plain Provider<XMLUtils>, but DoorServiceFactory expects a
 * Provider<Lazy<XMLUtils>>, so get wraps it with ProviderOfLazy. Nothing is resolved here, and
 * each get builds a new DoorServiceFactory around the same provider references.
 */
package to.go.dorsarex;

import arda.utils.network.NetworkInfoProvider;

import dagger.internal.Factory;
import dagger.internal.ProviderOfLazy;

import javax.inject.Provider;

import olympus.rtls.client.RTLSClient;

import to.go.melroro.config.ConnectionConfigService;
import to.talk.app.AppForegroundMonitor;
import to.talk.droid.door.DoorClient;
import to.talk.droid.parser.utils.XMLUtils;

public final class DoorServiceFactory_Factory implements Factory<DoorServiceFactory> {
    private final Provider<ConnectionConfigService> connectionConfigServiceProvider;
    private final Provider<DoorClient> doorClientProvider;
    private final Provider<NetworkInfoProvider> networkInfoProvider;
    private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;
    /**
     * This is a plain provider; it is wrapped into a provider of Lazy in get, not at construction.
     */
    private final Provider<XMLUtils> xmlUtilsProvider;
    private final Provider<RTLSClient> rtlsClientProvider;

    public DoorServiceFactory_Factory(Provider<ConnectionConfigService> connectionConfigServiceProvider,
                                      Provider<DoorClient> doorClientProvider,
                                      Provider<NetworkInfoProvider> networkInfoProvider,
                                      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
                                      Provider<XMLUtils> xmlUtilsProvider,
                                      Provider<RTLSClient> rtlsClientProvider) {
        this.connectionConfigServiceProvider = connectionConfigServiceProvider;
        this.doorClientProvider = doorClientProvider;
        this.networkInfoProvider = networkInfoProvider;
        this.appForegroundMonitorProvider = appForegroundMonitorProvider;
        this.xmlUtilsProvider = xmlUtilsProvider;
        this.rtlsClientProvider = rtlsClientProvider;
    }

    /**
     * The arguments line up by position with the DoorServiceFactory constructor, and because each
     * has a distinct type argument, a swapped pair would not compile.
     */
    @Override
    public DoorServiceFactory get() {
        // With ProviderOfLazy.create, each get on the wrapper hands out a fresh Lazy backed by
        // xmlUtilsProvider, so XMLUtils is obtained only when that Lazy is first read.
        return new DoorServiceFactory(connectionConfigServiceProvider,
                doorClientProvider,
                networkInfoProvider,
                appForegroundMonitorProvider,
                ProviderOfLazy.create(xmlUtilsProvider),
                rtlsClientProvider);
    }

    /**
     * Static entry point that forwards to the constructor with the same parameter order.
     */
    public static DoorServiceFactory_Factory create(Provider<ConnectionConfigService> connectionConfigServiceProvider,
                                                    Provider<DoorClient> doorClientProvider,
                                                    Provider<NetworkInfoProvider> networkInfoProvider,
                                                    Provider<AppForegroundMonitor> appForegroundMonitorProvider,
                                                    Provider<XMLUtils> xmlUtilsProvider,
                                                    Provider<RTLSClient> rtlsClientProvider) {
        return new DoorServiceFactory_Factory(
                connectionConfigServiceProvider,
                doorClientProvider,
                networkInfoProvider,
                appForegroundMonitorProvider,
                xmlUtilsProvider,
                rtlsClientProvider);
    }
}
