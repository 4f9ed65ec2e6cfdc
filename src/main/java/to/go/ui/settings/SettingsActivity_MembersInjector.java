/*
 * Dagger members injector for SettingsActivity: injectMembers takes one factory from the provider
 * on each call and writes it into the activity's field through the static inject method. The
 * activity reads that field right after injecting in onCreate, so injection must happen first.
 */
package to.go.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.ui.darkmode.DarkModeSwitcher;

/**
 * Fills the dark mode switcher factory.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<DarkModeSwitcher.Factory> _darkModeSwitcherFactoryProvider;

  public SettingsActivity_MembersInjector(
      Provider<DarkModeSwitcher.Factory> _darkModeSwitcherFactoryProvider) {
    this._darkModeSwitcherFactoryProvider = _darkModeSwitcherFactoryProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<DarkModeSwitcher.Factory> _darkModeSwitcherFactoryProvider) {
    return new SettingsActivity_MembersInjector(_darkModeSwitcherFactoryProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    inject_darkModeSwitcherFactory(instance, _darkModeSwitcherFactoryProvider.get());
  }

  public static void inject_darkModeSwitcherFactory(SettingsActivity instance, DarkModeSwitcher.Factory _darkModeSwitcherFactory) {
    instance._darkModeSwitcherFactory = _darkModeSwitcherFactory;
  }
}
