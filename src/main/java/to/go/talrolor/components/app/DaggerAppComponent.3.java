package to.go.talrolor.components.app;

import EldaRel.Producer;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import olympus.clients.apollo.ApolloClient;
import olympus.clients.apollo.ApolloClient_Factory;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.cyclops.client.TeamCyclopsClient_Factory;
import olympus.clients.medusa.ResponsivenessTracker_Factory;
import to.go.melberio.StreamIdempotentRequest_Factory;
import to.go.melberio.StreamService_Factory;
import to.go.garroLia.ActiveChatsService;
import to.go.garroLia.ActiveChatsService_Factory;
import to.go.talrolor.AppConnectionEventsManager;
import to.go.talrolor.AppConnectionEventsManager_Factory;
import to.go.talrolor.SyncAwareRequest_Factory;
import to.go.talrolor.TeamSynchronizer_Factory;
import to.go.talrolor.analytics.TeamEventReporter_Factory;
import to.go.talrolor.analytics.uiAnalytics.GroupEvents;
import to.go.talrolor.analytics.uiAnalytics.GroupEvents_Factory;
import to.go.talrolor.bots.MeBotService;
import to.go.talrolor.bots.MeBotService_Factory;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.components.team.modules.ClientModule_ProvideRavenClientFactory;
import to.go.talrolor.components.team.modules.NotifiersModule;
import to.go.talrolor.components.team.modules.ServiceModule;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideACollectionsServiceFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideContactServiceFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideFileUploaderFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideGroupServiceFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideHistoryServiceFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideHistorySynchProviderFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideLantaLixServiceFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideMessagingServiceFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideStickerServiceFactory;
import to.go.talrolor.components.team.modules.TeamModule;
import to.go.talrolor.components.team.modules.TeamModule_ProvideStorePrefixFactory;
import to.go.talrolor.components.team.modules.TeamModule_ProvideUserGuidFactory;
import to.go.talrolor.components.team.modules.TeamModule_ProvideUserJidFactory;
import to.go.talrolor.config.AppConfig_GetAppearAppIdFactory;
import to.go.talrolor.config.AppConfig_GetMeBotGuidFactory;
import to.go.talrolor.config.AppConfig_GetReplyAppIdFactory;
import to.go.talrolor.config.AppConfig_GetTwilioAppIdFactory;
import to.go.talrolor.customFields.UICustomFieldsProvider_Factory;
import to.go.talrolor.history.HistorySyncParamProvider;
import to.go.talrolor.history.HistorySyncParamProvider_Factory;
import to.go.talrolor.lastSeen.LastSeenManager;
import to.go.talrolor.lastSeen.LastSeenManager_Factory;
import to.go.talrolor.lastSeen.SelfStatusManager_Factory;
import to.go.talrolor.medusa.MedusaService;
import to.go.talrolor.medusa.MedusaService_Factory;
import to.go.talrolor.notifications.special.SpecialNotificationEventsManager_Factory;
import to.go.talrolor.retriever.FileRetriever;
import to.go.talrolor.retriever.FileRetriever_Factory;
import to.go.talrolor.share.SharedMediaUtil_Factory;
import to.go.talrolor.utils.GotoNotificationTextExtractor;
import to.go.talrolor.utils.GotoNotificationTextExtractor_Factory;
import to.go.talrolor.web.flockback.methods.FullChannelInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.FullChannelInfoMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.GroupCreationPrivilegeMethodHandler;
import to.go.talrolor.web.flockback.methods.GroupCreationPrivilegeMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.TeamUserGroupsMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.publicProfile.PublicProfileMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.search.SearchMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.searchChannelMembers.SearchChannelMembersMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.searchContacts.SearchContactsMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.userInfo.GetUserInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.userInfo.GetUserInfoMethodHandler_Factory;
import to.go.welroro.BotsService;
import to.go.welroro.BotsService_Factory;
import to.go.welroro.MeBot;
import to.go.welroro.MeBot_Factory;
import to.go.beltarel.ChatStateManager;
import to.go.beltarel.ChatStateManager_Factory;
import to.go.zentarel.ContactsService;
import to.go.zentarel.ContactsService_Factory;
import to.go.zentarel.ContactsService_Factory_Impl;
import to.go.dorsarex.TransportService_Factory;
import to.go.pellevio.GroupClient;
import to.go.pellevio.GroupClient_Factory;
import to.go.pellevio.service.GroupService;
import to.go.pellevio.service.GroupService_Factory;
import to.go.normerix.client.HebeClient;
import to.go.normerix.client.HebeClient_Factory;
import to.go.lorbelix.HistoryService;
import to.go.lorbelix.HistoryService_Factory;
import to.go.lorbelix.IHistorySyncParamProvider;
import to.go.lorbelix.client.HistoryClient;
import to.go.lorbelix.client.HistoryClient_Factory;
import to.go.calbenex.ClientEventFactory;
import to.go.calbenex.ClientEventFactory_Factory;
import to.go.calbenex.DispatchEventService;
import to.go.calbenex.DispatchEventService_Factory;
import to.go.calbenex.IntegrationsHelper;
import to.go.calbenex.IntegrationsHelper_Factory;
import to.go.calbenex.IntegrationsService;
import to.go.calbenex.IntegrationsService_Factory;
import to.go.calbenex.client.IntegrationsClient;
import to.go.calbenex.client.IntegrationsClient_Factory;
import to.go.lantaLix.LantaLixService;
import to.go.lantaLix.LantaLixService_Factory;
import to.go.lantaLix.LantaLixService_Factory_Impl;
import to.go.lantaLix.store.LantaLixDatabaseHelper;
import to.go.lantaLix.store.LantaLixDatabaseHelper_Factory;
import to.go.lantaLix.store.LantaLixStore;
import to.go.lantaLix.store.LantaLixStore_Factory;
import to.go.evtavia.FileUploader;
import to.go.evtavia.FileUploader_Factory;
import to.go.evtavia.FileUploader_Factory_Impl;
import to.go.evtavia.MessageSendingAndRetrialManager_Factory;
import to.go.evtavia.MessagingService;
import to.go.evtavia.MessagingService_Factory;
import to.go.evtavia.MessagingService_Factory_Impl;
import to.go.evtavia.lastSeen.LastSeenService;
import to.go.evtavia.lastSeen.LastSeenService_Factory;
import to.go.obvelix.PresenceService;
import to.go.obvelix.PresenceService_Factory;
import to.go.obvelix.PresenceService_PresenceServiceStore_Factory;
import to.go.melvirex.RavenService_Factory;
import to.go.ralmeno.SearchActionManager_Factory;
import to.go.ralmeno.SearchService_Factory;
import to.go.ralmeno.store.SearchStore_Factory;
import to.go.elrivik.StickerService;
import to.go.elrivik.StickerService_Factory;
import to.go.elrivik.StickerService_Factory_Impl;
import to.go.elrivik.collections.ACollectionsService;
import to.go.talbenor.TeamProfileService_Factory;
import to.go.ui.appConfig.RemoteConfigService_Factory;
import to.go.ui.chatpane.ChatValidator;
import to.go.ui.chatpane.ChatValidator_Factory;
import to.go.ui.chatpane.DecoratorMessageTextExtractor;
import to.go.ui.chatpane.DecoratorMessageTextExtractor_Factory;
import to.go.ui.chatpane.MessagesTextExtractor;
import to.go.ui.chatpane.MessagesTextExtractor_Factory;
import to.go.ui.chatpane.SimpleMessageTextExtractor_Factory;
import to.go.ui.chatpane.chatListAdapter.BindingHelper;
import to.go.ui.chatpane.chatListAdapter.BindingHelper_Factory;
import to.go.ui.chatpane.chatListAdapter.BindingHelper_Factory_Impl;
import to.go.ui.chatpane.events.ChatOpenTimeEventManager;
import to.go.ui.chatpane.events.ChatOpenTimeEventManager_Factory;
import to.go.ui.chatpane.events.ChatOpenTimeEventManager_Factory_Impl;
import to.go.ui.chatpane.mentions.CachedChannelMentionFilterProvider;
import to.go.ui.chatpane.mentions.CachedChannelMentionFilterProvider_Factory;
import to.go.ui.chatpane.messageSelection.MessageSelectionViewModel;
import to.go.ui.chatpane.messageSelection.MessageSelectionViewModel_Factory;
import to.go.ui.chatpane.messageSelection.MessageSelectionViewModel_Factory_Impl;
import to.go.ui.chatpane.messageSelection.menuItemProvider.MessageActionItemProvider;
import to.go.ui.chatpane.messageSelection.menuItemProvider.MessageActionItemProvider_Factory;
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog;
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog_Factory;
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog_Factory_Impl;
import to.go.ui.invite.InviteIntentManager;
import to.go.ui.invite.InviteIntentManager_Factory;
import to.go.ui.search.SearchItemsProvider_Factory;
import to.go.ui.utils.GroupChangeMessageDisplayStrings;
import to.go.ui.utils.GroupChangeMessageDisplayStrings_Factory;
import to.go.pelrivio.UserProfileService_Factory;
import to.go.velrilia.VulcanService_Factory;
import to.go.velrilia.client.VulcanClient_Factory;
import to.go.welvelix.OlympusRequestService;
import to.go.welvelix.OlympusRequestService_Factory;
import to.talk.droid.parser.utils.XMLUtils_Factory;
import to.talk.push.RavenClient;

public final class DaggerAppComponent {

    /**
     * This is the per-team object graph. A provider wrapped in DoubleCheck builds its object on
     * the first get and then returns that cached instance for the life of this component. A bare
     * _Factory or a plain create result builds a new object on every get.
     */
    private static final class TeamComponentImpl implements TeamComponent {
        private Provider<ActiveChatsService> activeChatsServiceProvider;
        private Provider<ApolloClient> apolloClientProvider;
        private Provider<AppConnectionEventsManager> appConnectionEventsManagerProvider;
        private BindingHelper_Factory bindingHelperProvider;
        private Provider<BotsService> botsServiceProvider;
        private Provider<CachedChannelMentionFilterProvider> cachedChannelMentionFilterProvider;
        private ChatOpenTimeEventManager_Factory chatOpenTimeEventManagerProvider;
        private Provider<ChatStateManager> chatStateManagerProvider;
        private Provider<ChatValidator> chatValidatorProvider;
        private Provider<ClientEventFactory> clientEventFactoryProvider;
        private ContactsService_Factory contactsServiceProvider;
        private Provider<DecoratorMessageTextExtractor> decoratorMessageTextExtractorProvider;
        private Provider<DispatchEventService> dispatchEventServiceProvider;
        /**
         * The numbered providers hold the factory-interface implementations, one per type as
         * declared. Each wraps the raw _Factory field of the same service, so every object the
         * interface creates is new; nothing in the wrapper caches.
         */
        private Provider<ContactsService.Factory> factoryProvider;
        private Provider<FileUploader.Factory> factoryProvider2;
        private Provider<MessagingService.Factory> factoryProvider3;
        private Provider<LantaLixService.Factory> factoryProvider4;
        private Provider<StickerService.Factory> factoryProvider5;
        private Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> factoryProvider6;
        private Provider<ChatOpenTimeEventManager.Factory> factoryProvider7;
        private Provider<BindingHelper.Factory> factoryProvider8;
        private Provider<MessageSelectionViewModel.Factory> factoryProvider9;
        private Provider<FileRetriever> fileRetrieverProvider;
        private FileUploader_Factory fileUploaderProvider;
        private Provider<FullChannelInfoMethodHandler> fullChannelInfoMethodHandlerProvider;
        private Provider<GetUserInfoMethodHandler> getUserInfoMethodHandlerProvider;
        private Provider<GotoNotificationTextExtractor> gotoNotificationTextExtractorProvider;
        private Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider;
        private Provider<GroupClient> groupClientProvider;
        private Provider<GroupCreationPrivilegeMethodHandler> groupCreationPrivilegeMethodHandlerProvider;
        private Provider<GroupEvents> groupEventsProvider;
        private GroupNotificationPreferenceBottomSheetDialog_Factory groupNotificationPreferenceBottomSheetDialogProvider;
        private Provider<GroupService> groupServiceProvider;
        private Provider<HebeClient> hebeClientProvider;
        private Provider<HistoryClient> historyClientProvider;
        private Provider<HistoryService> historyServiceProvider;
        private Provider<HistorySyncParamProvider> historySyncParamProvider;
        private Provider<IntegrationsClient> integrationsClientProvider;
        private Provider<IntegrationsHelper> integrationsHelperProvider;
        private Provider<IntegrationsService> integrationsServiceProvider;
        private Provider<InviteIntentManager> inviteIntentManagerProvider;
        private Provider<LantaLixDatabaseHelper> lantaLixDatabaseHelperProvider;
        private LantaLixService_Factory lantaLixServiceProvider;
        private Provider<LantaLixStore> lantaLixStoreProvider;
        private Provider<LastSeenManager> lastSeenManagerProvider;
        private Provider<LastSeenService> lastSeenServiceProvider;
        private Provider<MeBot> meBotProvider;
        private Provider<MeBotService> meBotServiceProvider;
        private Provider<MedusaService> medusaServiceProvider;
        private Provider<MessageActionItemProvider> messageActionItemProvider;
        private MessageSelectionViewModel_Factory messageSelectionViewModelProvider;
        private Provider messageSendingAndRetrialManagerProvider;
        private Provider<MessagesTextExtractor> messagesTextExtractorProvider;
        private MessagingService_Factory messagingServiceProvider;
        private Provider<OlympusRequestService> olympusRequestServiceProvider;
        private Provider<PresenceService> presenceServiceProvider;
        private Provider presenceServiceStoreProvider;
        private Provider<ACollectionsService> provideACollectionsServiceProvider;
        private Provider<Producer<ContactsService>> provideContactServiceProvider;
        private Provider<FileUploader> provideFileUploaderProvider;
        private Provider<Producer<GroupService>> provideGroupServiceProvider;
        private Provider<Producer<HistoryService>> provideHistoryServiceProvider;
        private Provider<IHistorySyncParamProvider> provideHistorySynchProvider;
        private Provider<LantaLixService> provideLantaLixServiceProvider;
        private Provider<MessagingService> provideMessagingServiceProvider;
        private Provider<RavenClient> provideRavenClientProvider;
        private Provider<StickerService> provideStickerServiceProvider;
        private Provider<String> provideStorePrefixProvider;
        private Provider<String> provideUserGuidProvider;
        private Provider<Jid> provideUserJidProvider;

        /**
         * Builds every team-level binding. Order matters: a factory receives whatever a field
         * holds at the moment it is created, so each provider must be assigned before any line
         * that passes it on. Assigning a field later does not update factories already built. The
         * history service is the only binding that breaks this rule, and it goes through a
         * delegate instead.
         */
        private void initialize(TeamModule teamModule, ServiceModule serviceModule, NotifiersModule notifiersModule) {
            // This comes first because the transport service (248), the Cyclops client (268), the
            // integrations client (281) and the group change strings (309) all take the user GUID
            // provider.
            this.provideUserGuidProvider = DoubleCheck.provider(TeamModule_ProvideUserGuidFactory.create(teamModule));
            this.transportServiceProvider = DoubleCheck.provider(TransportService_Factory.create(this.appComponentImpl.doorServiceProvider, this.provideUserGuidProvider, XMLUtils_Factory.create()));
            // The JID needs the app domain from the application component as well as the team
            // module.
            this.provideUserJidProvider = DoubleCheck.provider(TeamModule_ProvideUserJidFactory.create(teamModule, this.appComponentImpl.provideAppDomainProvider));
            // The team store prefix is passed to most stores and services below, so it must be
            // assigned before any of them.
            this.provideStorePrefixProvider = DoubleCheck.provider(TeamModule_ProvideStorePrefixFactory.create(teamModule));
            Provider teamProfileProvider = DoubleCheck.provider(TeamProfileService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideUserJidProvider, this.appComponentImpl.provideAppDomainProvider, this.provideStorePrefixProvider, this.accountComponentImpl.accountServiceProvider, this.accountComponentImpl.zeusClientProvider));
            this.teamProfileServiceProvider = teamProfileProvider;
            // streamServiceProvider is assigned inside the argument list. It is therefore set
            // before OlympusRequestService's factory is built, and before line 260 and later lines
            // read the field. teamProfileProvider is the same object stored in
            // teamProfileServiceProvider on the line above.
            this.olympusRequestServiceProvider = DoubleCheck.provider(OlympusRequestService_Factory.create(this.streamServiceProvider = DoubleCheck.provider(StreamService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider, teamProfileProvider, this.appComponentImpl.getStreamConfigProvider, this.transportServiceProvider, this.appComponentImpl.installationIdManagerProvider, this.accountComponentImpl.bindGCMRegistrationTokenProvider)), this.transportServiceProvider));
            // The raw factory makes a new ContactsService per call. The Impl wrapper exposes it as
            // ContactsService.Factory, and line 258 puts the module's Producer behind a
            // DoubleCheck, giving one Producer per team. The raw field and the interface share
            // this same factory object.
            ContactsService_Factory contactsServiceFactory = ContactsService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.transportServiceProvider, this.teamProfileServiceProvider, this.olympusRequestServiceProvider, this.accountComponentImpl.zeusClientProvider, this.provideStorePrefixProvider, this.appComponentImpl.provideAppDomainProvider);
            this.contactsServiceProvider = contactsServiceFactory;
            Provider contactsFactoryProvider = ContactsService_Factory_Impl.create(contactsServiceFactory);
            this.factoryProvider = contactsFactoryProvider;
            this.provideContactServiceProvider = DoubleCheck.provider(ServiceModule_ProvideContactServiceFactory.create(serviceModule, contactsFactoryProvider));
            // The single responsiveness tracker is shared by Medusa, the file uploader, messaging,
            // active chats and chat open time events.
            this.responsivenessTrackerProvider = DoubleCheck.provider(ResponsivenessTracker_Factory.create());
            this.medusaServiceProvider = DoubleCheck.provider(MedusaService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.streamServiceProvider, this.teamProfileServiceProvider, this.olympusRequestServiceProvider, this.appComponentImpl.provideAppDomainProvider, this.appComponentImpl.provideAppVersionInfoProvider, this.responsivenessTrackerProvider, this.appComponentImpl.provideNetworkInfoProvider, this.provideStorePrefixProvider));
            // This uses the account component's store prefix, not the team prefix from line 250.
            // RemoteConfigService at line 330 does the same. Swapping in the team prefix would
            // change where these objects keep their data.
            this.teamEventReporterProvider = DoubleCheck.provider(TeamEventReporter_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.accountComponentImpl.facebookReporterProvider, this.accountComponentImpl.firebaseTrackerProvider, this.medusaServiceProvider, this.accountComponentImpl.provideStorePrefixProvider));
            this.inviteIntentManagerProvider = DoubleCheck.provider(InviteIntentManager_Factory.create(this.teamProfileServiceProvider, this.provideStorePrefixProvider, this.appComponentImpl.provideApplicationContextProvider));
            // The component registers itself as an injectable value so that UICustomFieldsProvider
            // can reach other team bindings. InstanceFactory always hands back the same object and
            // rejects null, so teamComponentImpl must be set before initialize runs.
            Factory teamComponentFactory = (Factory) (this.teamComponentProvider = InstanceFactory.create(this.teamComponentImpl));
            this.uICustomFieldsProvider = DoubleCheck.provider(UICustomFieldsProvider_Factory.create(this.teamProfileServiceProvider, teamComponentFactory, this.appComponentImpl.provideApplicationContextProvider));
            this.apolloClientProvider = DoubleCheck.provider(ApolloClient_Factory.create());
            // This is unscoped, so every get builds a new HistoryClient. Its only consumer here is
            // the history service factory, which is itself built once behind the DoubleCheck at
            // line 319.
            this.historyClientProvider = HistoryClient_Factory.create(this.olympusRequestServiceProvider, this.teamProfileServiceProvider, this.appComponentImpl.provideAppDomainProvider);
            this.groupClientProvider = DoubleCheck.provider(GroupClient_Factory.create());
            this.teamCyclopsClientProvider = DoubleCheck.provider(TeamCyclopsClient_Factory.create(this.provideUserGuidProvider, this.appComponentImpl.getCyclopsConfigProvider, this.appComponentImpl.provideOkHttpClientProvider));
            this.streamIdempotentRequestProvider = DoubleCheck.provider(StreamIdempotentRequest_Factory.create(this.streamServiceProvider));
            // This is unscoped as well. The shared instance comes from the DoubleCheck-wrapped
            // Producer on the next line. Anything that takes this raw provider directly gets a
            // fresh GroupService each time.
            this.groupServiceProvider = GroupService_Factory.create(this.teamProfileServiceProvider, this.transportServiceProvider, this.streamServiceProvider, this.appComponentImpl.provideApplicationContextProvider, this.olympusRequestServiceProvider, (Provider) this.groupClientProvider, this.teamCyclopsClientProvider, this.accountComponentImpl.kronosClientProvider, this.provideStorePrefixProvider, this.streamIdempotentRequestProvider);
            this.provideGroupServiceProvider = DoubleCheck.provider(ServiceModule_ProvideGroupServiceFactory.create(serviceModule, this.groupServiceProvider));
            // The raw uploader factory builds a new FileUploader per call. Only the module's
            // cached provider at line 278 yields one shared uploader.
            FileUploader_Factory fileUploaderFactory = FileUploader_Factory.create(this.teamProfileServiceProvider, this.teamCyclopsClientProvider, this.responsivenessTrackerProvider);
            this.fileUploaderProvider = fileUploaderFactory;
            Provider fileUploaderFactoryProvider = FileUploader_Factory_Impl.create(fileUploaderFactory);
            this.factoryProvider2 = fileUploaderFactoryProvider;
            // The retriever is cached and is handed both to the uploader module (278) and to the
            // fileRetrieverProvider field, so both paths see the same instance.
            Provider fileRetriever = DoubleCheck.provider(FileRetriever_Factory.create(this.teamCyclopsClientProvider, this.teamProfileServiceProvider, this.appComponentImpl.provideFileRetrieverProvider));
            this.fileRetrieverProvider = fileRetriever;
            this.provideFileUploaderProvider = DoubleCheck.provider(ServiceModule_ProvideFileUploaderFactory.create(serviceModule, fileUploaderFactoryProvider, fileRetriever, this.appComponentImpl.remoteToLocalResourceStoreProvider));
            // Filled in below once the history service is built; dependents created before that point use this delegate.
            this.provideHistoryServiceProvider = new DelegateFactory();
            this.integrationsClientProvider = DoubleCheck.provider(IntegrationsClient_Factory.create(this.provideUserGuidProvider, this.appComponentImpl.getOlympusConfigProvider, this.appComponentImpl.provideOkHttpClientProvider));
            this.dispatchEventServiceProvider = DoubleCheck.provider(DispatchEventService_Factory.create(this.streamServiceProvider, this.olympusRequestServiceProvider));
            // The user profile service must exist before the client event factory (284), MeBot
            // (301), the decorator extractor (357) and the search items (363), all of which read
            // this field.
            this.userProfileServiceProvider = DoubleCheck.provider(UserProfileService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider, this.accountComponentImpl.zeusClientProvider, this.teamCyclopsClientProvider, this.provideUserJidProvider, this.appComponentImpl.provideAppDomainProvider, this.accountComponentImpl.accountServiceProvider));
            Provider clientEventFactory = DoubleCheck.provider(ClientEventFactory_Factory.create(this.teamProfileServiceProvider, this.userProfileServiceProvider));
            this.clientEventFactoryProvider = clientEventFactory;
            // The three app id factories are created here. The Twilio one is created again for
            // VulcanService at line 336, so the two consumers hold separate factory objects.
            this.integrationsServiceProvider = DoubleCheck.provider(IntegrationsService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.integrationsClientProvider, this.dispatchEventServiceProvider, this.teamProfileServiceProvider, clientEventFactory, this.transportServiceProvider, this.provideStorePrefixProvider, this.olympusRequestServiceProvider, this.accountComponentImpl.provideUserLocaleServiceProvider, AppConfig_GetTwilioAppIdFactory.create(), AppConfig_GetAppearAppIdFactory.create(), AppConfig_GetReplyAppIdFactory.create()));
            // This receives the history delegate while it is still empty. That is fine only
            // because nothing calls get here: DelegateFactory fails on get until line 319 sets its
            // target.
            Provider messageSendingAndRetrialManager = DoubleCheck.provider(MessageSendingAndRetrialManager_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider, this.streamServiceProvider, this.teamProfileServiceProvider, this.transportServiceProvider, this.provideHistoryServiceProvider, this.integrationsServiceProvider, this.clientEventFactoryProvider));
            this.messageSendingAndRetrialManagerProvider = messageSendingAndRetrialManager;
            // The Raven client comes from the client module, not the team module, and is cached
            // per team.
            this.provideRavenClientProvider = DoubleCheck.provider(ClientModule_ProvideRavenClientFactory.create());
            this.ravenServiceProvider = DoubleCheck.provider(RavenService_Factory.create(this.teamProfileServiceProvider, this.streamServiceProvider, this.transportServiceProvider, this.provideRavenClientProvider, this.appComponentImpl.gCMRegistrationTokenManagerProvider));
            // This also receives the empty history delegate. Do not move any eager get of the
            // messaging service above line 319, or the history lookup will fail.
            MessagingService_Factory messagingServiceFactory = MessagingService_Factory.create(this.apolloClientProvider, this.transportServiceProvider, this.teamProfileServiceProvider, this.provideGroupServiceProvider, this.provideFileUploaderProvider, this.provideHistoryServiceProvider, this.appComponentImpl.getMessagingConfigProvider, messageSendingAndRetrialManager, this.ravenServiceProvider, this.responsivenessTrackerProvider);
            this.messagingServiceProvider = messagingServiceFactory;
            Provider messagingFactoryProvider = MessagingService_Factory_Impl.create(messagingServiceFactory);
            this.factoryProvider3 = messagingFactoryProvider;
            this.provideMessagingServiceProvider = DoubleCheck.provider(ServiceModule_ProvideMessagingServiceFactory.create(serviceModule, messagingFactoryProvider));
            // The database helper is unscoped. LantaLixStore is cached, so in practice the
            // helper is built once, when the store is first created.
            LantaLixDatabaseHelper_Factory lantaLixDatabaseHelperFactory = LantaLixDatabaseHelper_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider);
            this.lantaLixDatabaseHelperProvider = lantaLixDatabaseHelperFactory;
            this.lantaLixStoreProvider = DoubleCheck.provider(LantaLixStore_Factory.create(lantaLixDatabaseHelperFactory));
            this.hebeClientProvider = DoubleCheck.provider(HebeClient_Factory.create(this.appComponentImpl.getOlympusConfigProvider, this.appComponentImpl.provideOkHttpClientProvider));
            this.searchActionManagerProvider = DoubleCheck.provider(SearchActionManager_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.teamProfileServiceProvider, this.hebeClientProvider, this.provideStorePrefixProvider));
            // MeBot is built before SearchStore (302) and BotsService (329), which both take it.
            // The MeBot GUID factory is created here, unscoped.
            this.meBotProvider = DoubleCheck.provider(MeBot_Factory.create(this.appComponentImpl.provideApplicationContextProvider, AppConfig_GetMeBotGuidFactory.create(), this.appComponentImpl.provideAppDomainProvider, this.userProfileServiceProvider));
            this.searchStoreProvider = DoubleCheck.provider(SearchStore_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider, this.meBotProvider));
            // The search service is passed by its local variable into LantaLixService at line
            // 305. The searchServiceProvider field is used later by the team synchronizer and the
            // search items.
            Provider searchService = DoubleCheck.provider(SearchService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.searchActionManagerProvider, this.provideContactServiceProvider, this.provideGroupServiceProvider, this.provideStorePrefixProvider, this.teamProfileServiceProvider, this.searchStoreProvider, this.hebeClientProvider, this.appComponentImpl.provideAppDomainProvider));
            this.searchServiceProvider = searchService;
            // LantaLixService takes the cached messaging provider. Through it, this service
            // also reaches the history delegate.
            LantaLixService_Factory lantaLixServiceFactory = LantaLixService_Factory.create(this.provideMessagingServiceProvider, this.provideGroupServiceProvider, this.provideContactServiceProvider, this.lantaLixStoreProvider, this.teamProfileServiceProvider, searchService);
            this.lantaLixServiceProvider = lantaLixServiceFactory;
            Provider lantaLixFactoryProvider = LantaLixService_Factory_Impl.create(lantaLixServiceFactory);
            this.factoryProvider4 = lantaLixFactoryProvider;
            Provider groupChangeMessageDisplayStrings = DoubleCheck.provider(GroupChangeMessageDisplayStrings_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideUserGuidProvider, this.provideGroupServiceProvider, this.provideContactServiceProvider, this.teamProfileServiceProvider));
            this.groupChangeMessageDisplayStringsProvider = groupChangeMessageDisplayStrings;
            Provider gotoNotificationTextExtractor = DoubleCheck.provider(GotoNotificationTextExtractor_Factory.create(groupChangeMessageDisplayStrings, this.appComponentImpl.provideApplicationContextProvider));
            this.gotoNotificationTextExtractorProvider = gotoNotificationTextExtractor;
            // The module's last chat message service also needs the notification text extractor
            // and the app settings store, so both must be built first.
            this.provideLantaLixServiceProvider = DoubleCheck.provider(ServiceModule_ProvideLantaLixServiceFactory.create(serviceModule, lantaLixFactoryProvider, gotoNotificationTextExtractor, this.appComponentImpl.settingsStoreProvider));
            // This depends on the last chat message service, which is why it must come after line
            // 313. It is also what forces the history binding to go through a delegate.
            Provider historySyncParams = DoubleCheck.provider(HistorySyncParamProvider_Factory.create(this.provideLantaLixServiceProvider, this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider));
            this.historySyncParamProvider = historySyncParams;
            this.provideHistorySynchProvider = DoubleCheck.provider(ServiceModule_ProvideHistorySynchProviderFactory.create(serviceModule, historySyncParams));
            // The raw history factory is kept in its own field, and the same instance feeds the
            // module wrapper at line 319. A get on the raw field bypasses the cache and builds
            // another HistoryService.
            HistoryService_Factory historyService_Factory = (HistoryService_Factory) (HistoryService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.transportServiceProvider, this.streamServiceProvider, this.teamProfileServiceProvider, this.apolloClientProvider, this.historyClientProvider, this.provideGroupServiceProvider, this.provideContactServiceProvider, this.provideStorePrefixProvider, this.provideHistorySynchProvider));
            this.historyServiceProvider = historyService_Factory;
            // This closes a dependency cycle. The history service needs the sync params (316),
            // which need the last chat message service (313), which needs the messaging service
            // (291), which needs the history delegate. The DoubleCheck sits inside the delegate,
            // so the retrial manager, messaging, the team synchronizer and every other holder of
            // the delegate share one history producer. Set it exactly once, after 317 and before
            // anything calls get on the delegate.
            DelegateFactory.setDelegate(this.provideHistoryServiceProvider, DoubleCheck.provider(ServiceModule_ProvideHistoryServiceFactory.create(serviceModule, historyService_Factory)));
            this.lastSeenServiceProvider = DoubleCheck.provider(LastSeenService_Factory.create(this.apolloClientProvider, this.olympusRequestServiceProvider, this.provideContactServiceProvider));
            this.lastSeenManagerProvider = DoubleCheck.provider(LastSeenManager_Factory.create(this.lastSeenServiceProvider, this.streamServiceProvider));
            this.selfStatusManagerProvider = DoubleCheck.provider(SelfStatusManager_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.transportServiceProvider, this.olympusRequestServiceProvider, this.lastSeenManagerProvider, this.teamProfileServiceProvider, this.provideStorePrefixProvider));
            // The sticker collection service is built by the service module with its own config
            // and HTTP client, and is cached per team.
            this.provideACollectionsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideACollectionsServiceFactory.create(serviceModule, this.appComponentImpl.getCollectionServiceConfigProvider, this.appComponentImpl.provideOkHttpClientProvider, this.provideStorePrefixProvider));
            StickerService_Factory stickerServiceFactory = StickerService_Factory.create(this.provideACollectionsServiceProvider);
            this.stickerServiceProvider = stickerServiceFactory;
            Provider stickerFactoryProvider = StickerService_Factory_Impl.create(stickerServiceFactory);
            this.factoryProvider5 = stickerFactoryProvider;
            // This is one cached sticker service per team, built from the factory interface and
            // the team store prefix.
            this.provideStickerServiceProvider = DoubleCheck.provider(ServiceModule_ProvideStickerServiceFactory.create(serviceModule, stickerFactoryProvider, this.provideStorePrefixProvider));
            this.botsServiceProvider = DoubleCheck.provider(BotsService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider, this.teamProfileServiceProvider, this.integrationsClientProvider, this.accountComponentImpl.provideUserLocaleServiceProvider, this.transportServiceProvider, this.provideContactServiceProvider, this.meBotProvider));
            this.remoteConfigServiceProvider = DoubleCheck.provider(RemoteConfigService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.accountComponentImpl.provideStorePrefixProvider, this.teamProfileServiceProvider));
            this.appConnectionEventsManagerProvider = DoubleCheck.provider(AppConnectionEventsManager_Factory.create(this.teamProfileServiceProvider, this.provideGroupServiceProvider, this.accountComponentImpl.medusaAccountEventsProvider, this.accountComponentImpl.teamsManagerProvider, this.provideHistoryServiceProvider));
            Provider presenceServiceStore = DoubleCheck.provider(PresenceService_PresenceServiceStore_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider));
            this.presenceServiceStoreProvider = presenceServiceStore;
            this.presenceServiceProvider = DoubleCheck.provider(PresenceService_Factory.create(this.olympusRequestServiceProvider, this.teamProfileServiceProvider, this.apolloClientProvider, presenceServiceStore, this.provideContactServiceProvider, this.appComponentImpl.provideAppDomainProvider));
            this.vulcanClientProvider = DoubleCheck.provider(VulcanClient_Factory.create(this.appComponentImpl.getOlympusConfigProvider, this.appComponentImpl.provideOkHttpClientProvider));
            this.vulcanServiceProvider = DoubleCheck.provider(VulcanService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider, this.vulcanClientProvider, this.integrationsServiceProvider, AppConfig_GetTwilioAppIdFactory.create()));
            // TeamSynchronizer takes the history delegate, which is already filled by this point.
            // It also takes nearly every team service, so it must stay below all of them.
            // SyncAwareRequest (356) and ChatOpenTimeEventManager (350) read this field, so they
            // must stay below it.
            this.teamSynchronizerProvider = DoubleCheck.provider(TeamSynchronizer_Factory.create(this.appComponentImpl.provideAppForegroundMonitorProvider, this.streamServiceProvider, this.teamProfileServiceProvider, this.provideHistoryServiceProvider, this.appComponentImpl.provideNetworkInfoProvider, this.transportServiceProvider, this.selfStatusManagerProvider, this.provideStickerServiceProvider, this.integrationsServiceProvider, this.userProfileServiceProvider, this.botsServiceProvider, this.provideContactServiceProvider, this.provideGroupServiceProvider, this.remoteConfigServiceProvider, this.appConnectionEventsManagerProvider, this.presenceServiceProvider, this.searchServiceProvider, this.accountComponentImpl.onBoardingManagerProvider, this.vulcanServiceProvider, this.accountComponentImpl.teamsManagerProvider));
            this.groupEventsProvider = DoubleCheck.provider(GroupEvents_Factory.create(this.teamEventReporterProvider));
            this.integrationsHelperProvider = DoubleCheck.provider(IntegrationsHelper_Factory.create(this.integrationsServiceProvider, this.teamProfileServiceProvider));
            // Active chats needs messaging, history, groups, the last chat message service and the
            // integrations helper. It must stay below all of them, and above MeBotService (341),
            // SharedMediaUtil (344) and BindingHelper (353).
            this.activeChatsServiceProvider = DoubleCheck.provider(ActiveChatsService_Factory.create(this.provideMessagingServiceProvider, this.provideHistoryServiceProvider, this.provideGroupServiceProvider, this.provideLantaLixServiceProvider, this.responsivenessTrackerProvider, this.integrationsHelperProvider, this.provideContactServiceProvider));
            this.meBotServiceProvider = DoubleCheck.provider(MeBotService_Factory.create(this.activeChatsServiceProvider, this.meBotProvider, this.provideStorePrefixProvider, this.appComponentImpl.provideApplicationContextProvider));
            this.specialNotificationEventsManagerProvider = DoubleCheck.provider(SpecialNotificationEventsManager_Factory.create(this.provideUserGuidProvider, this.medusaServiceProvider, this.accountComponentImpl.notificationEventsProvider));
            this.cachedChannelMentionFilterProvider = DoubleCheck.provider(CachedChannelMentionFilterProvider_Factory.create(this.provideGroupServiceProvider, this.teamProfileServiceProvider, this.provideContactServiceProvider));
            this.sharedMediaUtilProvider = DoubleCheck.provider(SharedMediaUtil_Factory.create(this.activeChatsServiceProvider, this.accountComponentImpl.chatEventsProvider, this.appComponentImpl.provideApplicationContextProvider));
            // This is unscoped; every dialog from factoryProvider6 is new and shares the cached
            // user profile service.
            GroupNotificationPreferenceBottomSheetDialog_Factory groupNotificationDialogFactory = GroupNotificationPreferenceBottomSheetDialog_Factory.create(this.userProfileServiceProvider);
            this.groupNotificationPreferenceBottomSheetDialogProvider = groupNotificationDialogFactory;
            this.factoryProvider6 = GroupNotificationPreferenceBottomSheetDialog_Factory_Impl.create(groupNotificationDialogFactory);
            this.chatValidatorProvider = DoubleCheck.provider(ChatValidator_Factory.create(this.teamProfileServiceProvider, this.provideContactServiceProvider));
            this.chatStateManagerProvider = DoubleCheck.provider(ChatStateManager_Factory.create(this.apolloClientProvider, this.transportServiceProvider));
            // This is unscoped; every manager made through factoryProvider7 shares the single
            // cached tracker and team synchronizer.
            ChatOpenTimeEventManager_Factory chatOpenTimeEventManagerFactory = ChatOpenTimeEventManager_Factory.create(this.responsivenessTrackerProvider, this.teamSynchronizerProvider);
            this.chatOpenTimeEventManagerProvider = chatOpenTimeEventManagerFactory;
            this.factoryProvider7 = ChatOpenTimeEventManager_Factory_Impl.create(chatOpenTimeEventManagerFactory);
            // This is unscoped; every BindingHelper from factoryProvider8 shares the cached active
            // chats, integrations helper and team profile service.
            BindingHelper_Factory bindingHelperFactory = BindingHelper_Factory.create(this.activeChatsServiceProvider, this.integrationsHelperProvider, this.teamProfileServiceProvider);
            this.bindingHelperProvider = bindingHelperFactory;
            this.factoryProvider8 = BindingHelper_Factory_Impl.create(bindingHelperFactory);
            this.syncAwareRequestProvider = DoubleCheck.provider(SyncAwareRequest_Factory.create(this.teamSynchronizerProvider));
            // The decorator extractor field is assigned inline, before MessagesTextExtractor's
            // factory is created. Two separate unscoped SimpleMessageTextExtractor factories are
            // made, so the decorator and MessagesTextExtractor each end up with their own
            // instance.
            this.messagesTextExtractorProvider = DoubleCheck.provider(MessagesTextExtractor_Factory.create(this.decoratorMessageTextExtractorProvider = DoubleCheck.provider(DecoratorMessageTextExtractor_Factory.create(this.teamProfileServiceProvider, this.userProfileServiceProvider, this.provideContactServiceProvider, SimpleMessageTextExtractor_Factory.create())), SimpleMessageTextExtractor_Factory.create()));
            Provider messageActionItems = DoubleCheck.provider(MessageActionItemProvider_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideGroupServiceProvider, this.provideContactServiceProvider, this.teamProfileServiceProvider, this.integrationsServiceProvider));
            this.messageActionItemProvider = messageActionItems;
            // This is unscoped; each view model from factoryProvider9 shares the one cached
            // MessageActionItemProvider.
            MessageSelectionViewModel_Factory messageSelectionViewModelFactory = MessageSelectionViewModel_Factory.create(messageActionItems);
            this.messageSelectionViewModelProvider = messageSelectionViewModelFactory;
            this.factoryProvider9 = MessageSelectionViewModel_Factory_Impl.create(messageSelectionViewModelFactory);
            // The search items are cached and shared by the three search method handlers below, so
            // they must be assigned before lines 364 to 366.
            this.searchItemsProvider = DoubleCheck.provider(SearchItemsProvider_Factory.create(this.searchServiceProvider, this.provideContactServiceProvider, this.provideGroupServiceProvider, this.teamProfileServiceProvider, this.userProfileServiceProvider));
            this.searchMethodHandlerProvider = DoubleCheck.provider(SearchMethodHandler_Factory.create(this.searchItemsProvider, this.meBotServiceProvider));
            this.searchContactsMethodHandlerProvider = DoubleCheck.provider(SearchContactsMethodHandler_Factory.create(this.searchItemsProvider, this.meBotServiceProvider));
            this.searchChannelMembersMethodHandlerProvider = DoubleCheck.provider(SearchChannelMembersMethodHandler_Factory.create(this.searchItemsProvider, this.provideGroupServiceProvider, this.appComponentImpl.provideJidParserProvider));
            // The team user groups and group creation privilege handlers depend only on the
            // account's teams manager, not on any team service.
            this.teamUserGroupsMethodHandlerProvider = DoubleCheck.provider(TeamUserGroupsMethodHandler_Factory.create(this.accountComponentImpl.teamsManagerProvider));
            this.fullChannelInfoMethodHandlerProvider = DoubleCheck.provider(FullChannelInfoMethodHandler_Factory.create(this.provideGroupServiceProvider, this.appComponentImpl.provideJidParserProvider));
            this.getUserInfoMethodHandlerProvider = DoubleCheck.provider(GetUserInfoMethodHandler_Factory.create(this.teamProfileServiceProvider));
            this.groupCreationPrivilegeMethodHandlerProvider = DoubleCheck.provider(GroupCreationPrivilegeMethodHandler_Factory.create(this.accountComponentImpl.teamsManagerProvider));
            this.publicProfileMethodHandlerProvider = DoubleCheck.provider(PublicProfileMethodHandler_Factory.create(this.provideContactServiceProvider, this.appComponentImpl.provideJidParserProvider, this.teamProfileServiceProvider));
        }
    }
}
