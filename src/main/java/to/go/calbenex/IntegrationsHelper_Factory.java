/*
 * Builds IntegrationsHelper objects for dagger from two providers, one for IntegrationsService and
 * one for TeamProfileService. Each get() draws one value from each provider and hands them to the
 * constructor through newInstance.
 */
package to.go.calbenex;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talbenor.TeamProfileService;

public final class IntegrationsHelper_Factory implements Factory<IntegrationsHelper> {
  private final Provider<IntegrationsService> integrationsServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  public IntegrationsHelper_Factory(
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider) {
    this.integrationsServiceProvider = integrationsServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
  }

  /**
   * Each call asks both providers again and constructs a new helper, so whether the services are
   * shared depends on how the providers are scoped.
   */
  @Override
  public IntegrationsHelper get() {
    return newInstance(integrationsServiceProvider.get(), teamProfileServiceProvider.get());
  }

  public static IntegrationsHelper_Factory create(
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider) {
    return new IntegrationsHelper_Factory(integrationsServiceProvider, teamProfileServiceProvider);
  }

  /**
   * Direct constructor call that callers can use without providers.
   */
  public static IntegrationsHelper newInstance(IntegrationsService integrationsService, TeamProfileService teamProfileService) {
    return new IntegrationsHelper(integrationsService, teamProfileService);
  }
}
