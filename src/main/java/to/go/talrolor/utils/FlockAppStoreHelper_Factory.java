/*
 * Injection factory for FlockAppStoreHelper: create stores the provider, and get pulls a profile
 * service from it and hands it to newInstance, which calls the constructor, so every get yields a
 * fresh helper.
 */
package to.go.talrolor.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talbenor.TeamProfileService;

/**
 * Builds a new FlockAppStoreHelper over the team profile service on every get().
 */
public final class FlockAppStoreHelper_Factory implements Factory<FlockAppStoreHelper> {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  public FlockAppStoreHelper_Factory(Provider<TeamProfileService> teamProfileServiceProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
  }

  @Override
  public FlockAppStoreHelper get() {
    return newInstance(teamProfileServiceProvider.get());
  }

  public static FlockAppStoreHelper_Factory create(Provider<TeamProfileService> teamProfileServiceProvider) {
    return new FlockAppStoreHelper_Factory(teamProfileServiceProvider);
  }

  /**
   * Static, so callers already holding a service can build a helper without a provider.
   */
  public static FlockAppStoreHelper newInstance(TeamProfileService teamProfileService) {
    return new FlockAppStoreHelper(teamProfileService);
  }
}
