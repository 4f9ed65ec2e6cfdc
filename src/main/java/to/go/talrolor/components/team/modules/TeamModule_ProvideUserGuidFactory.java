/*
 * Hands the dependency graph the user guid by asking TeamModule on each get, and checks it for
 * null.
 */
package to.go.talrolor.components.team.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the guid the TeamModule was made with.
 */
public final class TeamModule_ProvideUserGuidFactory implements Factory<String> {
  private final TeamModule module;

  public TeamModule_ProvideUserGuidFactory(TeamModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideUserGuid(module);
  }

  public static TeamModule_ProvideUserGuidFactory create(TeamModule module) {
    return new TeamModule_ProvideUserGuidFactory(module);
  }

  public static String provideUserGuid(TeamModule instance) {
    // A TeamModule made with a null guid throws NullPointerException here instead of handing null
    // on.
    return Preconditions.checkNotNullFromProvides(instance.provideUserGuid());
  }
}
