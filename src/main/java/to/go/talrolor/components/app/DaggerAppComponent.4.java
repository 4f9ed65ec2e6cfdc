package to.go.talrolor.components.app;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import olympus.clients.apollo.ApolloClient;
import olympus.clients.apollo.proteus.ApolloProteusClient;
import olympus.clients.apollo.proteus.ApolloProteusClient_Factory;
import to.go.garroLia.ActiveChatsService;
import to.go.talrolor.AppConnectionEventsManager;
import to.go.talrolor.PinnedChatsEventManager_Factory;
import to.go.talrolor.analytics.uiAnalytics.GroupEvents;
import to.go.talrolor.analytics.uiAnalytics.InviteEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.SettingsEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.TeamProfileEvents_Factory;
import to.go.talrolor.audiorecorder.AudioRecorder;
import to.go.talrolor.audiorecorder.AudioRecorder_Factory;
import to.go.talrolor.channels.ChannelErrorDialogUtil;
import to.go.talrolor.channels.ChannelErrorDialogUtil_Factory;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.components.team.modules.ClientModule_ProvideApolloDataProviderFactory;
import to.go.talrolor.components.team.modules.NotifiersModule;
import to.go.talrolor.components.team.modules.NotifiersModule_ProvideIncomingDebugNotificationManagerFactory;
import to.go.talrolor.components.team.modules.ServiceModule;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideIContactsServiceFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideIGroupServiceFactory;
import to.go.talrolor.components.team.modules.TeamModule;
import to.go.talrolor.components.team.modules.TeamModule_ProvideIGroupChangeMessageDisplayStringsFactory;
import to.go.talrolor.dnd.DndService;
import to.go.talrolor.dnd.DndService_Factory;
import to.go.talrolor.glide.SignedUrlProvider_Factory;
import to.go.talrolor.history.HistoryBackgroundSynchronizer_Factory;
import to.go.talrolor.notifications.AppNotifier;
import to.go.talrolor.notifications.AppNotifier_Factory;
import to.go.talrolor.notifications.debug.DebugNotificationContent;
import to.go.talrolor.notifications.debug.DebugNotificationContent_Factory;
import to.go.talrolor.notifications.debug.DebugNotificationContent_Factory_Impl;
import to.go.talrolor.notifications.debug.DebugNotificationManager;
import to.go.talrolor.notifications.debug.DebugNotificationManager_Factory;
import to.go.talrolor.notifications.debug.DebugNotificationManager_Factory_Impl;
import to.go.talrolor.notifications.failedMessage.FailedMessageNotificationContent;
import to.go.talrolor.notifications.failedMessage.FailedMessageNotificationContent_Factory;
import to.go.talrolor.notifications.failedMessage.FailedMessageNotificationContent_Factory_Impl;
import to.go.talrolor.notifications.failedMessage.FailedMessageNotificationManager;
import to.go.talrolor.notifications.failedMessage.FailedMessageNotificationManager_Factory;
import to.go.talrolor.notifications.message.IncomingMessageNotificationManagerStore_Factory;
import to.go.talrolor.notifications.message.IncomingMessagesNotificationState_Factory;
import to.go.talrolor.notifications.message.IncomingMessagesNotifier_Factory;
import to.go.talrolor.notifications.message.LiveMessageNotificationManager_Factory;
import to.go.talrolor.notifications.message.MultipleConversationsNotificationContent;
import to.go.talrolor.notifications.message.MultipleConversationsNotificationContent_Factory;
import to.go.talrolor.notifications.message.MultipleConversationsNotificationContent_Factory_Impl;
import to.go.talrolor.notifications.message.NotificationMessageBuilder_Factory;
import to.go.talrolor.notifications.message.RavenMessageNotificationManager_Factory;
import to.go.talrolor.notifications.message.SingleConversationBundledNotificationContent;
import to.go.talrolor.notifications.message.SingleConversationBundledNotificationContent_Factory;
import to.go.talrolor.notifications.message.SingleConversationBundledNotificationContent_Factory_Impl;
import to.go.talrolor.notifications.message.SingleConversationNotificationContent;
import to.go.talrolor.notifications.message.SingleConversationNotificationContent_Factory;
import to.go.talrolor.notifications.message.SingleConversationNotificationContent_Factory_Impl;
import to.go.talrolor.notifications.special.SpecialNotificationContent_Factory;
import to.go.talrolor.notifications.special.SpecialNotificationContent_Factory_Impl;
import to.go.talrolor.notifications.special.SpecialNotificationManager_Factory;
import to.go.talrolor.ssotoken.SsoTokenService_Factory;
import to.go.talrolor.ssotoken.SsoTokenStore_Factory;
import to.go.talrolor.twilio.notifications.IncomingVideoCallNotificationManager_Factory;
import to.go.talrolor.twilio.notifications.OngoingVideoCallNotificationManager_Factory;
import to.go.talrolor.twilio.notifications.VideoCallNotificationEvents_Factory;
import to.go.talrolor.twilio.ringer.HestiaEventsProcessor;
import to.go.talrolor.twilio.ringer.HestiaEventsProcessor_Factory;
import to.go.talrolor.twilio.ringer.RingerMedusaEventManager_Factory;
import to.go.talrolor.twilio.ringer.VideoRingerService_Factory;
import to.go.talrolor.twilio.viewModel.VideoCallRingerViewModel;
import to.go.talrolor.twilio.viewModel.VideoCallRingerViewModel_Factory;
import to.go.talrolor.twilio.viewModel.VideoCallRingerViewModel_Factory_Impl;
import to.go.talrolor.twilio.viewModel.VideoConferenceViewModel;
import to.go.talrolor.twilio.viewModel.VideoConferenceViewModel_Factory;
import to.go.talrolor.twilio.viewModel.VideoConferenceViewModel_Factory_Impl;
import to.go.talrolor.utils.CallRecordingsHelper;
import to.go.talrolor.utils.CallRecordingsHelper_Factory;
import to.go.talrolor.utils.FlockAdminHelper;
import to.go.talrolor.utils.FlockAdminHelper_Factory;
import to.go.talrolor.utils.FlockAppStoreHelper;
import to.go.talrolor.utils.FlockAppStoreHelper_Factory;
import to.go.talrolor.utils.GotoNotificationTextExtractor;
import to.go.talrolor.web.WebViewInterfaceUrlHelper_Factory;
import to.go.talrolor.web.flockback.BaseLoggedInFlockBackHandler;
import to.go.talrolor.web.flockback.BaseLoggedInFlockBackHandler_Factory;
import to.go.talrolor.web.flockback.BaseLoggedInFlockBackHandler_Factory_Impl;
import to.go.talrolor.web.flockback.IntegrationFlockBackHandler;
import to.go.talrolor.web.flockback.IntegrationFlockBackHandler_Factory;
import to.go.talrolor.web.flockback.IntegrationFlockBackHandler_Factory_Impl;
import to.go.talrolor.web.flockback.methods.FullChannelInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.GroupCreationPrivilegeMethodHandler;
import to.go.talrolor.web.flockback.methods.LoggedInMethodHandlerWrapper_Factory;
import to.go.talrolor.web.flockback.methods.channelInfo.ChannelInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.channelInfo.ChannelInfoMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.message.MessagesMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.teamInfo.TeamInfoMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.userInfo.GetUserInfoMethodHandler;
import to.go.lanlelin.websocket.HestiaClient;
import to.go.lanlelin.websocket.HestiaClient_Factory;
import to.go.lanlelin.websocket.HestiaService;
import to.go.lanlelin.websocket.HestiaService_Factory;
import to.go.obnevel.GuestService;
import to.go.obnevel.GuestService_Factory;
import to.go.ralnotia.upload.PhoneBookSyncer_Factory;
import to.go.ui.ScreenshotRestrictionHelper_Factory;
import to.go.ui.VoiceRecorder.VoiceMessageRecorder;
import to.go.ui.VoiceRecorder.VoiceMessageRecorder_Factory;
import to.go.ui.VoiceRecorder.VoiceMessageRecorder_Factory_Impl;
import to.go.ui.activeChats.viewModels.ActiveChatItem;
import to.go.ui.activeChats.viewModels.ActiveChatItem_Factory;
import to.go.ui.activeChats.viewModels.ActiveChatItem_Factory_Impl;
import to.go.ui.activeChats.viewModels.ForwardActiveChatItem;
import to.go.ui.activeChats.viewModels.ForwardActiveChatItem_Factory;
import to.go.ui.activeChats.viewModels.ForwardActiveChatItem_Factory_Impl;
import to.go.ui.appAutoStart.AppAutoStartViewModel;
import to.go.ui.appAutoStart.AppAutoStartViewModel_Factory;
import to.go.ui.appAutoStart.AppAutoStartViewModel_Factory_Impl;
import to.go.ui.appConfig.CreateChannelActivityManager;
import to.go.ui.appConfig.CreateChannelActivityManager_Factory;
import to.go.ui.chatpane.ReplyInfoParser_Factory;
import to.go.ui.chatpane.events.ChannelMentionEventManager;
import to.go.ui.chatpane.events.ChannelMentionEventManager_Factory;
import to.go.ui.darkmode.DarkModeSwitcher;
import to.go.ui.darkmode.DarkModeSwitcher_Factory;
import to.go.ui.darkmode.DarkModeSwitcher_Factory_Impl;
import to.go.ui.groups.list.OpenGroupListAdapter;
import to.go.ui.groups.list.OpenGroupListAdapter_Factory;
import to.go.ui.groups.list.OpenGroupListAdapter_Factory_Impl;
import to.go.ui.groups.viewModels.GroupInfoViewModel;
import to.go.ui.groups.viewModels.GroupInfoViewModel_Factory;
import to.go.ui.groups.viewModels.GroupInfoViewModel_Factory_Impl;
import to.go.ui.groups.viewModels.GroupListItem;
import to.go.ui.groups.viewModels.GroupListItem_Factory;
import to.go.ui.groups.viewModels.GroupListItem_Factory_Impl;
import to.go.ui.groups.viewModels.OpenGroupViewModel;
import to.go.ui.groups.viewModels.OpenGroupViewModel_Factory;
import to.go.ui.groups.viewModels.OpenGroupViewModel_Factory_Impl;
import to.go.ui.home.DefaultIntegrationTabHelper;
import to.go.ui.home.DefaultIntegrationTabHelper_Factory;
import to.go.ui.invite.InviteViewModel;
import to.go.ui.invite.InviteViewModel_Factory;
import to.go.ui.invite.InviteViewModel_Factory_Impl;
import to.go.ui.invite.guests.CreateNewChannelGuestDialogViewModel;
import to.go.ui.invite.guests.CreateNewChannelGuestDialogViewModel_Factory;
import to.go.ui.invite.guests.CreateNewChannelGuestDialogViewModel_Factory_Impl;
import to.go.ui.invite.guests.GuestChannelAccessViewModel;
import to.go.ui.invite.guests.GuestChannelAccessViewModel_Factory;
import to.go.ui.invite.guests.GuestChannelAccessViewModel_Factory_Impl;
import to.go.ui.invite.guests.GuestUserAccessViewModel;
import to.go.ui.invite.guests.GuestUserAccessViewModel_Factory;
import to.go.ui.invite.guests.GuestUserAccessViewModel_Factory_Impl;
import to.go.ui.ipNotWhitelisted.IpNotWhitelistedFragmentViewModel_Factory;
import to.go.ui.quickReply.QuickReplyService_Factory;
import to.go.ui.utils.GroupChangeMessageDisplayStrings;
import to.go.ui.utils.videoCall.VideoCallHandler_Factory;

/**
 * Dagger component implementation. The initialize methods build every provider object up front,
 * but no bound object is built until a provider's get() is first called.
 */
public final class DaggerAppComponent {

    /**
     * Team-level component. Bindings wrapped in DoubleCheck here are cached per TeamComponentImpl
     * instance. Providers reached through appComponentImpl and accountComponentImpl are used as
     * those components hold them and are not copied.
     */
    private static final class TeamComponentImpl implements TeamComponent {
        /**
         * Fields typed as a concrete X_Factory keep the generated factory for an
         * assisted-injection type. The matching factoryProviderN field holds the assisted Factory
         * interface wrapped around it.
         */
        private ActiveChatItem_Factory activeChatItemProvider;
        private Provider<ActiveChatsService> activeChatsServiceProvider;
        private Provider<ApolloClient> apolloClientProvider;
        private Provider<ApolloProteusClient> apolloProteusClientProvider;
        private AppAutoStartViewModel_Factory appAutoStartViewModelProvider;
        private Provider<AppConnectionEventsManager> appConnectionEventsManagerProvider;
        private Provider<AppNotifier> appNotifierProvider;
        private Provider<AudioRecorder> audioRecorderProvider;
        private BaseLoggedInFlockBackHandler_Factory baseLoggedInFlockBackHandlerProvider;
        private Provider<CallRecordingsHelper> callRecordingsHelperProvider;
        private Provider<ChannelErrorDialogUtil> channelErrorDialogUtilProvider;
        private Provider<ChannelInfoMethodHandler> channelInfoMethodHandlerProvider;
        private Provider<ChannelMentionEventManager> channelMentionEventManagerProvider;
        private Provider<CreateChannelActivityManager> createChannelActivityManagerProvider;
        private CreateNewChannelGuestDialogViewModel_Factory createNewChannelGuestDialogViewModelProvider;
        private DarkModeSwitcher_Factory darkModeSwitcherProvider;
        private DebugNotificationContent_Factory debugNotificationContentProvider;
        private DebugNotificationManager_Factory debugNotificationManagerProvider;
        private Provider<DefaultIntegrationTabHelper> defaultIntegrationTabHelperProvider;
        private Provider<DndService> dndServiceProvider;
        /**
         * Each numbered factoryProviderN field holds the Provider of one assisted Factory
         * interface. Go by the generic type, not the number, when looking up which is which.
         */
        private Provider<BaseLoggedInFlockBackHandler.Factory> factoryProvider10;
        private Provider<VoiceMessageRecorder.Factory> factoryProvider11;
        private Provider<GroupInfoViewModel.Factory> factoryProvider12;
        private Provider<ForwardActiveChatItem.Factory> factoryProvider13;
        private Provider<GroupListItem.Factory> factoryProvider14;
        private Provider<OpenGroupViewModel.Factory> factoryProvider15;
        private Provider<OpenGroupListAdapter.Factory> factoryProvider16;
        private Provider<InviteViewModel.Factory> factoryProvider17;
        private Provider<SingleConversationNotificationContent.Factory> factoryProvider18;
        private Provider<SingleConversationBundledNotificationContent.Factory> factoryProvider19;
        private Provider<MultipleConversationsNotificationContent.Factory> factoryProvider20;
        private Provider<IntegrationFlockBackHandler.Factory> factoryProvider21;
        private Provider<AppAutoStartViewModel.Factory> factoryProvider22;
        private Provider<VideoConferenceViewModel.Factory> factoryProvider23;
        private Provider<VideoCallRingerViewModel.Factory> factoryProvider24;
        private Provider<GuestUserAccessViewModel.Factory> factoryProvider25;
        private Provider<GuestChannelAccessViewModel.Factory> factoryProvider26;
        private Provider<CreateNewChannelGuestDialogViewModel.Factory> factoryProvider27;
        private Provider<DarkModeSwitcher.Factory> factoryProvider28;
        private Provider<DebugNotificationContent.Factory> factoryProvider29;
        private Provider<DebugNotificationManager.Factory> factoryProvider30;
        private Provider<FailedMessageNotificationContent.Factory> factoryProvider31;
        private Provider factoryProvider32;
        private Provider<ActiveChatItem.Factory> factoryProvider33;
        private FailedMessageNotificationContent_Factory failedMessageNotificationContentProvider;
        private Provider<FailedMessageNotificationManager> failedMessageNotificationManagerProvider;
        private Provider<FlockAdminHelper> flockAdminHelperProvider;
        private Provider<FlockAppStoreHelper> flockAppStoreHelperProvider;
        private ForwardActiveChatItem_Factory forwardActiveChatItemProvider;
        private Provider<FullChannelInfoMethodHandler> fullChannelInfoMethodHandlerProvider;
        private Provider<GetUserInfoMethodHandler> getUserInfoMethodHandlerProvider;
        private Provider<GotoNotificationTextExtractor> gotoNotificationTextExtractorProvider;
        private Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider;
        private Provider<GroupCreationPrivilegeMethodHandler> groupCreationPrivilegeMethodHandlerProvider;
        private Provider<GroupEvents> groupEventsProvider;
        private GroupInfoViewModel_Factory groupInfoViewModelProvider;
        private GroupListItem_Factory groupListItemProvider;
        private GuestChannelAccessViewModel_Factory guestChannelAccessViewModelProvider;
        private Provider<GuestService> guestServiceProvider;
        private GuestUserAccessViewModel_Factory guestUserAccessViewModelProvider;
        private Provider<HestiaClient> hestiaClientProvider;
        private Provider<HestiaEventsProcessor> hestiaEventsProcessorProvider;
        private Provider<HestiaService> hestiaServiceProvider;

        private void initialize2(TeamModule teamModule, ServiceModule serviceModule, NotifiersModule notifiersModule) {
            // DoubleCheck.provider makes the binding scoped. The first get() builds the handler,
            // and every later get() on this component returns that same instance. Double-checked
            // locking means concurrent first calls still build it only once.
            channelInfoMethodHandlerProvider = DoubleCheck.provider(ChannelInfoMethodHandler_Factory.create(provideGroupServiceProvider, appComponentImpl.provideJidParserProvider));
            teamInfoMethodHandlerProvider = DoubleCheck.provider(TeamInfoMethodHandler_Factory.create(teamProfileServiceProvider));
            messagesMethodHandlerProvider = DoubleCheck.provider(MessagesMethodHandler_Factory.create(teamProfileServiceProvider, provideHistoryServiceProvider, appComponentImpl.provideJidParserProvider));
            // Must run after the channel-info, team-info and messages handler providers above are
            // assigned, because all of them are captured here. The base and integration flock-back
            // handler factories both receive this one scoped provider, so they share a single
            // wrapper instance.
            this.loggedInMethodHandlerWrapperProvider = DoubleCheck.provider(LoggedInMethodHandlerWrapper_Factory.create(appComponentImpl.methodVersionsHandlerProvider, appComponentImpl.alphaTestMethodHandlerProvider, this.searchMethodHandlerProvider, this.searchContactsMethodHandlerProvider, this.searchChannelMembersMethodHandlerProvider, this.accountComponentImpl.teamListMethodHandlerProvider, this.accountComponentImpl.fullTeamInfoMethodHandlerProvider, this.accountComponentImpl.teamProfileMethodHandlerProvider, this.accountComponentImpl.customFieldInfoMethodHandlerProvider, this.teamUserGroupsMethodHandlerProvider, this.fullChannelInfoMethodHandlerProvider, this.accountComponentImpl.switchTeamMethodHandlerProvider, this.getUserInfoMethodHandlerProvider, this.groupCreationPrivilegeMethodHandlerProvider, this.publicProfileMethodHandlerProvider, this.channelInfoMethodHandlerProvider, this.teamInfoMethodHandlerProvider, this.messagesMethodHandlerProvider));
            // Assisted factories are never scoped. Each create call on
            // BaseLoggedInFlockBackHandler.Factory builds a new handler, and every such handler
            // shares the one scoped method-handler wrapper.
            BaseLoggedInFlockBackHandler_Factory create = BaseLoggedInFlockBackHandler_Factory.create(this.loggedInMethodHandlerWrapperProvider);
            this.baseLoggedInFlockBackHandlerProvider = create;
            // The _Factory_Impl wrapper exposes the generated factory as the assisted Factory
            // interface that callers inject. The concrete factory is also kept in its own field.
            this.factoryProvider10 = BaseLoggedInFlockBackHandler_Factory_Impl.create(create);
            this.screenshotRestrictionHelperProvider = DoubleCheck.provider(ScreenshotRestrictionHelper_Factory.create(this.teamProfileServiceProvider));
            this.webViewInterfaceUrlHelperProvider = DoubleCheck.provider(WebViewInterfaceUrlHelper_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.accountComponentImpl.provideUserLocaleServiceProvider, this.teamProfileServiceProvider));
            this.channelErrorDialogUtilProvider = DoubleCheck.provider(ChannelErrorDialogUtil_Factory.create(this.provideContactServiceProvider));
            this.channelMentionEventManagerProvider = DoubleCheck.provider(ChannelMentionEventManager_Factory.create(this.medusaServiceProvider));
            // AudioRecorder is not wrapped in DoubleCheck. Every VoiceMessageRecorder built
            // through the factory therefore gets its own AudioRecorder rather than a shared one.
            AudioRecorder_Factory create2 = AudioRecorder_Factory.create(this.appComponentImpl.provideApplicationContextProvider);
            this.audioRecorderProvider = create2;
            VoiceMessageRecorder_Factory create3 = VoiceMessageRecorder_Factory.create(create2, this.appComponentImpl.provideApplicationContextProvider);
            this.voiceMessageRecorderProvider = create3;
            this.factoryProvider11 = VoiceMessageRecorder_Factory_Impl.create(create3);
            this.replyInfoParserProvider = DoubleCheck.provider(ReplyInfoParser_Factory.create(this.userProfileServiceProvider, this.provideContactServiceProvider, this.appComponentImpl.provideApplicationContextProvider));
            GroupInfoViewModel_Factory create4 = GroupInfoViewModel_Factory.create(this.provideGroupServiceProvider, this.provideContactServiceProvider, this.teamProfileServiceProvider, this.userProfileServiceProvider, this.appComponentImpl.provideApplicationContextProvider);
            this.groupInfoViewModelProvider = create4;
            this.factoryProvider12 = GroupInfoViewModel_Factory_Impl.create(create4);
            // Interface-typed contact binding, produced by ServiceModule from the concrete contact
            // service provider. It must be assigned before the list-item factories below, which
            // capture it.
            this.provideIContactsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideIContactsServiceFactory.create(serviceModule, this.provideContactServiceProvider));
            // Interface-typed group binding, produced by ServiceModule from the concrete group
            // service provider. The forward, group-list and active-chat item factories below
            // capture it, so it must come first.
            this.provideIGroupServiceProvider = DoubleCheck.provider(ServiceModule_ProvideIGroupServiceFactory.create(serviceModule, this.provideGroupServiceProvider));
            // ForwardActiveChatItem and GroupListItem take the concrete
            // groupChangeMessageDisplayStringsProvider. ActiveChatItem further down instead takes
            // the interface binding that TeamModule builds from that same provider.
            ForwardActiveChatItem_Factory create5 = ForwardActiveChatItem_Factory.create(this.appComponentImpl.getMeBotJidProvider, this.appComponentImpl.provideApplicationContextProvider, this.groupChangeMessageDisplayStringsProvider, this.provideIContactsServiceProvider, this.provideUserGuidProvider, this.provideIGroupServiceProvider);
            this.forwardActiveChatItemProvider = create5;
            this.factoryProvider13 = ForwardActiveChatItem_Factory_Impl.create(create5);
            GroupListItem_Factory create6 = GroupListItem_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.groupChangeMessageDisplayStringsProvider, this.provideIContactsServiceProvider, this.provideUserGuidProvider, this.appComponentImpl.getMeBotJidProvider, this.provideIGroupServiceProvider);
            this.groupListItemProvider = create6;
            this.factoryProvider14 = GroupListItem_Factory_Impl.create(create6);
            this.createChannelActivityManagerProvider = DoubleCheck.provider(CreateChannelActivityManager_Factory.create(this.remoteConfigServiceProvider, this.provideGroupServiceProvider));
            this.pinnedChatsEventManagerProvider = DoubleCheck.provider(PinnedChatsEventManager_Factory.create(this.medusaServiceProvider));
            OpenGroupViewModel_Factory create7 = OpenGroupViewModel_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.teamProfileServiceProvider, this.provideContactServiceProvider);
            this.openGroupViewModelProvider = create7;
            // The OpenGroupViewModel.Factory provider is kept in a local so it can be passed
            // straight into the adapter factory. It is the same object stored in
            // factoryProvider15.
            Provider<OpenGroupViewModel.Factory> create8 = OpenGroupViewModel_Factory_Impl.create(create7);
            this.factoryProvider15 = create8;
            // Each OpenGroupListAdapter receives the view-model factory provider. This lets the
            // adapter build a new OpenGroupViewModel per item instead of sharing one.
            OpenGroupListAdapter_Factory create9 = OpenGroupListAdapter_Factory.create(this.provideGroupServiceProvider, this.groupEventsProvider, create8);
            this.openGroupListAdapterProvider = create9;
            this.factoryProvider16 = OpenGroupListAdapter_Factory_Impl.create(create9);
            // Unlike SettingsEvents and TeamProfileEvents, InviteEvents is not wrapped in
            // DoubleCheck. Each InviteViewModel therefore gets a new InviteEvents instance.
            this.inviteEventsProvider = InviteEvents_Factory.create(this.teamEventReporterProvider);
            InviteViewModel_Factory create10 = InviteViewModel_Factory.create(this.teamProfileServiceProvider, this.appComponentImpl.provideApplicationContextProvider, this.provideContactServiceProvider, this.inviteEventsProvider, this.accountComponentImpl.accountServiceProvider);
            this.inviteViewModelProvider = create10;
            this.factoryProvider17 = InviteViewModel_Factory_Impl.create(create10);
            this.phoneBookSyncerProvider = DoubleCheck.provider(PhoneBookSyncer_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider));
            this.flockAppStoreHelperProvider = DoubleCheck.provider(FlockAppStoreHelper_Factory.create(this.teamProfileServiceProvider));
            this.settingsEventsProvider = DoubleCheck.provider(SettingsEvents_Factory.create(this.teamEventReporterProvider));
            // settingsEventsProvider must be assigned before this line. The scoped DndService is
            // then captured by the live message notification manager below.
            this.dndServiceProvider = DoubleCheck.provider(DndService_Factory.create(this.streamServiceProvider, this.teamProfileServiceProvider, this.transportServiceProvider, this.olympusRequestServiceProvider, this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider, this.settingsEventsProvider));
            // Scoped notification state. The live and Raven message notification managers receive
            // this same provider, so within this component they share one state object.
            this.incomingMessagesNotificationStateProvider = DoubleCheck.provider(IncomingMessagesNotificationState_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider));
            // Scoped manager store, shared by the live and Raven message notification managers in
            // the same way as the state above.
            this.incomingMessageNotificationManagerStoreProvider = DoubleCheck.provider(IncomingMessageNotificationManagerStore_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider));
            this.appNotifierProvider = DoubleCheck.provider(AppNotifier_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.accountComponentImpl.notifierProvider, this.provideUserGuidProvider, this.accountComponentImpl.onBoardingManagerProvider, this.appComponentImpl.notificationChannelsProvider));
            SingleConversationNotificationContent_Factory create12 = SingleConversationNotificationContent_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideUserGuidProvider, this.teamProfileServiceProvider, this.appComponentImpl.requestIdGeneratorProvider, this.appComponentImpl.notificationChannelsProvider);
            this.singleConversationNotificationContentProvider = create12;
            this.factoryProvider18 = SingleConversationNotificationContent_Factory_Impl.create(create12);
            SingleConversationBundledNotificationContent_Factory create13 = SingleConversationBundledNotificationContent_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideUserGuidProvider, this.teamProfileServiceProvider, this.appComponentImpl.requestIdGeneratorProvider, this.appComponentImpl.notificationChannelsProvider);
            this.singleConversationBundledNotificationContentProvider = create13;
            this.factoryProvider19 = SingleConversationBundledNotificationContent_Factory_Impl.create(create13);
            MultipleConversationsNotificationContent_Factory create14 = MultipleConversationsNotificationContent_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideUserGuidProvider, this.teamProfileServiceProvider, this.appComponentImpl.requestIdGeneratorProvider, this.appComponentImpl.notificationChannelsProvider);
            this.multipleConversationsNotificationContentProvider = create14;
            Provider<MultipleConversationsNotificationContent.Factory> create15 = MultipleConversationsNotificationContent_Factory_Impl.create(create14);
            this.factoryProvider20 = create15;
            // Must follow appNotifierProvider and the three conversation content factories. The
            // third is passed as the local create15, which is the same object as
            // factoryProvider20. One scoped IncomingMessagesNotifier is then shared by the live
            // and Raven managers.
            this.incomingMessagesNotifierProvider = DoubleCheck.provider(IncomingMessagesNotifier_Factory.create(this.appNotifierProvider, this.provideUserGuidProvider, this.factoryProvider18, this.factoryProvider19, create15));
            // Scoped and shared by the live and Raven managers, so both format notification text
            // through one builder instance.
            this.notificationMessageBuilderProvider = DoubleCheck.provider(NotificationMessageBuilder_Factory.create(this.gotoNotificationTextExtractorProvider, this.provideUserJidProvider));
            this.liveMessageNotificationManagerProvider = DoubleCheck.provider(LiveMessageNotificationManager_Factory.create(this.apolloClientProvider, this.appComponentImpl.provideApplicationContextProvider, this.provideContactServiceProvider, this.provideGroupServiceProvider, this.dndServiceProvider, this.incomingMessagesNotificationStateProvider, this.incomingMessageNotificationManagerStoreProvider, this.incomingMessagesNotifierProvider, this.streamServiceProvider, this.teamProfileServiceProvider, this.notificationMessageBuilderProvider));
            // QuickReplyService captures the scoped live manager, so it works on the same
            // LiveMessageNotificationManager instance as every other consumer in this component.
            this.quickReplyServiceProvider = DoubleCheck.provider(QuickReplyService_Factory.create(this.liveMessageNotificationManagerProvider, this.activeChatsServiceProvider, this.provideMessagingServiceProvider));
            this.videoCallHandlerProvider = DoubleCheck.provider(VideoCallHandler_Factory.create(this.teamProfileServiceProvider, this.userProfileServiceProvider, this.appComponentImpl.roomManagerFactoryProvider));
            IntegrationFlockBackHandler_Factory create17 = IntegrationFlockBackHandler_Factory.create(this.integrationsServiceProvider, this.loggedInMethodHandlerWrapperProvider);
            this.integrationFlockBackHandlerProvider = create17;
            this.factoryProvider21 = IntegrationFlockBackHandler_Factory_Impl.create(create17);
            AppAutoStartViewModel_Factory create18 = AppAutoStartViewModel_Factory.create(this.appComponentImpl.provideAutoStartHelperProvider, this.medusaServiceProvider);
            this.appAutoStartViewModelProvider = create18;
            this.factoryProvider22 = AppAutoStartViewModel_Factory_Impl.create(create18);
            this.callRecordingsHelperProvider = DoubleCheck.provider(CallRecordingsHelper_Factory.create(this.teamProfileServiceProvider));
            this.defaultIntegrationTabHelperProvider = DoubleCheck.provider(DefaultIntegrationTabHelper_Factory.create(this.teamProfileServiceProvider, this.integrationsServiceProvider));
            this.ssoTokenStoreProvider = DoubleCheck.provider(SsoTokenStore_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider));
            // The token store is scoped and assigned on the line before. The service and any other
            // consumer of ssoTokenStoreProvider therefore see the same store.
            this.ssoTokenServiceProvider = DoubleCheck.provider(SsoTokenService_Factory.create(this.appComponentImpl.provideOkHttpClientProvider, this.teamProfileServiceProvider, this.ssoTokenStoreProvider));
            this.ongoingVideoCallNotificationManagerProvider = DoubleCheck.provider(OngoingVideoCallNotificationManager_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.accountComponentImpl.notifierProvider, this.appComponentImpl.requestIdGeneratorProvider, this.appComponentImpl.notificationChannelsProvider));
            VideoConferenceViewModel_Factory create19 = VideoConferenceViewModel_Factory.create(this.appComponentImpl.selfStreamManagerProvider, this.provideContactServiceProvider, this.userProfileServiceProvider, this.appComponentImpl.provideNetworkInfoProvider, this.provideGroupServiceProvider, this.appComponentImpl.provideApplicationContextProvider);
            this.videoConferenceViewModelProvider = create19;
            this.factoryProvider23 = VideoConferenceViewModel_Factory_Impl.create(create19);
            // VideoCallNotificationEvents has no dependencies. DoubleCheck still limits it to one
            // instance per component, and VideoRingerService receives that same instance.
            this.videoCallNotificationEventsProvider = DoubleCheck.provider(VideoCallNotificationEvents_Factory.create());
            VideoCallRingerViewModel_Factory create20 = VideoCallRingerViewModel_Factory.create(this.provideContactServiceProvider);
            this.videoCallRingerViewModelProvider = create20;
            this.factoryProvider24 = VideoCallRingerViewModel_Factory_Impl.create(create20);
            this.incomingVideoCallNotificationManagerProvider = DoubleCheck.provider(IncomingVideoCallNotificationManager_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.accountComponentImpl.notifierProvider, this.appComponentImpl.requestIdGeneratorProvider, this.appComponentImpl.notificationChannelsProvider, this.appComponentImpl.provideAppForegroundMonitorProvider));
            // Start of the client, service and events-processor chain. Each link is scoped, so
            // everything downstream shares a single HestiaClient.
            this.hestiaClientProvider = DoubleCheck.provider(HestiaClient_Factory.create(this.appComponentImpl.getHestiaConfigProvider));
            // The local provider2 is the same object stored in hestiaServiceProvider. It is passed
            // on directly to the events processor.
            Provider<HestiaService> provider2 = DoubleCheck.provider(HestiaService_Factory.create(this.hestiaClientProvider));
            this.hestiaServiceProvider = provider2;
            this.hestiaEventsProcessorProvider = DoubleCheck.provider(HestiaEventsProcessor_Factory.create(provider2, this.integrationsServiceProvider, this.teamProfileServiceProvider, this.appComponentImpl.provideJidParserProvider));
            this.ringerMedusaEventManagerProvider = DoubleCheck.provider(RingerMedusaEventManager_Factory.create(this.medusaServiceProvider));
            // Must come after the events processor, video-call handler, notification events,
            // incoming-call notification manager and ringer event manager providers are assigned,
            // because each is captured here.
            this.videoRingerServiceProvider = DoubleCheck.provider(VideoRingerService_Factory.create(this.apolloClientProvider, this.hestiaEventsProcessorProvider, this.appComponentImpl.provideApplicationContextProvider, this.appComponentImpl.ringtoneManagerProvider, this.videoCallHandlerProvider, this.videoCallNotificationEventsProvider, this.integrationsServiceProvider, this.vulcanServiceProvider, this.incomingVideoCallNotificationManagerProvider, this.ringerMedusaEventManagerProvider, this.teamProfileServiceProvider));
            this.flockAdminHelperProvider = DoubleCheck.provider(FlockAdminHelper_Factory.create(this.teamProfileServiceProvider));
            GuestUserAccessViewModel_Factory create21 = GuestUserAccessViewModel_Factory.create(this.provideContactServiceProvider, this.userProfileServiceProvider, this.searchItemsProvider);
            this.guestUserAccessViewModelProvider = create21;
            this.factoryProvider25 = GuestUserAccessViewModel_Factory_Impl.create(create21);
            GuestChannelAccessViewModel_Factory create22 = GuestChannelAccessViewModel_Factory.create(this.provideGroupServiceProvider, this.searchItemsProvider);
            this.guestChannelAccessViewModelProvider = create22;
            this.factoryProvider26 = GuestChannelAccessViewModel_Factory_Impl.create(create22);
            CreateNewChannelGuestDialogViewModel_Factory create23 = CreateNewChannelGuestDialogViewModel_Factory.create(this.appComponentImpl.provideApplicationContextProvider);
            this.createNewChannelGuestDialogViewModelProvider = create23;
            this.factoryProvider27 = CreateNewChannelGuestDialogViewModel_Factory_Impl.create(create23);
            this.teamProfileEventsProvider = DoubleCheck.provider(TeamProfileEvents_Factory.create(this.teamEventReporterProvider));
            DarkModeSwitcher_Factory create24 = DarkModeSwitcher_Factory.create(this.appComponentImpl.settingsStoreProvider);
            this.darkModeSwitcherProvider = create24;
            this.factoryProvider28 = DarkModeSwitcher_Factory_Impl.create(create24);
            // Not wrapped in DoubleCheck, so every request creates a new
            // IpNotWhitelistedFragmentViewModel.
            this.ipNotWhitelistedFragmentViewModelProvider = IpNotWhitelistedFragmentViewModel_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.teamProfileServiceProvider, this.appComponentImpl.accountsManagerProvider, this.streamServiceProvider);
            // ApolloProteusClient depends on this data provider, and the Raven notification
            // manager depends on that client. These three bindings must keep this order.
            this.provideApolloDataProvider = DoubleCheck.provider(ClientModule_ProvideApolloDataProviderFactory.create(this.streamServiceProvider, this.accountComponentImpl.accountServiceProvider));
            this.apolloProteusClientProvider = DoubleCheck.provider(ApolloProteusClient_Factory.create(this.appComponentImpl.provideOkHttpClientProvider, this.appComponentImpl.getOlympusConfigProvider, this.provideUserGuidProvider, this.provideApolloDataProvider));
            this.ravenMessageNotificationManagerProvider = DoubleCheck.provider(RavenMessageNotificationManager_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.teamProfileServiceProvider, this.ravenServiceProvider, this.incomingMessagesNotificationStateProvider, this.incomingMessageNotificationManagerStoreProvider, this.incomingMessagesNotifierProvider, this.apolloProteusClientProvider, this.notificationMessageBuilderProvider));
            DebugNotificationContent_Factory create25 = DebugNotificationContent_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.teamProfileServiceProvider, this.appComponentImpl.requestIdGeneratorProvider, this.appComponentImpl.notificationChannelsProvider);
            this.debugNotificationContentProvider = create25;
            this.factoryProvider29 = DebugNotificationContent_Factory_Impl.create(create25);
            // The debug content factory has to exist before this manager factory captures it.
            // NotifiersModule then receives the DebugNotificationManager.Factory provider, and its
            // result is scoped. The local create27 is the same object as factoryProvider30.
            DebugNotificationManager_Factory create26 = DebugNotificationManager_Factory.create(this.appNotifierProvider, this.factoryProvider29);
            this.debugNotificationManagerProvider = create26;
            Provider<DebugNotificationManager.Factory> create27 = DebugNotificationManager_Factory_Impl.create(create26);
            this.factoryProvider30 = create27;
            this.provideIncomingDebugNotificationManagerProvider = DoubleCheck.provider(NotifiersModule_ProvideIncomingDebugNotificationManagerFactory.create(notifiersModule, create27));
            FailedMessageNotificationContent_Factory create28 = FailedMessageNotificationContent_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideContactServiceProvider, this.provideGroupServiceProvider, this.provideUserGuidProvider, this.teamProfileServiceProvider, this.appComponentImpl.requestIdGeneratorProvider, this.appComponentImpl.notificationChannelsProvider);
            this.failedMessageNotificationContentProvider = create28;
            Provider<FailedMessageNotificationContent.Factory> create29 = FailedMessageNotificationContent_Factory_Impl.create(create28);
            this.factoryProvider31 = create29;
            // The content factory passed here is the local create29, which is the same object as
            // factoryProvider31. The manager is scoped, so one instance serves the whole
            // component.
            this.failedMessageNotificationManagerProvider = DoubleCheck.provider(FailedMessageNotificationManager_Factory.create(this.appNotifierProvider, this.provideMessagingServiceProvider, this.provideContactServiceProvider, this.provideGroupServiceProvider, this.provideHistoryServiceProvider, this.appComponentImpl.provideAppForegroundMonitorProvider, create29));
            SpecialNotificationContent_Factory create30 = SpecialNotificationContent_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.teamProfileServiceProvider, this.provideUserGuidProvider, this.appComponentImpl.requestIdGeneratorProvider, this.appComponentImpl.notificationChannelsProvider);
            this.specialNotificationContentProvider = create30;
            Provider create31 = SpecialNotificationContent_Factory_Impl.create(create30);
            this.factoryProvider32 = create31;
            // The local create31 passed here is the same object as factoryProvider32.
            this.specialNotificationManagerProvider = DoubleCheck.provider(SpecialNotificationManager_Factory.create(this.transportServiceProvider, this.appNotifierProvider, create31, this.ravenServiceProvider, this.specialNotificationEventsManagerProvider));
            // Interface-typed display strings, built by TeamModule from
            // groupChangeMessageDisplayStringsProvider. It must be assigned before ActiveChatItem
            // captures it on the next lines.
            this.provideIGroupChangeMessageDisplayStringsProvider = DoubleCheck.provider(TeamModule_ProvideIGroupChangeMessageDisplayStringsFactory.create(teamModule, this.groupChangeMessageDisplayStringsProvider));
            ActiveChatItem_Factory create32 = ActiveChatItem_Factory.create(this.appComponentImpl.getMeBotJidProvider, this.appComponentImpl.provideApplicationContextProvider, this.provideIGroupChangeMessageDisplayStringsProvider, this.provideIContactsServiceProvider, this.provideUserGuidProvider, this.provideIGroupServiceProvider);
            this.activeChatItemProvider = create32;
            this.factoryProvider33 = ActiveChatItem_Factory_Impl.create(create32);
            this.guestServiceProvider = DoubleCheck.provider(GuestService_Factory.create(this.provideMessagingServiceProvider, this.provideContactServiceProvider, this.teamProfileServiceProvider, this.provideHistoryServiceProvider));
            this.signedUrlProvider = DoubleCheck.provider(SignedUrlProvider_Factory.create(this.teamCyclopsClientProvider, this.teamProfileServiceProvider));
            // Takes several providers that this method never assigns, including
            // appConnectionEventsManagerProvider and the history service. Those fields must
            // already be set when this method runs, or the synchronizer fails on first request.
            this.historyBackgroundSynchronizerProvider = DoubleCheck.provider(HistoryBackgroundSynchronizer_Factory.create(this.provideHistoryServiceProvider, this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider, this.provideUserGuidProvider, this.appComponentImpl.provideAppForegroundMonitorProvider, this.ravenServiceProvider, this.streamServiceProvider, this.appComponentImpl.provideBackgroundDoorDisconnectMonitorProvider, this.appConnectionEventsManagerProvider));
        }
    }
}
