/*
 * Builds MessagingService instances from ten injected dependencies plus a KeyValueStore chosen by
 * the caller. The dependencies are held as providers and resolved only inside create, so nothing
 * is fetched when the factory is constructed. Each create call asks every provider once, in field
 * order. Two of the providers yield Producer wrappers around GroupService and HistoryService
 * rather than the services themselves, and those wrappers are what MessagingService receives.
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

public final class MessagingServiceFactory {

    private final Provider<ApolloClient> apolloClientProvider;
    private final Provider<TransportService> transportServiceProvider;
    private final Provider<TeamProfileService> teamProfileServiceProvider;
    /**
     * Supplies a Producer of GroupService; create passes the Producer itself, not a GroupService,
     * to MessagingService.
     */
    private final Provider<Producer<GroupService>> groupServiceProvider;
    private final Provider<FileUploader> fileUploaderProvider;
    private final Provider<Producer<HistoryService>> historyServiceProvider;
    private final Provider<MessagingConfig> messagingConfigProvider;
    private final Provider<MessageSendingAndRetrialManager> messageSendingAndRetrialManagerProvider;
    private final Provider<RavenService> ravenServiceProvider;
    private final Provider<ResponsivenessTracker> responsivenessTrackerProvider;

    /**
     * Only stores the providers; no provider is resolved here, so any failure to supply a
     * dependency shows up in create instead.
     */
    public MessagingServiceFactory(Provider<ApolloClient> apolloClientProvider,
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
     * Calls get on all ten providers in the order the MessagingService constructor expects and
     * appends uiEventStore last. The store is the only argument not taken from a provider, so
     * different MessagingService instances can be given different stores.
     */
    public MessagingService create(final KeyValueStore uiEventStore) {
        return new MessagingService(apolloClientProvider.get(), transportServiceProvider.get(),
                teamProfileServiceProvider.get(), groupServiceProvider.get(), fileUploaderProvider.get(),
                historyServiceProvider.get(), messagingConfigProvider.get(), messageSendingAndRetrialManagerProvider.get(),
                ravenServiceProvider.get(), responsivenessTrackerProvider.get(), uiEventStore);
    }
}
