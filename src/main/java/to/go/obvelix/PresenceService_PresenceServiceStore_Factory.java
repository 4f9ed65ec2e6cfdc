/*
 * Builds PresenceServiceStore instances for dagger from a Context provider and a store-prefix
 * provider, reading both again on every get call so each call returns a new store object.
 */
package to.go.obvelix;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenceService_PresenceServiceStore_Factory implements
    Factory<PresenceService.PresenceServiceStore> {
  private final Provider<Context> contextProvider;
  private final Provider<String> storePrefixProvider;

  public PresenceService_PresenceServiceStore_Factory(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider) {
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
  }

  @Override
  public PresenceService.PresenceServiceStore get() {
    return newInstance(
        contextProvider.get(),
        storePrefixProvider.get());
  }

  public static PresenceService_PresenceServiceStore_Factory create(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider) {
    return new PresenceService_PresenceServiceStore_Factory(
        contextProvider,
        storePrefixProvider);
  }

  public static PresenceService.PresenceServiceStore newInstance(Context context, String storePrefix) {
    return new PresenceService.PresenceServiceStore(context, storePrefix);
  }
}
