/*
 * Hands out the Producer of IContactsService made by the held AppStartModule's
 * providesNoOpContactsService. The module is called again on every get, and the factory needs no
 * providers because the method takes no arguments. A null Producer is rejected by
 * checkNotNullFromProvides.
 */
package to.go.talrolor.components.appStart.modules;

import EldaRel.Producer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import to.go.zentarel.IContactsService;

public final class AppStartModule_ProvidesNoOpContactsServiceFactory implements Factory<Producer<IContactsService>> {
  private final AppStartModule module;

  public AppStartModule_ProvidesNoOpContactsServiceFactory(AppStartModule module) {
    this.module = module;
  }

  @Override
  public Producer<IContactsService> get() {
    return providesNoOpContactsService(module);
  }

  public static AppStartModule_ProvidesNoOpContactsServiceFactory create(AppStartModule module) {
    return new AppStartModule_ProvidesNoOpContactsServiceFactory(module);
  }

  public static Producer<IContactsService> providesNoOpContactsService(AppStartModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesNoOpContactsService());
  }
}
