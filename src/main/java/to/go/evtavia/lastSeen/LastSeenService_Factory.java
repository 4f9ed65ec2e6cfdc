/*
 * Dagger factory that builds a new LastSeenService on every get() call, taking each of its three
 * dependencies from its provider at that moment. create only stores the providers, while
 * newInstance builds the service directly from given values.
 */
package to.go.evtavia.lastSeen;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.apollo.ApolloClient;

import to.go.zentarel.ContactsService;
import to.go.welvelix.OlympusRequestService;

public final class LastSeenService_Factory implements Factory<LastSeenService> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  public LastSeenService_Factory(
      Provider<ApolloClient> apolloClientProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
  }

  @Override
  public LastSeenService get() {
    // Providers are read on every call and the service is not cached here, so any sharing of
    // dependencies is decided by how the providers are scoped.
    return newInstance(
        apolloClientProvider.get(),
        olympusRequestServiceProvider.get(),
        contactsServiceProvider.get());
  }

  public static LastSeenService_Factory create(
      Provider<ApolloClient> apolloClientProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    return new LastSeenService_Factory(
        apolloClientProvider, olympusRequestServiceProvider, contactsServiceProvider);
  }

  /**
   * The constructor registers four Apollo listeners, so each instance made this way adds its own
   * set of listeners to the client it is given.
   */
  public static LastSeenService newInstance(
      ApolloClient apolloClient,
      OlympusRequestService requestService,
      Producer<ContactsService> contactsService) {
    return new LastSeenService(apolloClient, requestService, contactsService);
  }
}
