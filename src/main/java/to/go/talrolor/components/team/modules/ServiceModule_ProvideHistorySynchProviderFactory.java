/*
 * Exposes the concrete HistorySyncParamProvider under the IHistorySyncParamProvider interface.
 * get() resolves the concrete object, and the module returns it unchanged, so both types yield
 * whatever object that provider gives. The static helper throws NullPointerException if that
 * object is null.
 */
package to.go.talrolor.components.team.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.talrolor.history.HistorySyncParamProvider;
import to.go.lorbelix.IHistorySyncParamProvider;

public final class ServiceModule_ProvideHistorySynchProviderFactory implements Factory<IHistorySyncParamProvider> {
  private final ServiceModule module;
  /**
   * Despite its name, this holds a javax Provider of the concrete class, and get() must be called
   * on it to obtain the object itself.
   */
  private final Provider<HistorySyncParamProvider> historySyncParamProvider;

  public ServiceModule_ProvideHistorySynchProviderFactory(
      ServiceModule module,
      Provider<HistorySyncParamProvider> historySyncParamProvider) {  
    this.module = module;
    this.historySyncParamProvider = historySyncParamProvider;
  }

  @Override
  public IHistorySyncParamProvider get() {  
    return provideHistorySynchProvider(module, historySyncParamProvider.get());
  }

  public static ServiceModule_ProvideHistorySynchProviderFactory create(
      ServiceModule module,
      Provider<HistorySyncParamProvider> historySyncParamProvider) {  
    return new ServiceModule_ProvideHistorySynchProviderFactory(module, historySyncParamProvider);
  }

  public static IHistorySyncParamProvider provideHistorySynchProvider(ServiceModule instance,
      HistorySyncParamProvider historySyncParamProvider) {  
    return Preconditions.checkNotNullFromProvides(instance.provideHistorySynchProvider(historySyncParamProvider));
  }
}
