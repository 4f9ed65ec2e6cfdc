/*
 * Dagger Factory for IntegrationsHelper. Unlike the factories above it, get resolves all three
 * providers itself. Each call therefore builds a new IntegrationsHelper with whatever service
 * instances the providers return at that moment.
 */
package to.go.ui.integrations;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.garroLia.ActiveChatsService;
import to.go.calbenex.IntegrationsService;
import to.go.talbenor.TeamProfileService;

public final class IntegrationsHelper_Factory
    implements Factory<IntegrationsHelper> {
  private final Provider<IntegrationsService> integrationsServiceProvider;
  private final Provider<TeamProfileService> teamProfileServiceProvider;
  private final Provider<ActiveChatsService> activeChatsServiceProvider;

  public IntegrationsHelper_Factory(
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<ActiveChatsService> activeChatsServiceProvider) {
    this.integrationsServiceProvider = integrationsServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.activeChatsServiceProvider = activeChatsServiceProvider;
  }

  /**
   * The provider order must match IntegrationsHelper's constructor: integrations service, then
   * team profile service, then active chats service.
   */
  @Override
  public IntegrationsHelper get() {
    return new IntegrationsHelper(
        integrationsServiceProvider.get(),
        teamProfileServiceProvider.get(),
        activeChatsServiceProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the same three providers. It adds no checks or
   * caching.
   */
  public static IntegrationsHelper_Factory create(
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<ActiveChatsService> activeChatsServiceProvider) {
    return new IntegrationsHelper_Factory(
        integrationsServiceProvider,
        teamProfileServiceProvider,
        activeChatsServiceProvider);
  }
}
