/*
 * Supplies BackgroundProcessMonitor to Dagger from an AppForegroundMonitor provider and a
 * SettingsStore provider. Each get() builds a new monitor. Because the monitor's constructor may
 * register a foreground handler and schedule a delayed check, every call can add one more handler
 * and one more check.
 */
package to.go.talrolor.process;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.settings.SettingsStore;
import to.talk.app.AppForegroundMonitor;

public final class BackgroundProcessMonitor_Factory implements Factory<BackgroundProcessMonitor> {
  private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  public BackgroundProcessMonitor_Factory(Provider<AppForegroundMonitor> appForegroundMonitorProvider,
                                          Provider<SettingsStore> settingsStoreProvider) {
    this.appForegroundMonitorProvider = appForegroundMonitorProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public BackgroundProcessMonitor get() {
    return newInstance(appForegroundMonitorProvider.get(), settingsStoreProvider.get());
  }

  public static BackgroundProcessMonitor_Factory create(Provider<AppForegroundMonitor> appForegroundMonitorProvider,
                                                        Provider<SettingsStore> settingsStoreProvider) {
    return new BackgroundProcessMonitor_Factory(appForegroundMonitorProvider, settingsStoreProvider);
  }

  /**
   * Constructing directly has the same effects as get(): the monitor reads the settings at once
   * and may start watching the foreground state.
   */
  public static BackgroundProcessMonitor newInstance(AppForegroundMonitor appForegroundMonitor,
                                                     SettingsStore settingsStore) {
    return new BackgroundProcessMonitor(appForegroundMonitor, settingsStore);
  }
}
