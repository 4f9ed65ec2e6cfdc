/*
 * Supplies LantaLixDatabaseHelper instances through a Dagger Factory: get() reads a context and a
 * store-name prefix from its two providers and passes them to newInstance. create wraps the
 * providers in a factory, and newInstance lets callers that already hold both values skip the
 * providers.
 */
package to.go.lantaLix.store;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LantaLixDatabaseHelper from the providers. Each get() call creates a new helper.
 */
public final class LantaLixDatabaseHelper_Factory implements Factory<LantaLixDatabaseHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> storePrefixProvider;

  public LantaLixDatabaseHelper_Factory(Provider<Context> contextProvider,
      Provider<String> storePrefixProvider) {
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
  }

  @Override
  public LantaLixDatabaseHelper get() {
    // The prefix decides the database file name, so whatever storePrefixProvider returns at this
    // call picks which database the helper opens.
    return newInstance(contextProvider.get(), storePrefixProvider.get());
  }

  public static LantaLixDatabaseHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> storePrefixProvider) {
    return new LantaLixDatabaseHelper_Factory(contextProvider, storePrefixProvider);
  }

  public static LantaLixDatabaseHelper newInstance(Context context, String storePrefix) {
    return new LantaLixDatabaseHelper(context, storePrefix);
  }
}
