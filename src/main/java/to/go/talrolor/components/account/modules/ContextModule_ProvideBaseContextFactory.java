package to.go.talrolor.components.account.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the base Context: each get() calls ContextModule.provideBaseContext, which reads
 * getBaseContext() from the held Application, and throws NullPointerException if that value is
 * null.
 */
public final class ContextModule_ProvideBaseContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ContextModule_ProvideBaseContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideBaseContext(module);
  }

  public static ContextModule_ProvideBaseContextFactory create(ContextModule module) {
    return new ContextModule_ProvideBaseContextFactory(module);
  }

  public static Context provideBaseContext(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseContext());
  }
}
