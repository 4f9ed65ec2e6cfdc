/*
 * Hands the dependency graph the Application from ContextModule.provideApplication, and asks the
 * module again on every get.
 */
package to.go.talrolor.components.account.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the Application held by the ContextModule.
 */
public final class ContextModule_ProvideApplicationFactory implements Factory<Application> {
  private final ContextModule module;

  public ContextModule_ProvideApplicationFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ContextModule_ProvideApplicationFactory create(ContextModule module) {
    return new ContextModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(ContextModule instance) {
    // A null from the module fails here with NullPointerException instead of reaching a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
