/*
 * Builds PhoneBookSyncer instances for dependency injection. get reads both providers on each call
 * and constructs a new syncer through newInstance, so each call yields a separate instance with
 * its own store and client. create only wraps the two providers.
 */
package to.go.ralnotia.upload;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneBookSyncer_Factory implements Factory<PhoneBookSyncer> {
  private final Provider<Context> contextProvider;

  private final Provider<String> storePrefixProvider;

  public PhoneBookSyncer_Factory(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider) {  
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
  }

  @Override
  public PhoneBookSyncer get() {  
    // Providers are read in constructor argument order: the context first, then the store prefix.
    return newInstance(contextProvider.get(), storePrefixProvider.get());
  }

  public static PhoneBookSyncer_Factory create(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider) {  
    return new PhoneBookSyncer_Factory(contextProvider, storePrefixProvider);
  }

  /**
   * Proxies {@link PhoneBookSyncer#PhoneBookSyncer(Context, String)}.
   */
  public static PhoneBookSyncer newInstance(Context context, String storePrefix) {  
    return new PhoneBookSyncer(context, storePrefix);
  }
}
