/*
 * Injection factory for FlockAdminHelper: create stores the provider, and get takes a profile
 * service from it and passes it to newInstance, which only calls the constructor, so nothing is
 * cached here.
 */
package to.go.talrolor.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talbenor.TeamProfileService;

/**
 * Builds a new FlockAdminHelper over the team profile service on every get().
 */
public final class FlockAdminHelper_Factory implements Factory<FlockAdminHelper> {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  public FlockAdminHelper_Factory(Provider<TeamProfileService> teamProfileServiceProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
  }

  @Override
  public FlockAdminHelper get() {
    // The provider is asked on every call, so whether helpers share one service depends on that
    // provider.
    return newInstance(teamProfileServiceProvider.get());
  }

  public static FlockAdminHelper_Factory create(Provider<TeamProfileService> teamProfileServiceProvider) {
    return new FlockAdminHelper_Factory(teamProfileServiceProvider);
  }

  public static FlockAdminHelper newInstance(TeamProfileService teamProfileService) {
    return new FlockAdminHelper(teamProfileService);
  }
}
