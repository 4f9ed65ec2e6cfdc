/*
 * Supplies HistoryClient instances through Dagger's Factory contract. It holds three providers,
 * and each get call reads every provider once and passes the values to the HistoryClient
 * constructor in the same order.
 */
package to.go.lorbelix.client;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;

public final class HistoryClient_Factory implements Factory<HistoryClient> {
  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<String> appDomainProvider;

  public HistoryClient_Factory(
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<String> appDomainProvider) {
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.appDomainProvider = appDomainProvider;
  }

  /**
   * Nothing is cached: every call builds a new HistoryClient from whatever the providers return at
   * that moment.
   */
  @Override
  public HistoryClient get() {
    return newInstance(
        olympusRequestServiceProvider.get(), teamProfileServiceProvider.get(), appDomainProvider.get());
  }

  /**
   * Static counterpart of the constructor, wrapping the same three providers.
   */
  public static HistoryClient_Factory create(
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<String> appDomainProvider) {
    return new HistoryClient_Factory(
        olympusRequestServiceProvider, teamProfileServiceProvider, appDomainProvider);
  }

  /**
   * Builds a client directly from ready values, bypassing the providers.
   */
  public static HistoryClient newInstance(
      OlympusRequestService olympusRequestService,
      TeamProfileService teamProfileService,
      String appDomain) {
    return new HistoryClient(olympusRequestService, teamProfileService, appDomain);
  }
}
