/*
 * Hands the dependency graph the IGroupChangeMessageDisplayStrings binding. It takes whatever the
 * graph supplies for GroupChangeMessageDisplayStrings and passes it through TeamModule, which
 * returns it unchanged, so the interface and the class resolve to the same object.
 */
package to.go.talrolor.components.team.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.ui.utils.GroupChangeMessageDisplayStrings;
import to.go.ui.utils.IGroupChangeMessageDisplayStrings;

/**
 * Binds IGroupChangeMessageDisplayStrings to the team's GroupChangeMessageDisplayStrings.
 */
public final class TeamModule_ProvideIGroupChangeMessageDisplayStringsFactory implements Factory<IGroupChangeMessageDisplayStrings> {
  private final TeamModule module;

  private final Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider;

  public TeamModule_ProvideIGroupChangeMessageDisplayStringsFactory(
      TeamModule module,
      Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider) {
    this.module = module;
    this.groupChangeMessageDisplayStringsProvider = groupChangeMessageDisplayStringsProvider;
  }

  @Override
  public IGroupChangeMessageDisplayStrings get() {
    // The implementation is fetched from its provider on every get, so whether callers share one
    // instance depends on how that provider is scoped, not on this factory.
    return provideIGroupChangeMessageDisplayStrings(module, groupChangeMessageDisplayStringsProvider.get());
  }

  public static TeamModule_ProvideIGroupChangeMessageDisplayStringsFactory create(
      TeamModule module,
      Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider) {
    return new TeamModule_ProvideIGroupChangeMessageDisplayStringsFactory(module, groupChangeMessageDisplayStringsProvider);
  }

  public static IGroupChangeMessageDisplayStrings provideIGroupChangeMessageDisplayStrings(
      TeamModule instance,
      GroupChangeMessageDisplayStrings groupChangeMessageDisplayStrings) {
    // The module returns its argument unchanged, so this null check catches only a null that came
    // from the provider.
    return Preconditions.checkNotNullFromProvides(instance.provideIGroupChangeMessageDisplayStrings(groupChangeMessageDisplayStrings));
  }
}
