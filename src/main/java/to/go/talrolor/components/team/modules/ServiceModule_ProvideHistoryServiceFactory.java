/*
 * Adapts ServiceModule.provideHistoryService to the injector, passing the HistoryService provider
 * unresolved so the module can call get() on its pool thread. Each get() submits a new task, so
 * two calls run two builds through that provider.
 */
package to.go.talrolor.components.team.modules;

import EldaRel.Producer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.lorbelix.HistoryService;

public final class ServiceModule_ProvideHistoryServiceFactory implements Factory<Producer<HistoryService>> {
  private final ServiceModule module;
  private final Provider<HistoryService> historyServiceProvider;

  public ServiceModule_ProvideHistoryServiceFactory(ServiceModule module,
      Provider<HistoryService> historyServiceProvider) {  
    this.module = module;
    this.historyServiceProvider = historyServiceProvider;
  }

  @Override
  public Producer<HistoryService> get() {  
    return provideHistoryService(module, historyServiceProvider);
  }

  public static ServiceModule_ProvideHistoryServiceFactory create(ServiceModule module,
      Provider<HistoryService> historyServiceProvider) {  
    return new ServiceModule_ProvideHistoryServiceFactory(module, historyServiceProvider);
  }

  public static Producer<HistoryService> provideHistoryService(ServiceModule instance,
      Provider<HistoryService> historyServiceProvider) {  
    // The null check covers the Producer only; the HistoryService arrives later through its
    // future.
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryService(historyServiceProvider));
  }
}
