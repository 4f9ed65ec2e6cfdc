/*
 * Dependency-injection factory for GetUserInfoMethodHandler. It holds a Provider of
 * TeamProfileService, and get asks that Provider for a service and passes it to newInstance, which
 * calls the handler's constructor.
 */
package to.go.talrolor.web.flockback.methods.userInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talbenor.TeamProfileService;

public final class GetUserInfoMethodHandler_Factory implements Factory<GetUserInfoMethodHandler> {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  public GetUserInfoMethodHandler_Factory(Provider<TeamProfileService> teamProfileServiceProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
  }

  /**
   * A new handler is built on every call. Whether handlers share a TeamProfileService depends on
   * how that Provider is bound.
   */
  @Override
  public GetUserInfoMethodHandler get() {
    return newInstance(teamProfileServiceProvider.get());
  }

  public static GetUserInfoMethodHandler_Factory create(Provider<TeamProfileService> teamProfileServiceProvider) {
    return new GetUserInfoMethodHandler_Factory(teamProfileServiceProvider);
  }

  /** Proxies {@link GetUserInfoMethodHandler#GetUserInfoMethodHandler(TeamProfileService)}. */
  public static GetUserInfoMethodHandler newInstance(TeamProfileService teamProfileService) {
    return new GetUserInfoMethodHandler(teamProfileService);
  }
}
