/*
 * Dagger factory that builds MedusaPreAuthEventsStore from a Context provider alone; the account
 * store factory also takes a prefix provider.
 */
package to.go.talrolor.analytics.medusa;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedusaPreAuthEventsStore_Factory implements Factory<MedusaPreAuthEventsStore> {
  private final Provider<Context> contextProvider;

  public MedusaPreAuthEventsStore_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public MedusaPreAuthEventsStore get() {  
    // Each call reads the Context provider and constructs a new store.
    return newInstance(contextProvider.get());
  }

  public static MedusaPreAuthEventsStore_Factory create(Provider<Context> contextProvider) {  
    return new MedusaPreAuthEventsStore_Factory(contextProvider);
  }

  public static MedusaPreAuthEventsStore newInstance(Context context) {  
    return new MedusaPreAuthEventsStore(context);
  }
}
