/*
 * Dagger factory that builds MedusaAccountEventsStore from a Context provider and a String prefix
 * provider.
 */
package to.go.talrolor.analytics.medusa;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedusaAccountEventsStore_Factory implements Factory<MedusaAccountEventsStore> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the prefix that the store passes to JsonKVStore along with its own store name.
   */
  private final Provider<String> storePrefixProvider;

  public MedusaAccountEventsStore_Factory(Provider<Context> contextProvider,
      Provider<String> storePrefixProvider) {  
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
  }

  @Override
  public MedusaAccountEventsStore get() {  
    // Each call constructs a new store, which reloads the persisted event list from JsonKVStore.
    return newInstance(contextProvider.get(), storePrefixProvider.get());
  }

  public static MedusaAccountEventsStore_Factory create(Provider<Context> contextProvider,
      Provider<String> storePrefixProvider) {  
    return new MedusaAccountEventsStore_Factory(contextProvider, storePrefixProvider);
  }

  public static MedusaAccountEventsStore newInstance(Context context, String storePrefix) {  
    return new MedusaAccountEventsStore(context, storePrefix);
  }
}
