/*
 * Builds PresenceService instances for dagger by pulling one value from each of six providers and
 * passing them to the constructor. get reads every provider again on each call, so each call
 * builds a new service, which in turn registers a new set of Apollo listeners. create only wraps
 * the providers, and newInstance is the direct construction path that get uses.
 */
package to.go.obvelix;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.apollo.ApolloClient;

import to.go.zentarel.ContactsService;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;

public final class PresenceService_Factory implements Factory<PresenceService> {
  private final Provider<OlympusRequestService> olympusRequestServiceProvider;
  private final Provider<TeamProfileService> teamProfileServiceProvider;
  private final Provider<ApolloClient> apolloClientProvider;
  private final Provider<PresenceService.PresenceServiceStore> presenceServiceStoreProvider;
  private final Provider<Producer<ContactsService>> contactsServiceProvider;
  private final Provider<String> appDomainProvider;

  public PresenceService_Factory(
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<PresenceService.PresenceServiceStore> presenceServiceStoreProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<String> appDomainProvider) {
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.presenceServiceStoreProvider = presenceServiceStoreProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.appDomainProvider = appDomainProvider;
  }

  /**
   * Provider values are fetched in constructor-argument order, so a provider with side effects
   * runs in that order on each call.
   */
  @Override
  public PresenceService get() {
    return newInstance(
        olympusRequestServiceProvider.get(),
        teamProfileServiceProvider.get(),
        apolloClientProvider.get(),
        presenceServiceStoreProvider.get(),
        contactsServiceProvider.get(),
        appDomainProvider.get());
  }

  public static PresenceService_Factory create(
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<PresenceService.PresenceServiceStore> presenceServiceStoreProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<String> appDomainProvider) {
    return new PresenceService_Factory(
        olympusRequestServiceProvider,
        teamProfileServiceProvider,
        apolloClientProvider,
        presenceServiceStoreProvider,
        contactsServiceProvider,
        appDomainProvider);
  }

  /**
   * The store parameter is typed as Object and cast to PresenceServiceStore, so passing any other
   * type fails with a ClassCastException when this is called, not when it is compiled.
   */
  public static PresenceService newInstance(
      OlympusRequestService olympusRequestService,
      TeamProfileService teamProfileService,
      ApolloClient apolloClient,
      Object presenceServiceStore,
      Producer<ContactsService> contactsService,
      String appDomain) {
    return new PresenceService(
        olympusRequestService,
        teamProfileService,
        apolloClient,
        (PresenceService.PresenceServiceStore) presenceServiceStore,
        contactsService,
        appDomain);
  }
}
