/*
 * Supplies ClientEventFactory to the dependency graph. get() reads the team and user profile
 * services from their providers and passes them to the constructor, holding no instance itself, so
 * each call yields a new factory. The static create() wraps the two providers, and newInstance()
 * builds a factory directly from services the caller already holds.
 */
package to.go.calbenex;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.pelrivio.UserProfileService;
import to.go.talbenor.TeamProfileService;

/**
 * Builds a new ClientEventFactory from the team and user profile services on every get().
 */
public final class ClientEventFactory_Factory implements Factory<ClientEventFactory> {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  public ClientEventFactory_Factory(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  @Override
  public ClientEventFactory get() {
    // Providers are read in constructor order: team profile first, then user profile.
    return newInstance(teamProfileServiceProvider.get(), userProfileServiceProvider.get());
  }

  public static ClientEventFactory_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    return new ClientEventFactory_Factory(teamProfileServiceProvider, userProfileServiceProvider);
  }

  public static ClientEventFactory newInstance(
      TeamProfileService teamProfileService,
      UserProfileService userProfileService) {
    return new ClientEventFactory(teamProfileService, userProfileService);
  }
}
