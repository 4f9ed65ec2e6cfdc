/*
 * Dagger factory that creates BackgroundDoorDisconnectionMonitorFactory instances. It hands over
 * the provider itself rather than a resolved AppForegroundMonitor, so resolution waits until the
 * produced factory's create call.
 */
package to.go.dorsarex;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.talk.app.AppForegroundMonitor;

public final class BackgroundDoorDisconnectionMonitorFactory_Factory
    implements Factory<BackgroundDoorDisconnectionMonitorFactory> {
  private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;

  public BackgroundDoorDisconnectionMonitorFactory_Factory(
      Provider<AppForegroundMonitor> appForegroundMonitorProvider) {
    this.appForegroundMonitorProvider = appForegroundMonitorProvider;
  }

  @Override
  public BackgroundDoorDisconnectionMonitorFactory get() {
    return new BackgroundDoorDisconnectionMonitorFactory(appForegroundMonitorProvider);
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static BackgroundDoorDisconnectionMonitorFactory_Factory create(
      Provider<AppForegroundMonitor> appForegroundMonitorProvider) {
    return new BackgroundDoorDisconnectionMonitorFactory_Factory(appForegroundMonitorProvider);
  }
}
