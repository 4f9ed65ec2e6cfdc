/*
 * Dagger factory that builds a SignedUrlProvider from a TeamCyclopsClient and a
 * TeamProfileService, taking each from its Provider when get() is called.
 */
package to.go.talrolor.glide;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.cyclops.client.TeamCyclopsClient;

import to.go.talbenor.TeamProfileService;

public final class SignedUrlProvider_Factory
    implements Factory<SignedUrlProvider> {
  private final Provider<TeamCyclopsClient> cyclopsClientProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  public SignedUrlProvider_Factory(
      Provider<TeamCyclopsClient> cyclopsClientProvider,
      Provider<TeamProfileService> teamProfileServiceProvider) {
    this.cyclopsClientProvider = cyclopsClientProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
  }

  @Override
  public SignedUrlProvider get() {
    // Each call resolves both providers afresh and constructs a new SignedUrlProvider; any reuse
    // depends on the providers or on whoever holds this factory.
    return newInstance(cyclopsClientProvider.get(), teamProfileServiceProvider.get());
  }

  public static SignedUrlProvider_Factory create(
      Provider<TeamCyclopsClient> cyclopsClientProvider,
      Provider<TeamProfileService> teamProfileServiceProvider) {
    return new SignedUrlProvider_Factory(cyclopsClientProvider, teamProfileServiceProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the object without any Provider.
   */
  public static SignedUrlProvider newInstance(
      TeamCyclopsClient cyclopsClient, TeamProfileService teamProfileService) {
    return new SignedUrlProvider(cyclopsClient, teamProfileService);
  }
}
