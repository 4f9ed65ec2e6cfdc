/*
 * Supplies DefaultIntegrationTabHelper instances to Dagger. get draws a service from each of the
 * two providers and constructs a new helper on every call, with no caching here. create builds the
 * factory from the providers, and newInstance constructs a helper directly from given services.
 */
package to.go.ui.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.calbenex.IntegrationsService;
import to.go.talbenor.TeamProfileService;

public final class DefaultIntegrationTabHelper_Factory implements Factory<DefaultIntegrationTabHelper> {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<IntegrationsService> integrationsServiceProvider;

  public DefaultIntegrationTabHelper_Factory(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<IntegrationsService> integrationsServiceProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.integrationsServiceProvider = integrationsServiceProvider;
  }

  @Override
  public DefaultIntegrationTabHelper get() {
    // Provider values are read on each call, in the order the helper's constructor takes them.
    return newInstance(teamProfileServiceProvider.get(), integrationsServiceProvider.get());
  }

  public static DefaultIntegrationTabHelper_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<IntegrationsService> integrationsServiceProvider) {
    return new DefaultIntegrationTabHelper_Factory(teamProfileServiceProvider, integrationsServiceProvider);
  }

  public static DefaultIntegrationTabHelper newInstance(TeamProfileService teamProfileService,
      IntegrationsService integrationsService) {
    return new DefaultIntegrationTabHelper(teamProfileService, integrationsService);
  }
}
