/*
 * Builds HistoryService instances for Dagger. The constructor or create stores one Provider per
 * dependency. Each get call asks every provider for a value and passes the ten values, in
 * constructor order, to newInstance, which calls the HistoryService constructor. Nothing is cached
 * here, so every get call constructs a new HistoryService. Group and contacts dependencies arrive
 * as Producer wrappers rather than resolved services, and the store prefix is a plain String taken
 * from its own provider.
 */
package to.go.lorbelix;

import EldaRel.Producer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.apollo.ApolloClient;

import to.go.melberio.StreamService;
import to.go.zentarel.ContactsService;
import to.go.dorsarex.TransportService;
import to.go.pellevio.service.GroupService;
import to.go.lorbelix.client.HistoryClient;
import to.go.talbenor.TeamProfileService;

/**
 * Holds providers only; no dependency is resolved until get is called.
 */
public final class HistoryService_Factory implements Factory<HistoryService> {
  private final Provider<Context> contextProvider;

  private final Provider<TransportService> transportServiceProvider;

  private final Provider<StreamService> streamServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<HistoryClient> historyClientProvider;

  /**
   * Yields a Producer of GroupService, which is passed on as it is; this factory never asks the
   * Producer for the service.
   */
  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  /**
   * Supplies the storePrefix argument, and its value is read again on every get call.
   */
  private final Provider<String> storePrefixProvider;

  private final Provider<IHistorySyncParamProvider> historySyncParamProvider;

  public HistoryService_Factory(
      Provider<Context> contextProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<HistoryClient> historyClientProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<String> storePrefixProvider,
      Provider<IHistorySyncParamProvider> historySyncParamProvider) {
    this.contextProvider = contextProvider;
    this.transportServiceProvider = transportServiceProvider;
    this.streamServiceProvider = streamServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.historyClientProvider = historyClientProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.historySyncParamProvider = historySyncParamProvider;
  }

  /**
   * Arguments are evaluated left to right in constructor parameter order, so if a provider throws,
   * the providers after it are not asked and the constructor never runs.
   */
  @Override
  public HistoryService get() {
    return newInstance(
        contextProvider.get(),
        transportServiceProvider.get(),
        streamServiceProvider.get(),
        teamProfileServiceProvider.get(),
        apolloClientProvider.get(),
        historyClientProvider.get(),
        groupServiceProvider.get(),
        contactsServiceProvider.get(),
        storePrefixProvider.get(),
        historySyncParamProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor; factories share no state with each
   * other.
   */
  public static HistoryService_Factory create(
      Provider<Context> contextProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<HistoryClient> historyClientProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<String> storePrefixProvider,
      Provider<IHistorySyncParamProvider> historySyncParamProvider) {
    return new HistoryService_Factory(
        contextProvider,
        transportServiceProvider,
        streamServiceProvider,
        teamProfileServiceProvider,
        apolloClientProvider,
        historyClientProvider,
        groupServiceProvider,
        contactsServiceProvider,
        storePrefixProvider,
        historySyncParamProvider);
  }

  /**
   * Builds a HistoryService directly from values that are already resolved, without any providers;
   * get delegates here, so both paths construct the service the same way.
   */
  public static HistoryService newInstance(
      Context context,
      TransportService transportService,
      StreamService streamService,
      TeamProfileService teamProfileService,
      ApolloClient apolloClient,
      HistoryClient historyClient,
      Producer<GroupService> groupService,
      Producer<ContactsService> contactsService,
      String storePrefix,
      IHistorySyncParamProvider historySyncParamProvider) {
    return new HistoryService(
        context,
        transportService,
        streamService,
        teamProfileService,
        apolloClient,
        historyClient,
        groupService,
        contactsService,
        storePrefix,
        historySyncParamProvider);
  }
}
