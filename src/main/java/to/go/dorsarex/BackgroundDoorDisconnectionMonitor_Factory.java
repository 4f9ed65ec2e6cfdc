/*
 * Builds BackgroundDoorDisconnectionMonitor instances from a caller-given transport handler and
 * timeout, plus an AppForegroundMonitor drawn from a provider. The instance method get asks the
 * provider on each call, while the static newInstance takes all three values directly; create just
 * wraps a provider in a new factory.
 */
package to.go.dorsarex;

import javax.inject.Provider;

import to.talk.app.AppForegroundMonitor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackgroundDoorDisconnectionMonitor_Factory {
  private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;

  public BackgroundDoorDisconnectionMonitor_Factory(Provider<AppForegroundMonitor> appForegroundMonitorProvider) {
    this.appForegroundMonitorProvider = appForegroundMonitorProvider;
  }

  public BackgroundDoorDisconnectionMonitor get(ITransportStateHandler transportStateHandler,
      int doorBackgroundTimeoutInSeconds) {
    // Each call does a fresh provider lookup before constructing the monitor.
    return newInstance(transportStateHandler, appForegroundMonitorProvider.get(), doorBackgroundTimeoutInSeconds);
  }

  public static BackgroundDoorDisconnectionMonitor_Factory create(Provider<AppForegroundMonitor> appForegroundMonitorProvider) {
    return new BackgroundDoorDisconnectionMonitor_Factory(appForegroundMonitorProvider);
  }

  public static BackgroundDoorDisconnectionMonitor newInstance(
      ITransportStateHandler transportStateHandler, AppForegroundMonitor appForegroundMonitor,
      int doorBackgroundTimeoutInSeconds) {
    return new BackgroundDoorDisconnectionMonitor(transportStateHandler, appForegroundMonitor, doorBackgroundTimeoutInSeconds);
  }
}
