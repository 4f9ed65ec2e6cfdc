/*
 * Dagger factory for Notifier. On each get() it takes a SettingsStore and a NotificationManager
 * from their providers and passes them, in that order, to newInstance, which calls Notifier's
 * constructor. The static create() only wraps the two providers.
 */
package to.go.talrolor.notifications;

import android.app.NotificationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.settings.SettingsStore;

public final class Notifier_Factory implements Factory<Notifier> {
  private final Provider<SettingsStore> settingsStoreProvider;

  private final Provider<NotificationManager> managerProvider;

  public Notifier_Factory(
      Provider<SettingsStore> settingsStoreProvider,
      Provider<NotificationManager> managerProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public Notifier get() {
    // The argument order has to match Notifier's constructor, which takes the settings store first
    // and the manager second.
    return newInstance(settingsStoreProvider.get(), managerProvider.get());
  }

  public static Notifier_Factory create(
      Provider<SettingsStore> settingsStoreProvider,
      Provider<NotificationManager> managerProvider) {
    return new Notifier_Factory(settingsStoreProvider, managerProvider);
  }

  public static Notifier newInstance(SettingsStore settingsStore, NotificationManager manager) {
    return new Notifier(settingsStore, manager);
  }
}
