/*
 * Supplies MessagingServiceFactory objects through dagger's Factory interface. It is created, by
 * its constructor or the static create method, with the same ten providers that
 * MessagingServiceFactory needs, keeps them unchanged, and passes those provider objects straight
 * into each new MessagingServiceFactory. Because no provider is resolved here, every dependency
 * lookup happens later, inside MessagingServiceFactory.create, once for each MessagingService
 * built.
 */
package to.go.evtavia;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.apollo.ApolloClient;
import olympus.clients.medusa.ResponsivenessTracker;

import to.go.dorsarex.TransportService;
import to.go.pellevio.service.GroupService;
import to.go.lorbelix.HistoryService;
import to.go.melvirex.RavenService;
import to.go.talbenor.TeamProfileService;

public final class MessagingServiceFactory_Factory implements Factory<MessagingServiceFactory> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<TransportService> transportServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  /**
   * A provider of a Producer, not of GroupService itself; the wrapper is forwarded as is.
   */
  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<FileUploader> fileUploaderProvider;

  private final Provider<Producer<HistoryService>> historyServiceProvider;

  private final Provider<MessagingConfig> messagingConfigProvider;

  private final Provider<MessageSendingAndRetrialManager>
      messageSendingAndRetrialManagerProvider;

  private final Provider<RavenService> ravenServiceProvider;

  private final Provider<ResponsivenessTracker> responsivenessTrackerProvider;

  /**
   * The ten parameters mirror MessagingServiceFactory's constructor in both type and order.
   */
  public MessagingServiceFactory_Factory(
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
    // Assignments only; a null provider is accepted here and would fail only when
    // MessagingServiceFactory.create calls get on it.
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
   * Builds a fresh MessagingServiceFactory on each call, passing the stored providers by position.
   * Every parameter has a distinct provider type, so an argument out of order would not compile.
   */
  @Override
  public MessagingServiceFactory get() {  
    return new MessagingServiceFactory(
        apolloClientProvider,
        transportServiceProvider,
        teamProfileServiceProvider,
        groupServiceProvider,
        fileUploaderProvider,
        historyServiceProvider,
        messagingConfigProvider,
        messageSendingAndRetrialManagerProvider,
        ravenServiceProvider,
        responsivenessTrackerProvider);
  }

  /**
   * Returns a new instance wrapping the given providers. Two calls give separate objects that
   * behave the same, since neither holds any state beyond its providers.
   */
  public static MessagingServiceFactory_Factory create(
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
    return new MessagingServiceFactory_Factory(
        apolloClientProvider,
        transportServiceProvider,
        teamProfileServiceProvider,
        groupServiceProvider,
        fileUploaderProvider,
        historyServiceProvider,
        messagingConfigProvider,
        messageSendingAndRetrialManagerProvider,
        ravenServiceProvider,
        responsivenessTrackerProvider);
  }
}
