/*
 * Lets Dagger obtain HistoryServiceFactory objects: it holds the ten providers that factory needs
 * and hands them over unchanged on each get(). No dependency is resolved here, so building this
 * object or calling get() does nothing beyond allocation; values are fetched only when
 * HistoryServiceFactory.create runs. Unlike the LantaLix counterpart, no provider is adapted on
 * the way.
 */
package to.go.lorbelix;

import EldaRel.Producer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.apollo.ApolloClient;
import to.go.lorbelix.client.HistoryClient;

import to.go.melberio.StreamService;
import to.go.zentarel.ContactsService;
import to.go.dorsarex.TransportService;
import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;

public final class HistoryServiceFactory_Factory implements Factory<HistoryServiceFactory> {
  /**
   * Fields mirror the HistoryServiceFactory constructor parameters one for one, in the same order.
   */
  private final Provider<Context> contextProvider;
  private final Provider<TransportService> transportServiceProvider;
  private final Provider<StreamService> streamServiceProvider;
  private final Provider<TeamProfileService> teamProfileServiceProvider;
  private final Provider<ApolloClient> apolloClientProvider;
  private final Provider<HistoryClient> historyClientProvider;
  private final Provider<Producer<GroupService>> groupServiceProvider;
  private final Provider<Producer<ContactsService>> contactsServiceProvider;
  /**
   * Stored as given; neither this class nor HistoryServiceFactory checks these providers or their
   * values for null.
   */
  private final Provider<String> storePrefixProvider;
  private final Provider<IHistorySyncParamProvider> historySyncParamProviderProvider;

  public HistoryServiceFactory_Factory(Provider<Context> contextProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<HistoryClient> historyClientProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<String> storePrefixProvider,
      Provider<IHistorySyncParamProvider> historySyncParamProviderProvider) {

    // Assignment only: a null provider is accepted here and fails later, when
    // HistoryServiceFactory.create calls get() on it.
    this.contextProvider = contextProvider;
    this.transportServiceProvider = transportServiceProvider;
    this.streamServiceProvider = streamServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.historyClientProvider = historyClientProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.historySyncParamProviderProvider = historySyncParamProviderProvider;
  }

  /**
   * Each call returns a new HistoryServiceFactory, but all of them share these same provider
   * objects, so scoping is decided by the providers, not by this class.
   */
  @Override
  public HistoryServiceFactory get() {
    return new HistoryServiceFactory(contextProvider, transportServiceProvider, streamServiceProvider, teamProfileServiceProvider, apolloClientProvider, historyClientProvider, groupServiceProvider, contactsServiceProvider, storePrefixProvider, historySyncParamProviderProvider);
  }

  /**
   * Static entry point equal to the constructor; it adds no caching, so two calls give two
   * separate Factory objects over the same providers.
   */
  public static HistoryServiceFactory_Factory create(Provider<Context> contextProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<HistoryClient> historyClientProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<String> storePrefixProvider,
      Provider<IHistorySyncParamProvider> historySyncParamProviderProvider) {
    return new HistoryServiceFactory_Factory(contextProvider, transportServiceProvider, streamServiceProvider, teamProfileServiceProvider, apolloClientProvider, historyClientProvider, groupServiceProvider, contactsServiceProvider, storePrefixProvider, historySyncParamProviderProvider);
  }
}
