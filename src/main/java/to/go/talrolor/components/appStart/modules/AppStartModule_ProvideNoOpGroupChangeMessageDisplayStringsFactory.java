/*
 * Dagger factory that yields IGroupChangeMessageDisplayStrings from an AppStartModule instance it
 * holds, calling the module's instance method on every get. It draws on no other bindings, so the
 * module is its only input. A null module makes get fail with a NullPointerException, and a null
 * result is rejected by checkNotNullFromProvides.
 */
package to.go.talrolor.components.appStart.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import to.go.ui.utils.IGroupChangeMessageDisplayStrings;

public final class AppStartModule_ProvideNoOpGroupChangeMessageDisplayStringsFactory implements Factory<IGroupChangeMessageDisplayStrings> {
  private final AppStartModule module;

  public AppStartModule_ProvideNoOpGroupChangeMessageDisplayStringsFactory(AppStartModule module) {
    this.module = module;
  }

  @Override
  public IGroupChangeMessageDisplayStrings get() {
    return provideNoOpGroupChangeMessageDisplayStrings(module);
  }

  public static AppStartModule_ProvideNoOpGroupChangeMessageDisplayStringsFactory create(AppStartModule module) {
    return new AppStartModule_ProvideNoOpGroupChangeMessageDisplayStringsFactory(module);
  }

  public static IGroupChangeMessageDisplayStrings provideNoOpGroupChangeMessageDisplayStrings(AppStartModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNoOpGroupChangeMessageDisplayStrings());
  }
}
