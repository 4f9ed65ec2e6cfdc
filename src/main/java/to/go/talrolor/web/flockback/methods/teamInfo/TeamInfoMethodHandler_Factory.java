/*
 * Dependency-injection factory for TeamInfoMethodHandler. It holds a Provider of
 * TeamProfileService, and get asks that Provider for a service and passes it to newInstance, which
 * calls the handler's constructor.
 */
package to.go.talrolor.web.flockback.methods.teamInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talbenor.TeamProfileService;

public final class TeamInfoMethodHandler_Factory implements Factory<TeamInfoMethodHandler> {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  public TeamInfoMethodHandler_Factory(Provider<TeamProfileService> teamProfileServiceProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
  }

  /**
   * A new handler is built on every call. Whether handlers share a TeamProfileService depends on
   * that Provider's binding.
   */
  @Override
  public TeamInfoMethodHandler get() {
    return newInstance(teamProfileServiceProvider.get());
  }

  public static TeamInfoMethodHandler_Factory create(Provider<TeamProfileService> teamProfileServiceProvider) {
    return new TeamInfoMethodHandler_Factory(teamProfileServiceProvider);
  }

  /** Proxies {@link TeamInfoMethodHandler#TeamInfoMethodHandler(TeamProfileService)}. */
  public static TeamInfoMethodHandler newInstance(TeamProfileService teamProfileService) {
    return new TeamInfoMethodHandler(teamProfileService);
  }
}
