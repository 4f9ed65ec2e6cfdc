/*
 * Supplies a LantaLixStore made by the held InitialDataModule instance from a Context and an
 * InitialDataStore. get pulls both inputs from their providers and delegates to the static
 * providesLantaLixStore. Callers that already hold both values can use that static method
 * directly. Either way, a null store is rejected through checkNotNullFromProvides.
 */
package to.go.talrolor.components.appStart.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.talrolor.preinit.InitialDataStore;
import to.go.lantaLix.store.LantaLixStore;

public final class InitialDataModule_ProvidesLantaLixStoreFactory implements Factory<LantaLixStore> {
  private final InitialDataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<InitialDataStore> initialDataStoreProvider;

  public InitialDataModule_ProvidesLantaLixStoreFactory(
      InitialDataModule module,
      Provider<Context> contextProvider,
      Provider<InitialDataStore> initialDataStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.initialDataStoreProvider = initialDataStoreProvider;
  }

  @Override
  public LantaLixStore get() {
    // The Context is obtained before the InitialDataStore, following left-to-right argument
    // evaluation. Both are fetched on every get, so each call may yield a new store unless the
    // module or scoping reuses one.
    return providesLantaLixStore(module, contextProvider.get(), initialDataStoreProvider.get());
  }

  public static InitialDataModule_ProvidesLantaLixStoreFactory create(
      InitialDataModule module,
      Provider<Context> contextProvider,
      Provider<InitialDataStore> initialDataStoreProvider) {
    return new InitialDataModule_ProvidesLantaLixStoreFactory(module, contextProvider, initialDataStoreProvider);
  }

  public static LantaLixStore providesLantaLixStore(
      InitialDataModule instance,
      Context context,
      InitialDataStore initialDataStore) {
    return Preconditions.checkNotNullFromProvides(instance.providesLantaLixStore(context, initialDataStore));
  }
}
