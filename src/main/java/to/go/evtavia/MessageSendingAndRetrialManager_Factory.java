/*
 * Supplies MessageSendingAndRetrialManager through the Dagger Factory interface by holding one
 * provider per constructor argument. Every get resolves all eight providers in constructor order
 * and builds a new manager. create only stores the providers, and newInstance constructs from
 * values already resolved.
 */
package to.go.evtavia;

import EldaRel.Producer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.StreamService;
import to.go.dorsarex.TransportService;
import to.go.lorbelix.HistoryService;
import to.go.calbenex.ClientEventFactory;
import to.go.calbenex.IntegrationsService;
import to.go.talbenor.TeamProfileService;

public final class MessageSendingAndRetrialManager_Factory implements Factory<MessageSendingAndRetrialManager> {
  private final Provider<Context> contextProvider;

  /**
   * Bound as a plain String; its value is passed unchanged to the manager as storePrefix.
   */
  private final Provider<String> storePrefixProvider;

  private final Provider<StreamService> streamServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<TransportService> transportServiceProvider;

  /**
   * Provides a Producer wrapper rather than the HistoryService itself, and the wrapper reaches the
   * manager unresolved, so this factory never obtains the history service.
   */
  private final Provider<Producer<HistoryService>> historyServiceProvider;

  private final Provider<IntegrationsService> integrationsServiceProvider;

  private final Provider<ClientEventFactory> clientEventFactoryProvider;

  public MessageSendingAndRetrialManager_Factory(
      Provider<Context> contextProvider, Provider<String> storePrefixProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<ClientEventFactory> clientEventFactoryProvider) {
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.streamServiceProvider = streamServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.transportServiceProvider = transportServiceProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.integrationsServiceProvider = integrationsServiceProvider;
    this.clientEventFactoryProvider = clientEventFactoryProvider;
  }

  /**
   * Nothing is cached here: two calls give two managers and resolve every provider twice.
   */
  @Override
  public MessageSendingAndRetrialManager get() {
    return newInstance(
        contextProvider.get(),
        storePrefixProvider.get(),
        streamServiceProvider.get(),
        teamProfileServiceProvider.get(),
        transportServiceProvider.get(),
        historyServiceProvider.get(),
        integrationsServiceProvider.get(),
        clientEventFactoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public static MessageSendingAndRetrialManager_Factory create(
      Provider<Context> contextProvider, Provider<String> storePrefixProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<ClientEventFactory> clientEventFactoryProvider) {
    return new MessageSendingAndRetrialManager_Factory(
        contextProvider,
        storePrefixProvider,
        streamServiceProvider,
        teamProfileServiceProvider,
        transportServiceProvider,
        historyServiceProvider,
        integrationsServiceProvider,
        clientEventFactoryProvider);
  }

  /**
   * Takes resolved values in the same order as the manager's constructor, for callers that already
   * hold them.
   */
  public static MessageSendingAndRetrialManager newInstance(
      Context context, String storePrefix, StreamService streamService,
      TeamProfileService teamProfileService, TransportService transportService,
      Producer<HistoryService> historyService, IntegrationsService integrationsService,
      ClientEventFactory clientEventFactory) {
    return new MessageSendingAndRetrialManager(
        context,
        storePrefix,
        streamService,
        teamProfileService,
        transportService,
        historyService,
        integrationsService,
        clientEventFactory);
  }
}
