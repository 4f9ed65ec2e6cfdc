/*
 * Creates DoorService instances that each carry an event logger chosen by the caller, with their
 * other dependencies drawn from six injected providers. The constructor only stores the providers.
 * Every create call resolves them, passes them by position to the DoorService constructor and
 * attaches the logger before returning, so callers receive a service whose logger is already set.
 */
package to.go.dorsarex;

import arda.utils.network.NetworkInfoProvider;

import dagger.Lazy;

import javax.inject.Provider;

import olympus.rtls.client.RTLSClient;

import to.go.melroro.config.ConnectionConfigService;
import to.talk.app.AppForegroundMonitor;
import to.talk.droid.door.DoorClient;
import to.talk.droid.door.event.IEventLogger;
import to.talk.droid.parser.utils.XMLUtils;

public final class DoorServiceFactory {
    private final Provider<ConnectionConfigService> connectionConfigServiceProvider;
    private final Provider<DoorClient> doorClientProvider;
    private final Provider<NetworkInfoProvider> networkInfoProviderProvider;
    private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;
    /**
     * Yields a Dagger Lazy rather than XMLUtils itself, so the service can put off building
     * XMLUtils until it first calls get on the Lazy.
     */
    private final Provider<Lazy<XMLUtils>> xmlUtilsProvider;
    private final Provider<RTLSClient> rtlsClientProvider;

    public DoorServiceFactory(Provider<ConnectionConfigService> connectionConfigServiceProvider,
                              Provider<DoorClient> doorClientProvider,
                              Provider<NetworkInfoProvider> networkInfoProviderProvider,
                              Provider<AppForegroundMonitor> appForegroundMonitorProvider,
                              Provider<Lazy<XMLUtils>> xmlUtilsProvider,
                              Provider<RTLSClient> rtlsClientProvider) {
        this.connectionConfigServiceProvider = connectionConfigServiceProvider;
        this.doorClientProvider = doorClientProvider;
        this.networkInfoProviderProvider = networkInfoProviderProvider;
        this.appForegroundMonitorProvider = appForegroundMonitorProvider;
        this.xmlUtilsProvider = xmlUtilsProvider;
        this.rtlsClientProvider = rtlsClientProvider;
    }

    public DoorService create(IEventLogger eventLogger) {
        DoorService doorService = new DoorService(connectionConfigServiceProvider.get(),
                doorClientProvider.get(),
                networkInfoProviderProvider.get(),
                appForegroundMonitorProvider.get(),
                xmlUtilsProvider.get(),
                rtlsClientProvider.get());
        // The logger is set after construction because the DoorService constructor takes no
        // logger; doing it here means no caller of create receives the service without one.
        doorService.setEventLogger(eventLogger);
        return doorService;
    }
}
