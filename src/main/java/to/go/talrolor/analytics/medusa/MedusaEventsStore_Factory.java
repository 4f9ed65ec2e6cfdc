/*
 * Dagger factory for MedusaEventsStore. Each get() resolves a context and a store prefix and
 * builds a new store, which reloads both event lists from storage. newMedusaEventsStore does the
 * same with values passed in directly.
 */
package to.go.talrolor.analytics.medusa;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedusaEventsStore_Factory implements Factory<MedusaEventsStore> {
  private final Provider<Context> contextProvider;

  /**
   * The prefix is forwarded to JsonKVStore together with the fixed store name and version.
   */
  private final Provider<String> storePrefixProvider;

  public MedusaEventsStore_Factory(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider) {
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
  }

  @Override
  public MedusaEventsStore get() {
    return new MedusaEventsStore(contextProvider.get(), storePrefixProvider.get());
  }

  public static MedusaEventsStore_Factory create(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider) {
    return new MedusaEventsStore_Factory(contextProvider, storePrefixProvider);
  }

  public static MedusaEventsStore newMedusaEventsStore(
      Context context, String storePrefix) {
    return new MedusaEventsStore(context, storePrefix);
  }
}
