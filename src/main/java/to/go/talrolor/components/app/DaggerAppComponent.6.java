package to.go.talrolor.components.app;

import EldaRel.Producer;

import arda.utils.network.NetworkInfoProvider;

import javax.inject.Provider;
import olympus.clients.cyclops.client.TeamCyclopsClient;
import olympus.clients.medusa.ResponsivenessTracker;
import to.go.melberio.StreamIdempotentRequest;
import to.go.melberio.StreamService;
import to.go.garroLia.ActiveChatsService;
import to.go.talrolor.MediaAutoDownloader;
import to.go.talrolor.SyncAwareRequest;
import to.go.talrolor.TeamSynchronizer;
import to.go.talrolor.analytics.TeamEventReporter;
import to.go.talrolor.analytics.uiAnalytics.AppEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.talrolor.analytics.uiAnalytics.GroupEvents;
import to.go.talrolor.analytics.uiAnalytics.JumpToMessageEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamPurposeEvents;
import to.go.talrolor.analytics.uiAnalytics.VoiceNoteEvents;
import to.go.talrolor.bots.MeBotService;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.config.AppConfig_GetAppearAppIdFactory;
import to.go.talrolor.config.AppConfig_GetTwilioAppIdFactory;
import to.go.talrolor.customFields.UICustomFieldsProvider;
import to.go.talrolor.glide.SignedUrlProvider;
import to.go.talrolor.history.HistoryBackgroundSynchronizer;
import to.go.talrolor.lastSeen.LastSeenManager;
import to.go.talrolor.lastSeen.SelfStatusManager;
import to.go.talrolor.logging.FeedbackReporter;
import to.go.talrolor.notifications.special.SpecialNotificationEventsManager;
import to.go.talrolor.retriever.FileRetriever;
import to.go.talrolor.share.SharedMediaUtil;
import to.go.talrolor.ssotoken.SsoTokenService;
import to.go.talrolor.twilio.notifications.VideoCallNotificationEvents;
import to.go.talrolor.twilio.ringer.VideoRingerService;
import to.go.talrolor.utils.FlockAdminHelper;
import to.go.talrolor.utils.FlockAppStoreHelper;
import to.go.beltarel.ChatStateManager;
import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.obnevel.GuestService;
import to.go.lorbelix.HistoryService;
import to.go.calbenex.IntegrationsHelper;
import to.go.calbenex.IntegrationsService;
import to.go.lantaLix.LantaLixService;
import to.go.melvirex.RavenService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.ScreenshotRestrictionHelper;
import to.go.ui.activeChats.viewModels.ActiveChatItem;
import to.go.ui.appConfig.CreateChannelActivityManager;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.chatpane.ChatActivity_MembersInjector;
import to.go.ui.chatpane.ChatFragment;
import to.go.ui.chatpane.ChatFragment_MembersInjector;
import to.go.ui.chatpane.ChatPaneImagePreviewActivity;
import to.go.ui.chatpane.ChatPaneImagePreviewActivity_MembersInjector;
import to.go.ui.chatpane.ChatValidator;
import to.go.ui.chatpane.MessagesTextExtractor;
import to.go.ui.chatpane.chatListAdapter.BindingHelper;
import to.go.ui.chatpane.events.ChatOpenTimeEventManager;
import to.go.ui.chatpane.mentions.CachedChannelMentionFilterProvider;
import to.go.ui.chatpane.messageSelection.MessageSelectionViewModel;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;
import to.go.ui.chatpane.viewModels.FilePreviewDisabledManager;
import to.go.ui.chatpane.viewModels.ImageMessageViewModel;
import to.go.ui.chatpane.viewModels.VoiceMessageActionListener;
import to.go.ui.contacts.ContactProfileActivity;
import to.go.ui.contacts.ContactProfileActivity_MembersInjector;
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog;
import to.go.ui.home.DefaultIntegrationTabHelper;
import to.go.ui.invite.InviteIntentManager;
import to.go.ui.invite.InviteSelectorActivity;
import to.go.ui.invite.InviteSelectorActivity_MembersInjector;
import to.go.ui.quickReply.QuickReplyService;
import to.go.ui.search.SearchItemsProvider;
import to.go.ui.signup.invite.SignupManualInviteActivity;
import to.go.ui.signup.invite.SignupManualInviteActivity_MembersInjector;
import to.go.ui.signup.shareInviteLink.ShareInviteLinkActivity;
import to.go.ui.signup.shareInviteLink.ShareInviteLinkActivity_MembersInjector;
import to.go.ui.signup.shareInviteLink.ShareTeamInviteLinkBaseActivity_MembersInjector;
import to.go.ui.utils.GroupChangeMessageDisplayStrings;
import to.go.ui.utils.videoCall.VideoCallHandler;
import to.go.velrilia.VulcanService;
import to.talk.app.AppForegroundMonitor;
import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.Retriever;

/**
 * Holds the team-level component, which exposes team-scoped services and injects team-bound
 * activities and fragments.
 */
public final class DaggerAppComponent {

  /**
   * Resolves team-level bindings from its own provider fields and falls back to appComponentImpl
   * and accountComponentImpl for bindings held at those levels. All provider fields must be
   * assigned before any getter or inject method runs, otherwise get() throws NullPointerException.
   */
  private static final class TeamComponentImpl implements TeamComponent {
    private Provider<ActiveChatsService> activeChatsServiceProvider;

    private Provider<CachedChannelMentionFilterProvider> cachedChannelMentionFilterProvider;

    private Provider<ChatStateManager> chatStateManagerProvider;

    private Provider<ChatValidator> chatValidatorProvider;

    private Provider<CreateChannelActivityManager> createChannelActivityManagerProvider;

    private Provider<DefaultIntegrationTabHelper> defaultIntegrationTabHelperProvider;

    private Provider<ActiveChatItem.Factory> factoryProvider33;

    private Provider<ChannelTagViewModel.Factory> factoryProvider34;

    private Provider<ImageMessageViewModel.Factory> factoryProvider36;

    private Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> factoryProvider6;

    private Provider<ChatOpenTimeEventManager.Factory> factoryProvider7;

    private Provider<BindingHelper.Factory> factoryProvider8;

    private Provider<MessageSelectionViewModel.Factory> factoryProvider9;

    private Provider<FileRetriever> fileRetrieverProvider;

    private Provider<FlockAdminHelper> flockAdminHelperProvider;

    private Provider<FlockAppStoreHelper> flockAppStoreHelperProvider;

    private Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider;

    private Provider<GroupEvents> groupEventsProvider;

    private Provider<GuestService> guestServiceProvider;

    private Provider<HistoryBackgroundSynchronizer> historyBackgroundSynchronizerProvider;

    private Provider<IntegrationsHelper> integrationsHelperProvider;

    private Provider<IntegrationsService> integrationsServiceProvider;

    private Provider<InviteIntentManager> inviteIntentManagerProvider;

    private Provider<JumpToMessageEvents> jumpToMessageEventsProvider;

    private Provider<LastSeenManager> lastSeenManagerProvider;

    private Provider<MeBotService> meBotServiceProvider;

    private Provider<MediaAutoDownloader> mediaAutoDownloaderProvider;

    private Provider<MessagesTextExtractor> messagesTextExtractorProvider;

    /**
     * The contact, group and history services are handed out wrapped in a Producer rather than as
     * the services themselves. Callers and injected members receive the Producer.
     */
    private Provider<Producer<ContactsService>> provideContactServiceProvider;

    private Provider<Producer<GroupService>> provideGroupServiceProvider;

    private Provider<Producer<HistoryService>> provideHistoryServiceProvider;

    private Provider<LantaLixService> provideLantaLixServiceProvider;

    private Provider<QuickReplyService> quickReplyServiceProvider;

    private Provider<RavenService> ravenServiceProvider;

    private Provider<ResponsivenessTracker> responsivenessTrackerProvider;

    private Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider;

    private Provider<SearchItemsProvider> searchItemsProvider;

    private Provider<SelfStatusManager> selfStatusManagerProvider;

    private Provider<SharedMediaUtil> sharedMediaUtilProvider;

    private Provider<SignedUrlProvider> signedUrlProvider;

    private Provider<SpecialNotificationEventsManager> specialNotificationEventsManagerProvider;

    private Provider<SsoTokenService> ssoTokenServiceProvider;

    private Provider<StreamIdempotentRequest> streamIdempotentRequestProvider;

    private Provider<StreamService> streamServiceProvider;

    private Provider<SyncAwareRequest> syncAwareRequestProvider;

    private Provider<TeamCyclopsClient> teamCyclopsClientProvider;

    private Provider<TeamEventReporter> teamEventReporterProvider;

    private Provider<TeamProfileService> teamProfileServiceProvider;

    private Provider<TeamPurposeEvents> teamPurposeEventsProvider;

    private Provider<TeamSynchronizer> teamSynchronizerProvider;

    private Provider<UICustomFieldsProvider> uICustomFieldsProvider;

    private Provider<VideoCallHandler> videoCallHandlerProvider;

    private Provider<VideoCallNotificationEvents> videoCallNotificationEventsProvider;

    private Provider<VideoRingerService> videoRingerServiceProvider;

    private Provider<VoiceMessageActionListener> voiceMessageActionListenerProvider;

    private Provider<VulcanService> vulcanServiceProvider;

    /**
     * Parent component that supplies app-level bindings such as the network info provider, the app
     * foreground monitor and the settings store. It is final, so it stays the same for the
     * lifetime of this team component.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Parent component that supplies account-level bindings such as chat events, the onboarding
     * manager and the feedback reporter. It is final, like appComponentImpl.
     */
    private final AccountComponentImpl accountComponentImpl;

    /**
     * Most getters below only return get() from the matching provider field. Whether that is a
     * shared or a new instance depends on the provider assigned to the field, not on the getter.
     */
    @Override
    public QuickReplyService getQuickReplyService() {
      return quickReplyServiceProvider.get();
    }

    @Override
    public ActiveChatItem.Factory getActiveChatItemFactory() {
      return factoryProvider33.get();
    }

    @Override
    public Retriever<RetrievedData> getHiddenImagePathRetriever() {
      // This value comes from the app component's provider, not from a team-level field.
      return appComponentImpl.provideHiddenImagePathRetrieverProvider.get();
    }

    @Override
    public FileRetriever getFileRetriever() {
      return fileRetrieverProvider.get();
    }

    @Override
    public GuestService getGuestService() {
      return guestServiceProvider.get();
    }

    @Override
    public SignedUrlProvider getSignedUrlProvider() {
      return signedUrlProvider.get();
    }

    @Override
    public SelfStatusManager getSelfStatusManager() {
      return selfStatusManagerProvider.get();
    }

    @Override
    public ResponsivenessTracker getResponsivenessTracker() {
      return responsivenessTrackerProvider.get();
    }

    @Override
    public NetworkInfoProvider getNetworkInfoProvider() {
      // This value comes from the app component's provider, so it is not held in a team-level
      // field.
      return appComponentImpl.provideNetworkInfoProvider.get();
    }

    @Override
    public RavenService getRavenService() {
      return ravenServiceProvider.get();
    }

    @Override
    public LantaLixService getLantaLixService() {
      return provideLantaLixServiceProvider.get();
    }

    /**
     * Returns the Producer wrapper, not a HistoryService.
     */
    @Override
    public Producer<HistoryService> getHistoryService() {
      return provideHistoryServiceProvider.get();
    }

    @Override
    public AppForegroundMonitor getAppForegroundMonitor() {
      return appComponentImpl.provideAppForegroundMonitorProvider.get();
    }

    @Override
    public FlockAppStoreHelper getFlockAppStoreHelper() {
      return flockAppStoreHelperProvider.get();
    }

    @Override
    public FlockAdminHelper getFlockAdminHelper() {
      return flockAdminHelperProvider.get();
    }

    @Override
    public DefaultIntegrationTabHelper getDefaultIntegrationTabHelper() {
      return defaultIntegrationTabHelperProvider.get();
    }

    @Override
    public SearchItemsProvider getSearchItemsProvider() {
      return searchItemsProvider.get();
    }

    @Override
    public ChatEvents getChatEvents() {
      // Chat events are held at account level. ChatActivity and ChatFragment are injected from
      // this same provider.
      return accountComponentImpl.chatEventsProvider.get();
    }

    @Override
    public ChatStartedEvents getChatStartedEvents() {
      return accountComponentImpl.chatStartedEventsProvider.get();
    }

    /**
     * Each call builds a new AppEvents around the reporter from teamEventReporterProvider, so
     * callers never share an AppEvents instance. Anything that needs one shared instance must hold
     * on to the value it receives.
     */
    @Override
    public AppEvents getAppEvents() {
      return new AppEvents(teamEventReporterProvider.get());
    }

    /**
     * Like getAppEvents, this builds a new VoiceNoteEvents on every call; only the wrapped
     * TeamEventReporter comes from a provider.
     */
    @Override
    public VoiceNoteEvents getVoiceNoteEvents() {
      return new VoiceNoteEvents(teamEventReporterProvider.get());
    }

    @Override
    public FilePreviewDisabledManager getFilePreviewDisabledManager() {
      return accountComponentImpl.filePreviewDisabledManagerProvider.get();
    }

    @Override
    public GroupChangeMessageDisplayStrings getGroupChangeMessageDisplayStrings() {
      return groupChangeMessageDisplayStringsProvider.get();
    }

    @Override
    public GroupEvents getGroupEvents() {
      return groupEventsProvider.get();
    }

    /**
     * The method name and the return type differ. The value comes from
     * createChannelActivityManagerProvider.
     */
    @Override
    public CreateChannelActivityManager getRemoteConfigActivityManager() {
      return createChannelActivityManagerProvider.get();
    }

    @Override
    public FeedbackReporter getFeedbackReporter() {
      return accountComponentImpl.feedbackReporterProvider.get();
    }

    @Override
    public HistoryBackgroundSynchronizer getHistoryBackgroundSynchronizer() {
      return historyBackgroundSynchronizerProvider.get();
    }

    @Override
    public MeBotService getMeBotService() {
      return meBotServiceProvider.get();
    }

    @Override
    public InviteIntentManager getInviteIntentManager() {
      return inviteIntentManagerProvider.get();
    }

    @Override
    public ChannelTagViewModel.Factory getChannelTagViewModelFactory() {
      return factoryProvider34.get();
    }

    @Override
    public MediaAutoDownloader getMediaAutoDownloader() {
      return mediaAutoDownloaderProvider.get();
    }

    @Override
    public VideoRingerService getVideoRingerService() {
      return videoRingerServiceProvider.get();
    }

    @Override
    public VideoCallNotificationEvents getVideoCallNotificationEvents() {
      return videoCallNotificationEventsProvider.get();
    }

    @Override
    public VideoCallHandler getVideoCallHandler() {
      return videoCallHandlerProvider.get();
    }

    @Override
    public ImageMessageViewModel.Factory getImageMessageViewModelFactory() {
      return factoryProvider36.get();
    }

    @Override
    public SsoTokenService getSsoTokenService() {
      return ssoTokenServiceProvider.get();
    }

    @Override
    public VoiceMessageActionListener getVoiceMessageActionListener() {
      return voiceMessageActionListenerProvider.get();
    }

    @Override
    public TeamPurposeEvents getTeamPurposeEvents() {
      return teamPurposeEventsProvider.get();
    }

    @Override
    public JumpToMessageEvents getJumpToMessageEvents() {
      return jumpToMessageEventsProvider.get();
    }

    @Override
    public ScreenshotRestrictionHelper getScreenshotRestrictionHelper() {
      return screenshotRestrictionHelperProvider.get();
    }

    @Override
    public TeamCyclopsClient getTeamCyclopsClient() {
      return teamCyclopsClientProvider.get();
    }

    /**
     * Fills the members of an activity the caller has already created and returns that same
     * instance. The contacts service is injected as a Producer.
     */
    private SignupManualInviteActivity injectSignupManualInviteActivity(
        SignupManualInviteActivity instance) {
      SignupManualInviteActivity_MembersInjector.injectContactsServiceProducer(instance, provideContactServiceProvider.get());
      SignupManualInviteActivity_MembersInjector.injectOnBoardingManager(instance, accountComponentImpl.onBoardingManagerProvider.get());
      SignupManualInviteActivity_MembersInjector.injectAccountService(instance, accountComponentImpl.accountServiceProvider.get());
      SignupManualInviteActivity_MembersInjector.injectInviteEvents(instance, inviteEvents());
      return instance;
    }

    /**
     * Only the invite intent manager is injected here.
     */
    private InviteSelectorActivity injectInviteSelectorActivity(
        InviteSelectorActivity instance) {
      InviteSelectorActivity_MembersInjector.injectInviteIntentManager(instance, inviteIntentManagerProvider.get());
      return instance;
    }

    /**
     * The base-class injector runs before the subclass injector. onBoardingManager is requested
     * twice, once for each class's member, and each request is a separate get() call.
     */
    private ShareInviteLinkActivity injectShareInviteLinkActivity(
        ShareInviteLinkActivity instance) {
      ShareTeamInviteLinkBaseActivity_MembersInjector.inject_onBoardingManager(instance, accountComponentImpl.onBoardingManagerProvider.get());
      ShareTeamInviteLinkBaseActivity_MembersInjector.inject_teamsManager(instance, accountComponentImpl.teamsManagerProvider.get());
      ShareInviteLinkActivity_MembersInjector.inject_medusaAccountEvents(instance, accountComponentImpl.medusaAccountEventsProvider.get());
      ShareInviteLinkActivity_MembersInjector.inject_teamProfileService(instance, teamProfileServiceProvider.get());
      ShareInviteLinkActivity_MembersInjector.inject_onBoardingManager(instance, accountComponentImpl.onBoardingManagerProvider.get());
      return instance;
    }

    /**
     * Profile events come from a helper call, while the custom fields provider comes from a
     * team-level provider field.
     */
    private ContactProfileActivity injectContactProfileActivity(
        ContactProfileActivity instance) {
      ContactProfileActivity_MembersInjector.inject_profileEvents(instance, profileEvents());
      ContactProfileActivity_MembersInjector.inject_uiCustomFieldsProvider(instance, uICustomFieldsProvider.get());
      return instance;
    }

    /**
     * Both services are injected as Producers rather than as resolved services.
     */
    private ChatPaneImagePreviewActivity injectChatPaneImagePreviewActivity(
        ChatPaneImagePreviewActivity instance) {
      ChatPaneImagePreviewActivity_MembersInjector.injectHistoryService(instance, provideHistoryServiceProvider.get());
      ChatPaneImagePreviewActivity_MembersInjector.injectContactsService(instance, provideContactServiceProvider.get());
      return instance;
    }

    /**
     * Members are set one after another on the instance, and no call here reads a member back.
     * Reordering the lines only changes the order of the get() calls. The app IDs come from static
     * AppConfig calls, so they are read on every injection and are not held in a field.
     */
    private ChatActivity injectChatActivity(ChatActivity instance) {
      ChatActivity_MembersInjector.inject_teamSynchronizer(instance, teamSynchronizerProvider.get());
      // This goes through getAppEvents(), so this activity gets its own AppEvents instance,
      // separate from the one ChatFragment receives.
      ChatActivity_MembersInjector.inject_appEvents(instance, getAppEvents());
      ChatActivity_MembersInjector.inject_groupEvents(instance, groupEventsProvider.get());
      ChatActivity_MembersInjector.inject_mentionItemFactory(instance, accountComponentImpl.mentionItemFactoryProvider.get());
      ChatActivity_MembersInjector.inject_integrationsService(instance, integrationsServiceProvider.get());
      ChatActivity_MembersInjector.inject_meBotService(instance, meBotServiceProvider.get());
      ChatActivity_MembersInjector.inject_specialNotificationEventsManager(instance, specialNotificationEventsManagerProvider.get());
      ChatActivity_MembersInjector.inject_vulcanService(instance, vulcanServiceProvider.get());
      ChatActivity_MembersInjector.inject_lastSeenManager(instance, lastSeenManagerProvider.get());
      // These two values come from static factory methods instead of provider fields, so no
      // provider field has to be set for them.
      ChatActivity_MembersInjector.inject_appearAppId(instance, AppConfig_GetAppearAppIdFactory.getAppearAppId());
      ChatActivity_MembersInjector.inject_twilioAppId(instance, AppConfig_GetTwilioAppIdFactory.getTwilioAppId());
      ChatActivity_MembersInjector.inject_chatEvents(instance, accountComponentImpl.chatEventsProvider.get());
      ChatActivity_MembersInjector.inject_replyEvents(instance, replyEvents());
      ChatActivity_MembersInjector.inject_cachedChannelMentionFilterProvider(instance, cachedChannelMentionFilterProvider.get());
      ChatActivity_MembersInjector.inject_sharedMediaUtil(instance, sharedMediaUtilProvider.get());
      ChatActivity_MembersInjector.inject_groupNotificationPreferenceBottomSheetDialogFactory(instance, factoryProvider6.get());
      ChatActivity_MembersInjector.inject_chatValidator(instance, chatValidatorProvider.get());
      ChatActivity_MembersInjector.inject_activeChatsService(instance, activeChatsServiceProvider.get());
      // The settings store and the room manager factory come from the app component, not from
      // team-level fields.
      ChatActivity_MembersInjector.inject_settingsStore(instance, appComponentImpl.settingsStoreProvider.get());
      ChatActivity_MembersInjector.inject_roomManagerFactory(instance, appComponentImpl.roomManagerFactoryProvider.get());
      return instance;
    }

    /**
     * ChatFragment is given several of the same bindings as ChatActivity: team synchronizer,
     * active chats, chat events and app events. Whether two screens share one instance depends
     * only on the provider behind each field.
     */
    private ChatFragment injectChatFragment(ChatFragment instance) {
      ChatFragment_MembersInjector.inject_teamSynchronizer(instance, teamSynchronizerProvider.get());
      ChatFragment_MembersInjector.inject_activeChatsService(instance, activeChatsServiceProvider.get());
      // The history, group and contacts services are injected as Producer wrappers.
      ChatFragment_MembersInjector.inject_historyService(instance, provideHistoryServiceProvider.get());
      ChatFragment_MembersInjector.inject_integrationsHelper(instance, integrationsHelperProvider.get());
      ChatFragment_MembersInjector.inject_streamService(instance, streamServiceProvider.get());
      ChatFragment_MembersInjector.inject_chatStateManager(instance, chatStateManagerProvider.get());
      ChatFragment_MembersInjector.inject_teamProfileService(instance, teamProfileServiceProvider.get());
      ChatFragment_MembersInjector.inject_chatStartedEvents(instance, accountComponentImpl.chatStartedEventsProvider.get());
      ChatFragment_MembersInjector.inject_chatEvents(instance, accountComponentImpl.chatEventsProvider.get());
      // Like in injectChatActivity, this is a new AppEvents for this fragment.
      ChatFragment_MembersInjector.inject_appEvents(instance, getAppEvents());
      ChatFragment_MembersInjector.inject_groupService(instance, provideGroupServiceProvider.get());
      ChatFragment_MembersInjector.inject_chatOpenTimeEventManagerFactory(instance, factoryProvider7.get());
      ChatFragment_MembersInjector.inject_contactsService(instance, provideContactServiceProvider.get());
      ChatFragment_MembersInjector.inject_bindingHelperFactory(instance, factoryProvider8.get());
      ChatFragment_MembersInjector.inject_streamIdempotentRequest(instance, streamIdempotentRequestProvider.get());
      ChatFragment_MembersInjector.inject_syncAwareRequest(instance, syncAwareRequestProvider.get());
      ChatFragment_MembersInjector.inject_replyEvents(instance, replyEvents());
      ChatFragment_MembersInjector.inject_messagesTextExtractor(instance, messagesTextExtractorProvider.get());
      ChatFragment_MembersInjector.inject_messageSelectionViewModelFactory(instance, factoryProvider9.get());
      ChatFragment_MembersInjector.inject_messageActionEvents(instance, messageActionEvents());
      return instance;
    }
  }
}
