/*
 * Builds a BackgroundDoorDisconnectionMonitor from a transport state handler and timeout that the
 * caller supplies, taking the AppForegroundMonitor from an injected provider.
 */
package to.go.dorsarex;

import javax.inject.Provider;

import to.talk.app.AppForegroundMonitor;

public final class BackgroundDoorDisconnectionMonitorFactory {
    private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;

    public BackgroundDoorDisconnectionMonitorFactory(Provider<AppForegroundMonitor> appForegroundMonitorProvider) {
        this.appForegroundMonitorProvider = appForegroundMonitorProvider;
    }

    /**
     * The foreground monitor is fetched from the provider on each call, not at construction, and
     * the timeout in seconds is passed on unchanged.
     */
    public BackgroundDoorDisconnectionMonitor create(ITransportStateHandler transportStateHandler,
                                                     int doorBackgroundTimeoutInSeconds) {
        return new BackgroundDoorDisconnectionMonitor(transportStateHandler, appForegroundMonitorProvider.get(),
                doorBackgroundTimeoutInSeconds);
    }
}
