/*
 * Builds DarkModeSwitcher instances from a caller-supplied Context plus a SettingsStore. get pulls
 * a SettingsStore from the provider on every call and passes both to newInstance, which runs the
 * constructor; the static create wraps a provider into a factory.
 */
package to.go.ui.darkmode;

import android.content.Context;

import javax.inject.Provider;

import to.go.talrolor.settings.SettingsStore;

public final class DarkModeSwitcher_Factory {
  private final Provider<SettingsStore> settingsStoreProvider;

  public DarkModeSwitcher_Factory(Provider<SettingsStore> settingsStoreProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
  }

  public DarkModeSwitcher get(Context context) {
    return newInstance(context, settingsStoreProvider.get());
  }

  public static DarkModeSwitcher_Factory create(Provider<SettingsStore> settingsStoreProvider) {
    return new DarkModeSwitcher_Factory(settingsStoreProvider);
  }

  public static DarkModeSwitcher newInstance(Context context, SettingsStore settingsStore) {
    return new DarkModeSwitcher(context, settingsStore);
  }
}
