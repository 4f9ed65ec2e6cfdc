/*
 * Hands the dependency graph the store prefix, which TeamModule takes from the guid it was made
 * with, and checks it for null on each get.
 */
package to.go.talrolor.components.team.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the prefix of the team's stores.
 */
public final class TeamModule_ProvideStorePrefixFactory implements Factory<String> {
  private final TeamModule module;

  public TeamModule_ProvideStorePrefixFactory(TeamModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideStorePrefix(module);
  }

  public static TeamModule_ProvideStorePrefixFactory create(TeamModule module) {
    return new TeamModule_ProvideStorePrefixFactory(module);
  }

  public static String provideStorePrefix(TeamModule instance) {
    // A TeamModule made with a null guid fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStorePrefix());
  }
}
