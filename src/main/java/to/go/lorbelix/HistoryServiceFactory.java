/*
 * Builds HistoryService objects from ten injected providers, reading each provider once per create
 * call and passing the values straight to the HistoryService constructor. The factory keeps no
 * state besides the providers, and create takes no arguments, so calls differ only in what the
 * providers return.
 */
package to.go.lorbelix;

import EldaRel.Producer;

import android.content.Context;

import javax.inject.Provider;

import olympus.clients.apollo.ApolloClient;
import to.go.lorbelix.client.HistoryClient;

import to.go.melberio.StreamService;
import to.go.zentarel.ContactsService;
import to.go.dorsarex.TransportService;
import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;

public final class HistoryServiceFactory {
  private final Provider<Context> contextProvider;
  private final Provider<TransportService> transportServiceProvider;
  private final Provider<StreamService> streamServiceProvider;
  private final Provider<TeamProfileService> teamProfileServiceProvider;
  private final Provider<ApolloClient> apolloClientProvider;
  private final Provider<HistoryClient> historyClientProvider;
  /**
   * Group and contacts services come wrapped in Producers and are passed on unresolved, while the
   * other dependencies reach HistoryService as resolved objects.
   */
  private final Provider<Producer<GroupService>> groupServiceProvider;
  private final Provider<Producer<ContactsService>> contactsServiceProvider;
  /**
   * Supplies the prefix string handed to HistoryService; its get() is called again on each create.
   */
  private final Provider<String> storePrefixProvider;
  /**
   * A provider of an IHistorySyncParamProvider, so create passes the parameter provider object
   * itself, not parameter values.
   */
  private final Provider<IHistorySyncParamProvider> historySyncParamProviderProvider;

  public HistoryServiceFactory(Provider<Context> contextProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<HistoryClient> historyClientProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<String> storePrefixProvider,
      Provider<IHistorySyncParamProvider> historySyncParamProviderProvider) {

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
   * The get() calls run left to right in constructor order, and a provider that throws stops
   * creation before any HistoryService is built.
   */
  public HistoryService create() {
    return new HistoryService(contextProvider.get(), transportServiceProvider.get(),
        streamServiceProvider.get(), teamProfileServiceProvider.get(),
        apolloClientProvider.get(), historyClientProvider.get(), groupServiceProvider.get(),
        contactsServiceProvider.get(), storePrefixProvider.get(),
        historySyncParamProviderProvider.get());
  }
}
