/*
 * Hands out the Producer of IGroupService made by AppStartModule.provideNoOpGroupService, calling
 * the held module instance on each get. The Producer itself is what gets bound, not a group
 * service. The module is the only input, and a null Producer fails checkNotNullFromProvides.
 */
package to.go.talrolor.components.appStart.modules;

import EldaRel.Producer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import to.go.pellevio.service.IGroupService;

public final class AppStartModule_ProvideNoOpGroupServiceFactory implements Factory<Producer<IGroupService>> {
  private final AppStartModule module;

  public AppStartModule_ProvideNoOpGroupServiceFactory(AppStartModule module) {
    this.module = module;
  }

  @Override
  public Producer<IGroupService> get() {
    return provideNoOpGroupService(module);
  }

  public static AppStartModule_ProvideNoOpGroupServiceFactory create(AppStartModule module) {
    return new AppStartModule_ProvideNoOpGroupServiceFactory(module);
  }

  public static Producer<IGroupService> provideNoOpGroupService(AppStartModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNoOpGroupService());
  }
}
