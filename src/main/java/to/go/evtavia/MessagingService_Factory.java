/*
 * Builds MessagingService from ten injected providers plus a KeyValueStore supplied on each call,
 * the one argument not held here. get resolves every provider in constructor order and passes the
 * store last. create only stores the providers, and newInstance takes already-resolved values.
 * Unlike the manager factory, it does not implement the Dagger Factory interface, whose get takes
 * no arguments.
 */
package to.go.evtavia;

import EldaRel.Producer;

import javax.inject.Provider;

import olympus.clients.apollo.ApolloClient;
import olympus.clients.medusa.ResponsivenessTracker;

import to.go.dorsarex.TransportService;
import to.go.pellevio.service.GroupService;
import to.go.lorbelix.HistoryService;
import to.go.melvirex.RavenService;
import to.go.talbenor.TeamProfileService;
import to.talk.kvstore.KeyValueStore;

public final class MessagingService_Factory {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<TransportService> transportServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  /**
   * Group and history services are passed on as Producer wrappers and are not resolved here.
   */
  private final Provider<Producer<GroupService>> groupServiceProvider;

  /**
   * Takes a ready FileUploader rather than FileUploader.Factory, so the uploader's
   * FileUploaderActions are decided by whatever binds this provider.
   */
  private final Provider<FileUploader> fileUploaderProvider;

  private final Provider<Producer<HistoryService>> historyServiceProvider;

  private final Provider<MessagingConfig> messagingConfigProvider;

  private final Provider<MessageSendingAndRetrialManager> messageSendingAndRetrialManagerProvider;

  private final Provider<RavenService> ravenServiceProvider;

  private final Provider<ResponsivenessTracker> responsivenessTrackerProvider;

  public MessagingService_Factory(
      Provider<ApolloClient> apolloClientProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<FileUploader> fileUploaderProvider,
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<MessagingConfig> messagingConfigProvider,
      Provider<MessageSendingAndRetrialManager> messageSendingAndRetrialManagerProvider,
      Provider<RavenService> ravenServiceProvider,
      Provider<ResponsivenessTracker> responsivenessTrackerProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.transportServiceProvider = transportServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.fileUploaderProvider = fileUploaderProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.messagingConfigProvider = messagingConfigProvider;
    this.messageSendingAndRetrialManagerProvider = messageSendingAndRetrialManagerProvider;
    this.ravenServiceProvider = ravenServiceProvider;
    this.responsivenessTrackerProvider = responsivenessTrackerProvider;
  }

  /**
   * Each call resolves all ten providers again and builds a new service around the given store;
   * two calls with the same store give two services sharing that store.
   */
  public MessagingService get(KeyValueStore keyValueStore) {
    return newInstance(
        apolloClientProvider.get(),
        transportServiceProvider.get(),
        teamProfileServiceProvider.get(),
        groupServiceProvider.get(),
        fileUploaderProvider.get(),
        historyServiceProvider.get(),
        messagingConfigProvider.get(),
        messageSendingAndRetrialManagerProvider.get(),
        ravenServiceProvider.get(),
        responsivenessTrackerProvider.get(),
        keyValueStore);
  }

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public static MessagingService_Factory create(
      Provider<ApolloClient> apolloClientProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<FileUploader> fileUploaderProvider,
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<MessagingConfig> messagingConfigProvider,
      Provider<MessageSendingAndRetrialManager> messageSendingAndRetrialManagerProvider,
      Provider<RavenService> ravenServiceProvider,
      Provider<ResponsivenessTracker> responsivenessTrackerProvider) {
    return new MessagingService_Factory(apolloClientProvider, transportServiceProvider, teamProfileServiceProvider, groupServiceProvider, fileUploaderProvider, historyServiceProvider, messagingConfigProvider, messageSendingAndRetrialManagerProvider, ravenServiceProvider, responsivenessTrackerProvider);
  }

  /**
   * The manager parameter is typed Object and cast back to MessageSendingAndRetrialManager in the
   * constructor call, so passing any other type fails here with ClassCastException.
   */
  public static MessagingService newInstance(
      ApolloClient apolloClient, TransportService transportService,
      TeamProfileService teamProfileService, Producer<GroupService> groupService,
      FileUploader fileUploader, Producer<HistoryService> historyService,
      MessagingConfig messagingConfig,
      Object messageSendingAndRetrialManager,
      RavenService ravenService, ResponsivenessTracker responsivenessTracker,
      KeyValueStore keyValueStore) {
    return new MessagingService(apolloClient, transportService, teamProfileService, groupService, fileUploader, historyService, messagingConfig, (MessageSendingAndRetrialManager) messageSendingAndRetrialManager, ravenService, responsivenessTracker, keyValueStore);
  }
}
