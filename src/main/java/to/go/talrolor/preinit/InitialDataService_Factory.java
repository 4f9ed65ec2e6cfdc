/*
 * Supplies InitialDataService to Dagger from three providers: a Context, an InitialDataStore and a
 * LantaLixStore. get() resolves the Context and the InitialDataStore right away, but it passes the
 * LantaLixStore provider wrapped as a Lazy, so that store is not resolved while the service is
 * built. Each get() call constructs a new InitialDataService.
 */
package to.go.talrolor.preinit;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.lantaLix.store.LantaLixStore;

public final class InitialDataService_Factory implements Factory<InitialDataService> {
  private final Provider<Context> contextProvider;

  private final Provider<InitialDataStore> initialDataStoreProvider;

  private final Provider<LantaLixStore> lantaLixStoreProvider;

  public InitialDataService_Factory(Provider<Context> contextProvider, Provider<InitialDataStore> initialDataStoreProvider, Provider<LantaLixStore> lantaLixStoreProvider) {
    this.contextProvider = contextProvider;
    this.initialDataStoreProvider = initialDataStoreProvider;
    this.lantaLixStoreProvider = lantaLixStoreProvider;
  }

  @Override
  public InitialDataService get() {
    // DoubleCheck.lazy defers creating LantaLixStore until first use and then reuses that one
    // instance for this service.
    return newInstance(contextProvider.get(), initialDataStoreProvider.get(), DoubleCheck.lazy(lantaLixStoreProvider));
  }

  public static InitialDataService_Factory create(Provider<Context> contextProvider, Provider<InitialDataStore> initialDataStoreProvider, Provider<LantaLixStore> lantaLixStoreProvider) {
    return new InitialDataService_Factory(contextProvider, initialDataStoreProvider, lantaLixStoreProvider);
  }

  /**
   * Direct callers must supply their own Lazy wrapper, because the service receives LantaLixStore
   * only in that form.
   */
  public static InitialDataService newInstance(Context context, InitialDataStore initialDataStore, Lazy<LantaLixStore> lantaLixStore) {
    return new InitialDataService(context, initialDataStore, lantaLixStore);
  }
}
