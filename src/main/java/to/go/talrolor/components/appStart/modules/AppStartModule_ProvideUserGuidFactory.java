/*
 * Binds a String by reading an InitialDataStore from its provider and passing it to the held
 * AppStartModule's provideUserGuid. The store is fetched from the provider again on each get, so
 * the value depends on what the module reads from it at that moment. A null GUID makes
 * checkNotNullFromProvides throw instead of injecting null.
 */
package to.go.talrolor.components.appStart.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.talrolor.preinit.InitialDataStore;

public final class AppStartModule_ProvideUserGuidFactory implements Factory<String> {
  private final AppStartModule module;

  private final Provider<InitialDataStore> initialDataStoreProvider;

  public AppStartModule_ProvideUserGuidFactory(AppStartModule module, Provider<InitialDataStore> initialDataStoreProvider) {
    this.module = module;
    this.initialDataStoreProvider = initialDataStoreProvider;
  }

  @Override
  public String get() {
    return provideUserGuid(module, initialDataStoreProvider.get());
  }

  public static AppStartModule_ProvideUserGuidFactory create(AppStartModule module, Provider<InitialDataStore> initialDataStoreProvider) {
    return new AppStartModule_ProvideUserGuidFactory(module, initialDataStoreProvider);
  }

  public static String provideUserGuid(AppStartModule instance, InitialDataStore initialDataStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserGuid(initialDataStore));
  }
}
