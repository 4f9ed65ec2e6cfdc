/*
 * Builds the connection-layer objects: a DoorClient whose DNS lookups go to the DNSCache given at
 * construction, and a DoorService. It also builds an RTLSClient over RTLSStorage, a
 * ConnectionConfigService set up with the RTLS flag from AppConfig, and a background disconnection
 * monitor tied to a DoorService. The logger and DNS cache are fixed per module instance and shared
 * by every DoorClient it builds.
 */
package to.go.talrolor.components.account.modules;

import arda.network.dns.DNSCache;

import com.google.common.base.Optional;

import olympus.rtls.client.RTLSClient;

import to.go.talrolor.AppConstants;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.connectionConfig.AccountEmailProvider;
import to.go.talrolor.utils.RTLSStorage;
import to.go.melroro.config.ConnectionConfigService;
import to.go.dorsarex.BackgroundDoorDisconnectionMonitor;
import to.go.dorsarex.DoorService;
import to.go.dorsarex.DoorServiceFactory;
import to.talk.droid.door.DoorClient;
import to.talk.droid.door.IDNSCache;
import to.talk.droid.door.config.DoorConfig;

public class DoorModule {
    private final DoorClient.DoorLogger _doorLogger;
    private final DNSCache _dnsCache;

    public DoorModule(final DoorClient.DoorLogger doorLogger, final DNSCache dnsCache) {
        _doorLogger = doorLogger;
        _dnsCache = dnsCache;
    }

    public DoorClient provideDoorClient(DoorConfig doorConfig) {
        // The anonymous IDNSCache adapts DNSCache to the interface DoorClient expects, forwarding
        // each domain lookup unchanged to _dnsCache.getCachedIP.
        return new DoorClient(doorConfig, new IDNSCache() {
            @Override
            public Optional<String> getCachedIPAddress(String domainName) {
                return _dnsCache.getCachedIP(domainName);
            }
        }, _doorLogger);
    }

    /**
     * The service starts without an event logger; TeamComponentFactory sets the team's logger on
     * it once the team component exists.
     */
    public DoorService provideDoorService(final DoorServiceFactory doorServiceFactory) {
        return doorServiceFactory.create(null);
    }

    public RTLSClient provideRTLSClient(final RTLSStorage rtlsStorage) {
        return new RTLSClient(rtlsStorage);
    }

    public ConnectionConfigService provideConnectionConfigService(final ConnectionConfigService.Factory connectionConfigServiceFactory) {
        // The RTLS flag is read when this method runs, so each service is built with the flag's
        // value at that moment.
        return connectionConfigServiceFactory.create(AppConfig.isRTLSEnabled());
    }

    public BackgroundDoorDisconnectionMonitor provideBackgroundDoorDisconnectMonitor(
            final BackgroundDoorDisconnectionMonitor.Factory backgroundDoorDisconnectionMonitorFactory,
            final DoorService doorService) {

        // The monitor is given the same DoorService passed in here, together with the background
        // timeout from AppConstants.
        return backgroundDoorDisconnectionMonitorFactory.create(doorService, AppConstants.getDoorBackgroundTimeOut());
    }

    public ConnectionConfigService.IAccountEmailProvider bindEmailProvider(AccountEmailProvider accountEmailProvider) {
        // Returns the AccountEmailProvider unchanged, typed as the IAccountEmailProvider
        // interface.
        return accountEmailProvider;
    }

}
