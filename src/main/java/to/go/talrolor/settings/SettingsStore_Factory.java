/*
 * Dagger factory for SettingsStore: create() stores the context provider, and each get() reads it
 * again and constructs a new store through newInstance. This class holds no store itself.
 */
package to.go.talrolor.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SettingsStore on every get(); the app component caches it.
 */
public final class SettingsStore_Factory implements Factory<SettingsStore> {
  private final Provider<Context> contextProvider;

  public SettingsStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsStore get() {
    return newInstance(contextProvider.get());
  }

  public static SettingsStore_Factory create(Provider<Context> contextProvider) {
    return new SettingsStore_Factory(contextProvider);
  }

  /**
   * Can also be called directly with a context, bypassing the provider.
   */
  public static SettingsStore newInstance(Context context) {
    return new SettingsStore(context);
  }
}
