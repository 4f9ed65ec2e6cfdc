/*
 * Supplies TeamComponentFactory instances for dependency injection. get() resolves the Context and
 * Application providers on each call but passes the Builder provider through unresolved, so
 * builders are requested later, once per created team component.
 */
package to.go.talrolor.components.team;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamComponentFactory_Factory implements Factory<TeamComponentFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<TeamComponent.Builder> teamComponentBuilderProvider;

  public TeamComponentFactory_Factory(
      Provider<Context> contextProvider,
      Provider<Application> applicationProvider,
      Provider<TeamComponent.Builder> teamComponentBuilderProvider) {
    this.contextProvider = contextProvider;
    this.applicationProvider = applicationProvider;
    this.teamComponentBuilderProvider = teamComponentBuilderProvider;
  }

  @Override
  public TeamComponentFactory get() {
    // Each call constructs a new TeamComponentFactory; this class keeps no instance of its own.
    return newInstance(
        contextProvider.get(), applicationProvider.get(), teamComponentBuilderProvider);
  }

  public static TeamComponentFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<Application> applicationProvider,
      Provider<TeamComponent.Builder> teamComponentBuilderProvider) {
    return new TeamComponentFactory_Factory(
        contextProvider, applicationProvider, teamComponentBuilderProvider);
  }

  /**
   * Static path that constructs the factory directly from already resolved values; get() goes
   * through it.
   */
  public static TeamComponentFactory newInstance(
      Context context,
      Application application,
      Provider<TeamComponent.Builder> multiUserComponentBuilder) {
    return new TeamComponentFactory(context, application, multiUserComponentBuilder);
  }
}
