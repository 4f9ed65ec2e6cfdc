/*
 * Dagger members injector for SettingsFragment: injectMembers asks each provider once per call and
 * writes the results into the fragment's fields through the static inject methods. The fragment
 * reads _settingsStore in onCreate right after injecting, so both fields must already be set by
 * then.
 */
package to.go.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.SettingsEvents;
import to.go.talrolor.settings.SettingsStore;

/**
 * Fills the settings events and the settings store.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsEvents> _settingsEventsProvider;

  private final Provider<SettingsStore> _settingsStoreProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsEvents> _settingsEventsProvider,
      Provider<SettingsStore> _settingsStoreProvider) {
    this._settingsEventsProvider = _settingsEventsProvider;
    this._settingsStoreProvider = _settingsStoreProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsEvents> _settingsEventsProvider,
      Provider<SettingsStore> _settingsStoreProvider) {
    return new SettingsFragment_MembersInjector(_settingsEventsProvider, _settingsStoreProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The two fields are independent, so the order of these assignments does not matter.
    inject_settingsEvents(instance, _settingsEventsProvider.get());
    inject_settingsStore(instance, _settingsStoreProvider.get());
  }

  public static void inject_settingsEvents(SettingsFragment instance, SettingsEvents _settingsEvents) {
    instance._settingsEvents = _settingsEvents;
  }

  public static void inject_settingsStore(SettingsFragment instance, SettingsStore _settingsStore) {
    instance._settingsStore = _settingsStore;
  }
}
