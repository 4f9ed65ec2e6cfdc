package to.go.talrolor.components.app;

import EldaRel.Producer;

import javax.inject.Provider;

import olympus.clients.apollo.ApolloClient;
import olympus.clients.apollo.proteus.ApolloProteusClient;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.medusa.ResponsivenessTracker;
import to.go.garroLia.ActiveChatsService;
import to.go.talrolor.AppConnectionEventsManager;
import to.go.talrolor.MediaAutoDownloader;
import to.go.talrolor.PinnedChatsEventManager;
import to.go.talrolor.analytics.uiAnalytics.GroupEvents;
import to.go.talrolor.analytics.uiAnalytics.InviteEvents;
import to.go.talrolor.analytics.uiAnalytics.JumpToMessageEvents;
import to.go.talrolor.audiorecorder.AudioRecorder;
import to.go.talrolor.bots.MeBotService;
import to.go.talrolor.channels.ChannelErrorDialogUtil;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.dnd.DndService;
import to.go.talrolor.glide.ChatImageLoader;
import to.go.talrolor.glide.ChatImageLoader_Factory;
import to.go.talrolor.history.HistoryBackgroundSynchronizer;
import to.go.talrolor.history.HistorySyncParamProvider;
import to.go.talrolor.lastSeen.LastSeenManager;
import to.go.talrolor.medusa.MedusaService;
import to.go.talrolor.notifications.AppNotifier;
import to.go.talrolor.notifications.debug.DebugNotificationContent;
import to.go.talrolor.notifications.debug.DebugNotificationContent_Factory;
import to.go.talrolor.notifications.debug.DebugNotificationManager;
import to.go.talrolor.notifications.debug.DebugNotificationManager_Factory;
import to.go.talrolor.notifications.failedMessage.FailedMessageNotificationContent;
import to.go.talrolor.notifications.failedMessage.FailedMessageNotificationContent_Factory;
import to.go.talrolor.notifications.failedMessage.FailedMessageNotificationManager;
import to.go.talrolor.notifications.message.IncomingMessagesNotificationState;
import to.go.talrolor.notifications.message.IncomingMessagesNotifier;
import to.go.talrolor.notifications.message.LiveMessageNotificationManager;
import to.go.talrolor.notifications.message.MultipleConversationsNotificationContent;
import to.go.talrolor.notifications.message.MultipleConversationsNotificationContent_Factory;
import to.go.talrolor.notifications.message.NotificationMessageBuilder;
import to.go.talrolor.notifications.message.RavenMessageNotificationManager;
import to.go.talrolor.notifications.message.SingleConversationBundledNotificationContent;
import to.go.talrolor.notifications.message.SingleConversationNotificationContent;
import to.go.talrolor.retriever.FileRetriever;
import to.go.talrolor.twilio.notifications.IncomingVideoCallNotificationManager;
import to.go.talrolor.twilio.notifications.OngoingVideoCallNotificationManager;
import to.go.talrolor.twilio.ringer.HestiaEventsProcessor;
import to.go.talrolor.twilio.viewModel.VideoCallRingerViewModel;
import to.go.talrolor.twilio.viewModel.VideoConferenceViewModel;
import to.go.talrolor.utils.CallRecordingsHelper;
import to.go.talrolor.utils.FlockAdminHelper;
import to.go.talrolor.utils.FlockAppStoreHelper;
import to.go.talrolor.utils.GotoNotificationTextExtractor;
import to.go.talrolor.web.flockback.BaseLoggedInFlockBackHandler;
import to.go.talrolor.web.flockback.BaseLoggedInFlockBackHandler_Factory;
import to.go.talrolor.web.flockback.IntegrationFlockBackHandler;
import to.go.talrolor.web.flockback.IntegrationFlockBackHandler_Factory;
import to.go.talrolor.web.flockback.methods.FullChannelInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.GroupCreationPrivilegeMethodHandler;
import to.go.talrolor.web.flockback.methods.LoggedInMethodHandlerWrapper;
import to.go.talrolor.web.flockback.methods.channelInfo.ChannelInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.message.MessagesMethodHandler;
import to.go.talrolor.web.flockback.methods.publicProfile.PublicProfileMethodHandler;
import to.go.talrolor.web.flockback.methods.userInfo.GetUserInfoMethodHandler;
import to.go.lanlelin.websocket.HestiaClient;
import to.go.lanlelin.websocket.HestiaService;
import to.go.welroro.BotsService;
import to.go.welroro.MeBot;
import to.go.beltarel.ChatStateManager;
import to.go.zentarel.ContactsService;
import to.go.zentarel.ContactsService_Factory;
import to.go.zentarel.IContactsService;
import to.go.pellevio.GroupClient;
import to.go.pellevio.service.GroupService;
import to.go.pellevio.service.IGroupService;
import to.go.obnevel.GuestService;
import to.go.normerix.client.HebeClient;
import to.go.lorbelix.HistoryService;
import to.go.lorbelix.IHistorySyncParamProvider;
import to.go.lorbelix.client.HistoryClient;
import to.go.calbenex.ClientEventFactory;
import to.go.calbenex.DispatchEventService;
import to.go.calbenex.IntegrationsHelper;
import to.go.calbenex.IntegrationsService;
import to.go.calbenex.client.IntegrationsClient;
import to.go.lantaLix.LantaLixService;
import to.go.lantaLix.LantaLixService_Factory;
import to.go.lantaLix.store.LantaLixDatabaseHelper;
import to.go.lantaLix.store.LantaLixStore;
import to.go.evtavia.FileUploader;
import to.go.evtavia.FileUploader_Factory;
import to.go.evtavia.MessagingService;
import to.go.evtavia.MessagingService_Factory;
import to.go.evtavia.lastSeen.LastSeenService;
import to.go.ralnotia.upload.PhoneBookSyncer;
import to.go.obvelix.PresenceService;
import to.go.melvirex.RavenService;
import to.go.elrivik.StickerService;
import to.go.elrivik.collections.ACollectionsService;
import to.go.ui.VoiceRecorder.VoiceMessageRecorder;
import to.go.ui.activeChats.viewModels.ActiveChatItem;
import to.go.ui.activeChats.viewModels.ActiveChatItem_Factory;
import to.go.ui.activeChats.viewModels.ForwardActiveChatItem;
import to.go.ui.activeChats.viewModels.ForwardActiveChatItem_Factory;
import to.go.ui.appAutoStart.AppAutoStartViewModel;
import to.go.ui.appAutoStart.AppAutoStartViewModel_Factory;
import to.go.ui.appConfig.CreateChannelActivityManager;
import to.go.ui.appConfig.RemoteConfigService;
import to.go.ui.chatpane.ChatValidator;
import to.go.ui.chatpane.DecoratorMessageTextExtractor;
import to.go.ui.chatpane.MessagesTextExtractor;
import to.go.ui.chatpane.ReplyInfoParser;
import to.go.ui.chatpane.chatListAdapter.BindingHelper;
import to.go.ui.chatpane.chatListAdapter.BindingHelper_Factory;
import to.go.ui.chatpane.events.ChannelMentionEventManager;
import to.go.ui.chatpane.events.ChatOpenTimeEventManager;
import to.go.ui.chatpane.events.ChatOpenTimeEventManager_Factory;
import to.go.ui.chatpane.mentions.CachedChannelMentionFilterProvider;
import to.go.ui.chatpane.messageSelection.MessageSelectionViewModel;
import to.go.ui.chatpane.messageSelection.MessageSelectionViewModel_Factory;
import to.go.ui.chatpane.messageSelection.menuItemProvider.MessageActionItemProvider;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel_Factory;
import to.go.ui.chatpane.viewModels.ImageMessageViewModel;
import to.go.ui.chatpane.viewModels.ImageMessageViewModel_Factory;
import to.go.ui.darkmode.DarkModeSwitcher;
import to.go.ui.darkmode.DarkModeSwitcher_Factory;
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog;
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog_Factory;
import to.go.ui.groups.list.OpenGroupListAdapter;
import to.go.ui.groups.list.OpenGroupListAdapter_Factory;
import to.go.ui.groups.viewModels.GroupInfoViewModel;
import to.go.ui.groups.viewModels.GroupInfoViewModel_Factory;
import to.go.ui.groups.viewModels.GroupListItem;
import to.go.ui.groups.viewModels.GroupListItem_Factory;
import to.go.ui.groups.viewModels.OpenGroupViewModel;
import to.go.ui.groups.viewModels.OpenGroupViewModel_Factory;
import to.go.ui.home.DefaultIntegrationTabHelper;
import to.go.ui.invite.InviteIntentManager;
import to.go.ui.invite.InviteViewModel;
import to.go.ui.invite.InviteViewModel_Factory;
import to.go.ui.invite.guests.CreateNewChannelGuestDialogViewModel;
import to.go.ui.invite.guests.CreateNewChannelGuestDialogViewModel_Factory;
import to.go.ui.invite.guests.GuestChannelAccessViewModel;
import to.go.ui.invite.guests.GuestChannelAccessViewModel_Factory;
import to.go.ui.invite.guests.GuestUserAccessViewModel;
import to.go.ui.invite.guests.GuestUserAccessViewModel_Factory;
import to.go.ui.ipNotWhitelisted.IpNotWhitelistedFragmentViewModel;
import to.go.ui.quickReply.QuickReplyService;
import to.go.ui.utils.GroupChangeMessageDisplayStrings;
import to.go.ui.utils.IGroupChangeMessageDisplayStrings;
import to.go.welvelix.OlympusRequestService;
import to.talk.push.RavenClient;

/**
 * Holds only static members and is entered through builder(). The team-level graph lives in the
 * nested TeamComponentImpl.
 */
public final class DaggerAppComponent {
  /**
   * Private so the class cannot be instantiated from outside. The only way in is builder().
   */
  private DaggerAppComponent() {}

  /**
   * Each call returns a new Builder, so no builder instance is shared between callers.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Private and static, so only code inside DaggerAppComponent can create it, and it holds no
   * reference to an enclosing instance. Each field is the source for one binding used by
   * TeamComponent. Every field is non-final and starts as null, so it must be assigned before its
   * provider is read or the read throws NullPointerException.
   */
  private static final class TeamComponentImpl implements TeamComponent {
    /**
     * Held as the concrete _Factory class rather than as a Provider. The other _Factory fields
     * follow the same pattern, so changing one to Provider<...> also changes which methods are
     * reachable through it.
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

    private BindingHelper_Factory bindingHelperProvider;

    private Provider<BotsService> botsServiceProvider;

    private Provider<CachedChannelMentionFilterProvider> cachedChannelMentionFilterProvider;

    private Provider<CallRecordingsHelper> callRecordingsHelperProvider;

    private Provider<ChannelErrorDialogUtil> channelErrorDialogUtilProvider;

    private Provider<ChannelInfoMethodHandler> channelInfoMethodHandlerProvider;

    private Provider<ChannelMentionEventManager> channelMentionEventManagerProvider;

    private ChannelTagViewModel_Factory channelTagViewModelProvider;

    private ChatImageLoader_Factory chatImageLoaderProvider;

    private ChatOpenTimeEventManager_Factory chatOpenTimeEventManagerProvider;

    private Provider<ChatStateManager> chatStateManagerProvider;

    private Provider<ChatValidator> chatValidatorProvider;

    private Provider<ClientEventFactory> clientEventFactoryProvider;

    /**
     * This field and factoryProvider below have different types: ContactsService_Factory here and
     * Provider<ContactsService.Factory> there. Assigning one where the other is expected will not
     * compile.
     */
    private ContactsService_Factory contactsServiceProvider;

    private Provider<CreateChannelActivityManager> createChannelActivityManagerProvider;

    private CreateNewChannelGuestDialogViewModel_Factory createNewChannelGuestDialogViewModelProvider;

    private DarkModeSwitcher_Factory darkModeSwitcherProvider;

    private DebugNotificationContent_Factory debugNotificationContentProvider;

    private DebugNotificationManager_Factory debugNotificationManagerProvider;

    private Provider<DecoratorMessageTextExtractor> decoratorMessageTextExtractorProvider;

    private Provider<DefaultIntegrationTabHelper> defaultIntegrationTabHelperProvider;

    private Provider<DispatchEventService> dispatchEventServiceProvider;

    private Provider<DndService> dndServiceProvider;

    /**
     * The numeric suffixes on the factoryProvider fields carry no meaning. Only the type argument
     * tells them apart, so factoryProvider2 is FileUploader.Factory and factoryProvider3 is
     * MessagingService.Factory. Fields are sorted by name as text, which is why factoryProvider10
     * comes before factoryProvider2.
     */
    private Provider<ContactsService.Factory> factoryProvider;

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

    private Provider<FileUploader.Factory> factoryProvider2;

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

    private Provider<MessagingService.Factory> factoryProvider3;

    private Provider<DebugNotificationManager.Factory> factoryProvider30;

    private Provider<FailedMessageNotificationContent.Factory> factoryProvider31;

    /**
     * A raw Provider, so get() returns Object and every consumer has to cast. The compiler cannot
     * check what type this provider actually supplies.
     */
    private Provider factoryProvider32;

    private Provider<ActiveChatItem.Factory> factoryProvider33;

    private Provider<ChannelTagViewModel.Factory> factoryProvider34;

    private Provider<ChatImageLoader.Factory> factoryProvider35;

    private Provider<ImageMessageViewModel.Factory> factoryProvider36;

    private Provider<LantaLixService.Factory> factoryProvider4;

    private Provider<StickerService.Factory> factoryProvider5;

    private Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> factoryProvider6;

    private Provider<ChatOpenTimeEventManager.Factory> factoryProvider7;

    private Provider<BindingHelper.Factory> factoryProvider8;

    private Provider<MessageSelectionViewModel.Factory> factoryProvider9;

    private FailedMessageNotificationContent_Factory failedMessageNotificationContentProvider;

    private Provider<FailedMessageNotificationManager> failedMessageNotificationManagerProvider;

    private Provider<FileRetriever> fileRetrieverProvider;

    private FileUploader_Factory fileUploaderProvider;

    private Provider<FlockAdminHelper> flockAdminHelperProvider;

    private Provider<FlockAppStoreHelper> flockAppStoreHelperProvider;

    private ForwardActiveChatItem_Factory forwardActiveChatItemProvider;

    private Provider<FullChannelInfoMethodHandler> fullChannelInfoMethodHandlerProvider;

    private Provider<GetUserInfoMethodHandler> getUserInfoMethodHandlerProvider;

    private Provider<GotoNotificationTextExtractor> gotoNotificationTextExtractorProvider;

    /**
     * This field supplies the concrete GroupChangeMessageDisplayStrings. The interface type has
     * its own field, provideIGroupChangeMessageDisplayStringsProvider, and nothing here ties the
     * two to the same instance.
     */
    private Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider;

    private Provider<GroupClient> groupClientProvider;

    private Provider<GroupCreationPrivilegeMethodHandler> groupCreationPrivilegeMethodHandlerProvider;

    private Provider<GroupEvents> groupEventsProvider;

    private GroupInfoViewModel_Factory groupInfoViewModelProvider;

    private GroupListItem_Factory groupListItemProvider;

    private GroupNotificationPreferenceBottomSheetDialog_Factory groupNotificationPreferenceBottomSheetDialogProvider;

    /**
     * The concrete GroupService provider is separate from the Producer-wrapped
     * provideGroupServiceProvider and provideIGroupServiceProvider. All three are kept as
     * independent fields.
     */
    private Provider<GroupService> groupServiceProvider;

    private GuestChannelAccessViewModel_Factory guestChannelAccessViewModelProvider;

    private Provider<GuestService> guestServiceProvider;

    private GuestUserAccessViewModel_Factory guestUserAccessViewModelProvider;

    private Provider<HebeClient> hebeClientProvider;

    private Provider<HestiaClient> hestiaClientProvider;

    private Provider<HestiaEventsProcessor> hestiaEventsProcessorProvider;

    private Provider<HestiaService> hestiaServiceProvider;

    private Provider<HistoryBackgroundSynchronizer> historyBackgroundSynchronizerProvider;

    private Provider<HistoryClient> historyClientProvider;

    private Provider<HistoryService> historyServiceProvider;

    /**
     * This field supplies the concrete HistorySyncParamProvider, while provideHistorySynchProvider
     * supplies IHistorySyncParamProvider. Only the field names and types distinguish them.
     */
    private Provider<HistorySyncParamProvider> historySyncParamProvider;

    private ImageMessageViewModel_Factory imageMessageViewModelProvider;

    /**
     * A raw Provider with no element type. Reads need a cast, and a mismatch shows up only at run
     * time as ClassCastException.
     */
    private Provider incomingMessageNotificationManagerStoreProvider;

    private Provider<IncomingMessagesNotificationState> incomingMessagesNotificationStateProvider;

    private Provider<IncomingMessagesNotifier> incomingMessagesNotifierProvider;

    private Provider<IncomingVideoCallNotificationManager> incomingVideoCallNotificationManagerProvider;

    private IntegrationFlockBackHandler_Factory integrationFlockBackHandlerProvider;

    private Provider<IntegrationsClient> integrationsClientProvider;

    private Provider<IntegrationsHelper> integrationsHelperProvider;

    private Provider<IntegrationsService> integrationsServiceProvider;

    private Provider<InviteEvents> inviteEventsProvider;

    private Provider<InviteIntentManager> inviteIntentManagerProvider;

    private InviteViewModel_Factory inviteViewModelProvider;

    private Provider<IpNotWhitelistedFragmentViewModel> ipNotWhitelistedFragmentViewModelProvider;

    private Provider<JumpToMessageEvents> jumpToMessageEventsProvider;

    private Provider<LantaLixDatabaseHelper> lantaLixDatabaseHelperProvider;

    private LantaLixService_Factory lantaLixServiceProvider;

    private Provider<LantaLixStore> lantaLixStoreProvider;

    private Provider<LastSeenManager> lastSeenManagerProvider;

    private Provider<LastSeenService> lastSeenServiceProvider;

    private Provider<LiveMessageNotificationManager> liveMessageNotificationManagerProvider;

    private Provider<LoggedInMethodHandlerWrapper> loggedInMethodHandlerWrapperProvider;

    private Provider<MeBot> meBotProvider;

    private Provider<MeBotService> meBotServiceProvider;

    private Provider<MediaAutoDownloader> mediaAutoDownloaderProvider;

    private Provider<MedusaService> medusaServiceProvider;

    private Provider<MessageActionItemProvider> messageActionItemProvider;

    private MessageSelectionViewModel_Factory messageSelectionViewModelProvider;

    /**
     * A raw Provider, so its element type is unchecked by the compiler. Consumers must cast the
     * result of get().
     */
    private Provider messageSendingAndRetrialManagerProvider;

    private Provider<MessagesMethodHandler> messagesMethodHandlerProvider;

    private Provider<MessagesTextExtractor> messagesTextExtractorProvider;

    private MessagingService_Factory messagingServiceProvider;

    private MultipleConversationsNotificationContent_Factory multipleConversationsNotificationContentProvider;

    private Provider<NotificationMessageBuilder> notificationMessageBuilderProvider;

    private Provider<OlympusRequestService> olympusRequestServiceProvider;

    private Provider<OngoingVideoCallNotificationManager> ongoingVideoCallNotificationManagerProvider;

    private OpenGroupListAdapter_Factory openGroupListAdapterProvider;

    private OpenGroupViewModel_Factory openGroupViewModelProvider;

    private Provider<PhoneBookSyncer> phoneBookSyncerProvider;

    private Provider<PinnedChatsEventManager> pinnedChatsEventManagerProvider;

    private Provider<PresenceService> presenceServiceProvider;

    /**
     * A raw Provider, separate from the typed presenceServiceProvider above. Values read from it
     * are Object until cast.
     */
    private Provider presenceServiceStoreProvider;

    private Provider<ACollectionsService> provideACollectionsServiceProvider;

    /**
     * The element type is the nested ApolloProteusClient.ApolloProteusClientDataProvider, not
     * ApolloProteusClient itself.
     */
    private Provider<ApolloProteusClient.ApolloProteusClientDataProvider> provideApolloDataProvider;

    /**
     * This provider yields a Producer<ContactsService> rather than a ContactsService. Callers
     * receive a Producer and obtain the service through it.
     */
    private Provider<Producer<ContactsService>> provideContactServiceProvider;

    private Provider<FileUploader> provideFileUploaderProvider;

    private Provider<Producer<GroupService>> provideGroupServiceProvider;

    private Provider<Producer<HistoryService>> provideHistoryServiceProvider;

    private Provider<IHistorySyncParamProvider> provideHistorySynchProvider;

    /**
     * The interface-typed counterpart of provideContactServiceProvider. The two are separate
     * fields, and nothing shown makes them yield the same instance.
     */
    private Provider<Producer<IContactsService>> provideIContactsServiceProvider;

    private Provider<IGroupChangeMessageDisplayStrings> provideIGroupChangeMessageDisplayStringsProvider;

    private Provider<Producer<IGroupService>> provideIGroupServiceProvider;

    /**
     * Typed as DebugNotificationManager, the same type the DebugNotificationManager_Factory field
     * supplies. The two are still separate fields.
     */
    private Provider<DebugNotificationManager> provideIncomingDebugNotificationManagerProvider;

    private Provider<LantaLixService> provideLantaLixServiceProvider;

    private Provider<MessagingService> provideMessagingServiceProvider;

    private Provider<RavenClient> provideRavenClientProvider;

    private Provider<StickerService> provideStickerServiceProvider;

    /**
     * Both this field and provideUserGuidProvider are Provider<String>. Swapping them still
     * compiles, so the field name is the only guard against mixing up the store prefix and the
     * user guid.
     */
    private Provider<String> provideStorePrefixProvider;

    /**
     * Shares its type with provideStorePrefixProvider, so the compiler cannot catch a swap between
     * the two.
     */
    private Provider<String> provideUserGuidProvider;

    /**
     * The user identity is exposed as a Jid here and as a String in provideUserGuidProvider. Each
     * has its own field and can be read independently.
     */
    private Provider<Jid> provideUserJidProvider;

    private Provider<PublicProfileMethodHandler> publicProfileMethodHandlerProvider;

    private Provider<QuickReplyService> quickReplyServiceProvider;

    private Provider<RavenMessageNotificationManager> ravenMessageNotificationManagerProvider;

    private Provider<RavenService> ravenServiceProvider;

    private Provider<RemoteConfigService> remoteConfigServiceProvider;

    private Provider<ReplyInfoParser> replyInfoParserProvider;

    private Provider<ResponsivenessTracker> responsivenessTrackerProvider;
  }
}
