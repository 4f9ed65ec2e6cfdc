/*
 * Supplies LantaLixStore instances to dependency injection: each get() asks the provider for a
 * database helper and wraps it in a new store. create builds the factory from the provider, and
 * newInstance builds a store directly from a helper the caller already holds.
 */
package to.go.lantaLix.store;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LantaLixStore over the helper that databaseHelperProvider supplies at each get()
 * call.
 */
public final class LantaLixStore_Factory implements Factory<LantaLixStore> {
  private final Provider<LantaLixDatabaseHelper> databaseHelperProvider;

  public LantaLixStore_Factory(Provider<LantaLixDatabaseHelper> databaseHelperProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public LantaLixStore get() {
    return newInstance(databaseHelperProvider.get());
  }

  public static LantaLixStore_Factory create(
      Provider<LantaLixDatabaseHelper> databaseHelperProvider) {
    return new LantaLixStore_Factory(databaseHelperProvider);
  }

  public static LantaLixStore newInstance(LantaLixDatabaseHelper databaseHelper) {
    return new LantaLixStore(databaseHelper);
  }
}
