package to.go.talrolor.components.app;

import EldaRel.Producer;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import olympus.clients.apollo.ApolloClient;
import olympus.clients.medusa.ResponsivenessTracker;

import to.go.melberio.AccountService;
import to.go.melberio.StreamService;
import to.go.garroLia.ActiveChatsService;
import to.go.talrolor.MediaAutoDownloader;
import to.go.talrolor.MediaAutoDownloader_Factory;
import to.go.talrolor.TeamSynchronizer;
import to.go.talrolor.analytics.TeamEventReporter;
import to.go.talrolor.analytics.UITracker;
import to.go.talrolor.analytics.uiAnalytics.JumpToMessageEvents;
import to.go.talrolor.analytics.uiAnalytics.JumpToMessageEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.TeamPurposeEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamPurposeEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.VoiceNoteEvents;
import to.go.talrolor.analytics.uiAnalytics.VoiceNoteEvents_Factory;
import to.go.talrolor.channels.CreateChannelWebViewActivity;
import to.go.talrolor.channels.EditChannelRestrictionWebViewActivity;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.components.team.modules.NotifiersModule;
import to.go.talrolor.components.team.modules.ServiceModule;
import to.go.talrolor.components.team.modules.TeamModule;
import to.go.talrolor.customFields.CustomFieldWebViewActivity;
import to.go.talrolor.dnd.DndService;
import to.go.talrolor.glide.ChatImageLoader;
import to.go.talrolor.glide.ChatImageLoader_Factory;
import to.go.talrolor.glide.ChatImageLoader_Factory_Impl;
import to.go.talrolor.lastSeen.LastSeenManager;
import to.go.talrolor.medusa.MedusaService;
import to.go.talrolor.notifications.debug.DebugNotificationManager;
import to.go.talrolor.notifications.failedMessage.FailedMessageNotificationManager;
import to.go.talrolor.notifications.message.LiveMessageNotificationManager;
import to.go.talrolor.notifications.message.RavenMessageNotificationManager;
import to.go.talrolor.notifications.special.SpecialNotificationManager;
import to.go.talrolor.profiler.ResourceReportingService;
import to.go.talrolor.retriever.FileRetriever;
import to.go.talrolor.twilio.VideoCallFeedbackActivity;
import to.go.talrolor.twilio.VideoConferenceActivity;
import to.go.talrolor.twilio.ringer.VideoCallRingerActivity;
import to.go.talrolor.web.BaseLoggedInWebifiedActivity;
import to.go.talrolor.web.TestingWebifiedActivity;
import to.go.zentarel.ContactsService;
import to.go.dorsarex.DoorService;
import to.go.selsabex.MultiChipsAutoCompleteTextView;
import to.go.pellevio.service.GroupService;
import to.go.lorbelix.HistoryService;
import to.go.calbenex.IntegrationsHelper;
import to.go.calbenex.IntegrationsService;
import to.go.evtavia.FileUploader;
import to.go.evtavia.MessagingService;
import to.go.ralnotia.upload.PhoneBookSyncer;
import to.go.ralmeno.SearchService;
import to.go.elrivik.StickerService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.BaseChatComposeInputFragment;
import to.go.ui.BaseChatInputFragment;
import to.go.ui.LoggedInWebViewActivity;
import to.go.ui.PostAppEntryPointPseudoActivity;
import to.go.ui.activeChats.PostActiveChatsPseudoFragment;
import to.go.ui.appAutoStart.AppAutoStartActivity;
import to.go.ui.apps.AppsFragment;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.chatpane.ChatFragment;
import to.go.ui.chatpane.ChatPaneImagePreviewActivity;
import to.go.ui.chatpane.ChatPaneInputFragment;
import to.go.ui.chatpane.EditMessageInputFragment;
import to.go.ui.chatpane.events.ChannelMentionEventManager;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel_Factory;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel_Factory_Impl;
import to.go.ui.chatpane.viewModels.ImageMessageViewModel;
import to.go.ui.chatpane.viewModels.ImageMessageViewModel_Factory;
import to.go.ui.chatpane.viewModels.ImageMessageViewModel_Factory_Impl;
import to.go.ui.chatpane.viewModels.VoiceMessageActionListener;
import to.go.ui.chatpane.viewModels.VoiceMessageActionListener_Factory;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.contacts.ContactProfileActivity;
import to.go.ui.contacts.ContactsFragment;
import to.go.ui.groups.GroupInfoActivity;
import to.go.ui.groups.GroupInfoFragment;
import to.go.ui.groups.GroupSetDescriptionActivity;
import to.go.ui.groups.create.AddGroupAffiliatesFragment;
import to.go.ui.groups.create.CreateGroupActivity;
import to.go.ui.groups.list.BaseOpenGroupListFragment;
import to.go.ui.groups.list.GroupListFragment;
import to.go.ui.groups.list.OpenGroupListFragment;
import to.go.ui.home.DisplayStatusActivity;
import to.go.ui.home.PostHomePseudoActivity;
import to.go.ui.home.ProfileActivity;
import to.go.ui.home.ProfileFragmentImpl;
import to.go.ui.integrations.IntegrationWebviewFragment;
import to.go.ui.invite.InviteActivity;
import to.go.ui.invite.InviteAsActivity;
import to.go.ui.invite.InviteSelectorActivity;
import to.go.ui.invite.guests.CreateNewChannelGuestDialog;
import to.go.ui.invite.guests.GuestChannelsAccessFragment;
import to.go.ui.invite.guests.GuestUsersAccessFragment;
import to.go.ui.invite.guests.InviteGuestUsersFragment;
import to.go.ui.ipNotWhitelisted.IpNotWhitelistedFragment;
import to.go.ui.newchat.ForwardActiveChatsFragment;
import to.go.ui.newchat.ForwardActivity;
import to.go.ui.newchat.StartConversationActivity;
import to.go.ui.quickReply.QuickReplyActivity;
import to.go.ui.search.CustomSearchViewModel;
import to.go.ui.search.SearchActivity;
import to.go.ui.search.SearchFragment;
import to.go.ui.sessionmanagement.SessionLimitReachedDialog;
import to.go.ui.settings.SettingsActivity;
import to.go.ui.settings.SettingsFragment;
import to.go.ui.signup.invite.SignupInviteActivity;
import to.go.ui.signup.invite.SignupManualInviteActivity;
import to.go.ui.signup.profile.ProfileFragment;
import to.go.ui.signup.profile.SignupProfileFragment;
import to.go.ui.signup.shareInviteLink.ShareInviteLinkActivity;
import to.go.ui.utils.views.DndChatPaneView;
import to.go.pelrivio.UserProfileService;

public final class DaggerAppComponent {
  /**
   * Implements TeamComponent for one team. It holds its own providers and reaches shared objects
   * through appComponentImpl and accountComponentImpl. Every getter and inject call reads these
   * fields, so they must all be assigned before any of them is used.
   */
  private static final class TeamComponentImpl implements TeamComponent {
    /**
     * The provider fields are not final because they are assigned in initialize methods after
     * construction. Any call to get() on a field that has not been assigned yet throws a
     * NullPointerException.
     */
    private Provider<ActiveChatsService> activeChatsServiceProvider;

    private Provider<ApolloClient> apolloClientProvider;

    private Provider<ChannelMentionEventManager> channelMentionEventManagerProvider;

    /**
     * The raw factory stays in a field because the same assignment that sets it also passes it to
     * ChannelTagViewModel_Factory_Impl for factoryProvider34.
     */
    private ChannelTagViewModel_Factory channelTagViewModelProvider;

    private ChatImageLoader_Factory chatImageLoaderProvider;

    private Provider<DndService> dndServiceProvider;

    /**
     * The numeric suffixes only keep these names unique. They say nothing about what each provider
     * builds, so go by the declared type.
     */
    private Provider<ChannelTagViewModel.Factory> factoryProvider34;

    private Provider<ChatImageLoader.Factory> factoryProvider35;

    private Provider<ImageMessageViewModel.Factory> factoryProvider36;

    private Provider<FailedMessageNotificationManager>
        failedMessageNotificationManagerProvider;

    private Provider<FileRetriever> fileRetrieverProvider;

    private ImageMessageViewModel_Factory imageMessageViewModelProvider;

    private Provider<IntegrationsHelper> integrationsHelperProvider;

    private Provider<IntegrationsService> integrationsServiceProvider;

    private Provider<JumpToMessageEvents> jumpToMessageEventsProvider;

    private Provider<LastSeenManager> lastSeenManagerProvider;

    private Provider<LiveMessageNotificationManager> liveMessageNotificationManagerProvider;

    private Provider<MediaAutoDownloader> mediaAutoDownloaderProvider;

    private Provider<MedusaService> medusaServiceProvider;

    private Provider<PhoneBookSyncer> phoneBookSyncerProvider;

    private Provider<Producer<ContactsService>> provideContactServiceProvider;

    private Provider<FileUploader> provideFileUploaderProvider;

    private Provider<Producer<GroupService>> provideGroupServiceProvider;

    private Provider<Producer<HistoryService>> provideHistoryServiceProvider;

    private Provider<DebugNotificationManager> provideIncomingDebugNotificationManagerProvider;

    private Provider<MessagingService> provideMessagingServiceProvider;

    private Provider<StickerService> provideStickerServiceProvider;

    private Provider<RavenMessageNotificationManager> ravenMessageNotificationManagerProvider;

    private Provider<ResponsivenessTracker> responsivenessTrackerProvider;

    private Provider<SearchService> searchServiceProvider;

    private Provider<SpecialNotificationManager> specialNotificationManagerProvider;

    private Provider<StreamService> streamServiceProvider;

    private Provider<TeamEventReporter> teamEventReporterProvider;

    private Provider<TeamProfileService> teamProfileServiceProvider;

    private Provider<TeamPurposeEvents> teamPurposeEventsProvider;

    private Provider<TeamSynchronizer> teamSynchronizerProvider;

    private Provider<UserProfileService> userProfileServiceProvider;

    private Provider<VoiceMessageActionListener> voiceMessageActionListenerProvider;

    private Provider<VoiceNoteEvents> voiceNoteEventsProvider;

    /**
     * This is the parent component. Every appComponentImpl.* provider read below belongs to it and
     * is shared with it, not owned by this team component.
     */
    private final AppComponentImpl appComponentImpl;

    private final AccountComponentImpl accountComponentImpl;

    /**
     * Order matters here. Each create call captures the provider references as they are right now,
     * so any field passed in must already be assigned. A null captured here stays null, and the
     * failure only shows later on get(). This applies to provideGroupServiceProvider,
     * teamProfileServiceProvider, fileRetrieverProvider, teamEventReporterProvider and the others
     * read here but not set here.
     */
    private void initialize3(
        final TeamModule teamModule,
        final ServiceModule serviceModule,
        final NotifiersModule notifiersModule) {
      // The inner assignment runs first and stores the raw factory in channelTagViewModelProvider.
      // The same object is then wrapped, so both fields end up referring to one factory.
      this.factoryProvider34 =
          ChannelTagViewModel_Factory_Impl.create(
              channelTagViewModelProvider =
                  ChannelTagViewModel_Factory.create(
                      appComponentImpl.provideJidParserProvider,
                      provideGroupServiceProvider,
                      teamProfileServiceProvider,
                      provideContactServiceProvider,
                      channelMentionEventManagerProvider));

      // DoubleCheck.provider memoizes the first instance it builds. Every get() on this field then
      // returns that same MediaAutoDownloader for the life of this component.
      this.mediaAutoDownloaderProvider =
          DoubleCheck.provider(
              MediaAutoDownloader_Factory.create(
                  appComponentImpl.provideApplicationContextProvider,
                  provideHistoryServiceProvider,
                  apolloClientProvider,
                  fileRetrieverProvider,
                  appComponentImpl.settingsStoreProvider));

      // This must come before factoryProvider36. ImageMessageViewModel_Factory below takes
      // factoryProvider35 as an argument, and it would capture null if this line were moved after
      // it.
      this.factoryProvider35 =
          ChatImageLoader_Factory_Impl.create(
              chatImageLoaderProvider =
                  ChatImageLoader_Factory.create(
                      appComponentImpl.remoteToLocalResourceStoreProvider));

      // This depends on factoryProvider35 being set just above. Each image message view model gets
      // its ChatImageLoader.Factory from there.
      this.factoryProvider36 =
          ImageMessageViewModel_Factory_Impl.create(
              imageMessageViewModelProvider =
                  ImageMessageViewModel_Factory.create(
                      teamProfileServiceProvider,
                      provideFileUploaderProvider,
                      responsivenessTrackerProvider,
                      factoryProvider35));

      // This must be assigned before voiceMessageActionListenerProvider, which captures it as an
      // argument. It is not wrapped in DoubleCheck, so this field does not memoize its result.
      this.voiceNoteEventsProvider =
          VoiceNoteEvents_Factory.create(teamEventReporterProvider);

      // The listener is memoized by DoubleCheck, so every caller shares one instance. That
      // instance keeps whatever VoiceNoteEvents it received the first time it was built.
      this.voiceMessageActionListenerProvider =
          DoubleCheck.provider(
              VoiceMessageActionListener_Factory.create(
                  fileRetrieverProvider,
                  appComponentImpl.provideApplicationContextProvider,
                  voiceNoteEventsProvider));

      // This and the next provider both use teamEventReporterProvider, so that field must be
      // assigned before this method runs.
      this.teamPurposeEventsProvider =
          DoubleCheck.provider(
              TeamPurposeEvents_Factory.create(teamEventReporterProvider));

      this.jumpToMessageEventsProvider =
          DoubleCheck.provider(
              JumpToMessageEvents_Factory.create(teamEventReporterProvider));
    }

    /**
     * Each inject overload only forwards to the helper of the same name. Java picks the overload
     * from the static type of the argument, so the declared type at the call site decides which
     * helper fills the fields. This matters for pairs such as BaseChatInputFragment and
     * ChatPaneInputFragment.
     */
    @Override
    public void inject(SignupManualInviteActivity signupManualInviteActivity) {
      injectSignupManualInviteActivity(signupManualInviteActivity);
    }

    @Override
    public void inject(InviteSelectorActivity inviteSelectorActivity) {
      injectInviteSelectorActivity(inviteSelectorActivity);
    }

    @Override
    public void inject(ShareInviteLinkActivity shareInviteLinkActivity) {
      injectShareInviteLinkActivity(shareInviteLinkActivity);
    }

    @Override
    public void inject(ContactProfileActivity contactProfileActivity) {
      injectContactProfileActivity(contactProfileActivity);
    }

    @Override
    public void inject(ChatPaneImagePreviewActivity chatPaneImagePreviewActivity) {
      injectChatPaneImagePreviewActivity(chatPaneImagePreviewActivity);
    }

    @Override
    public void inject(ChatActivity chatActivity) {
      injectChatActivity(chatActivity);
    }

    @Override
    public void inject(ChatFragment chatFragment) {
      injectChatFragment(chatFragment);
    }

    @Override
    public void inject(CreateChannelWebViewActivity createChannelWebViewActivity) {
      injectCreateChannelWebViewActivity(createChannelWebViewActivity);
    }

    @Override
    public void inject(
        EditChannelRestrictionWebViewActivity editChannelRestrictionWebViewActivity) {
      injectEditChannelRestrictionWebViewActivity(editChannelRestrictionWebViewActivity);
    }

    @Override
    public void inject(ChatPaneInputFragment chatPaneInputFragment) {
      injectChatPaneInputFragment(chatPaneInputFragment);
    }

    @Override
    public void inject(EditMessageInputFragment editMessageInputFragment) {
      injectEditMessageInputFragment(editMessageInputFragment);
    }

    @Override
    public void inject(GroupInfoActivity groupInfoActivity) {
      injectGroupInfoActivity(groupInfoActivity);
    }

    @Override
    public void inject(GroupInfoFragment groupInfoFragment) {
      injectGroupInfoFragment(groupInfoFragment);
    }

    @Override
    public void inject(ForwardActiveChatsFragment forwardActiveChatsFragment) {
      injectForwardActiveChatsFragment(forwardActiveChatsFragment);
    }

    @Override
    public void inject(GroupListFragment groupListFragment) {
      injectGroupListFragment(groupListFragment);
    }

    @Override
    public void inject(BaseOpenGroupListFragment baseOpenGroupListFragment) {
      injectBaseOpenGroupListFragment(baseOpenGroupListFragment);
    }

    @Override
    public void inject(OpenGroupListFragment openGroupListFragment) {
      injectOpenGroupListFragment(openGroupListFragment);
    }

    @Override
    public void inject(InviteActivity inviteActivity) {
      injectInviteActivity(inviteActivity);
    }

    @Override
    public void inject(AppsFragment appsFragment) {
      injectAppsFragment(appsFragment);
    }

    @Override
    public void inject(DisplayStatusActivity displayStatusActivity) {
      injectDisplayStatusActivity(displayStatusActivity);
    }

    @Override
    public void inject(SignupInviteActivity signupInviteActivity) {
      injectSignupInviteActivity(signupInviteActivity);
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      injectProfileActivity(profileActivity);
    }

    @Override
    public void inject(ForwardActivity forwardActivity) {
      injectForwardActivity(forwardActivity);
    }

    @Override
    public void inject(QuickReplyActivity quickReplyActivity) {
      injectQuickReplyActivity(quickReplyActivity);
    }

    @Override
    public void inject(SearchActivity searchActivity) {
      injectSearchActivity(searchActivity);
    }

    @Override
    public void inject(MultiChipsAutoCompleteTextView multiChipsAutoCompleteTextView) {
      injectMultiChipsAutoCompleteTextView(multiChipsAutoCompleteTextView);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(CreateGroupActivity createGroupActivity) {
      injectCreateGroupActivity(createGroupActivity);
    }

    @Override
    public void inject(StartConversationActivity startConversationActivity) {
      injectStartConversationActivity(startConversationActivity);
    }

    @Override
    public void inject(ContactsFragment contactsFragment) {
      injectContactsFragment(contactsFragment);
    }

    /**
     * The base class gets its own overload. A caller holding only a BaseChatInputFragment
     * reference lands here, not in a more specific helper.
     */
    @Override
    public void inject(BaseChatInputFragment baseChatInputFragment) {
      injectBaseChatInputFragment(baseChatInputFragment);
    }

    @Override
    public void inject(BaseChatComposeInputFragment baseChatComposeInputFragment) {
      injectBaseChatComposeInputFragment(baseChatComposeInputFragment);
    }

    @Override
    public void inject(GroupSetDescriptionActivity groupSetDescriptionActivity) {
      injectGroupSetDescriptionActivity(groupSetDescriptionActivity);
    }

    @Override
    public void inject(ProfileFragmentImpl profileFragmentImpl) {
      injectProfileFragmentImpl(profileFragmentImpl);
    }

    @Override
    public void inject(TextMessageView textMessageView) {
      injectTextMessageView(textMessageView);
    }

    /**
     * The webified and web view activities each have their own overload. Adding a new screen means
     * adding both an interface method and a matching helper.
     */
    @Override
    public void inject(CustomFieldWebViewActivity customFieldWebViewActivity) {
      injectCustomFieldWebViewActivity(customFieldWebViewActivity);
    }

    @Override
    public void inject(IntegrationWebviewFragment integrationWebviewFragment) {
      injectIntegrationWebviewFragment(integrationWebviewFragment);
    }

    @Override
    public void inject(AppAutoStartActivity appAutoStartActivity) {
      injectAppAutoStartActivity(appAutoStartActivity);
    }

    @Override
    public void inject(BaseLoggedInWebifiedActivity baseLoggedInWebifiedActivity) {
      injectBaseLoggedInWebifiedActivity(baseLoggedInWebifiedActivity);
    }

    @Override
    public void inject(InviteGuestUsersFragment inviteGuestUsersFragment) {
      injectInviteGuestUsersFragment(inviteGuestUsersFragment);
    }

    @Override
    public void inject(AddGroupAffiliatesFragment addGroupAffiliatesFragment) {
      injectAddGroupAffiliatesFragment(addGroupAffiliatesFragment);
    }

    @Override
    public void inject(
        PostAppEntryPointPseudoActivity postAppEntryPointPseudoActivity) {
      injectPostAppEntryPointPseudoActivity(postAppEntryPointPseudoActivity);
    }

    @Override
    public void inject(CustomSearchViewModel customSearchViewModel) {
      injectCustomSearchViewModel(customSearchViewModel);
    }

    @Override
    public void inject(PostHomePseudoActivity postHomePseudoActivity) {
      injectPostHomePseudoActivity(postHomePseudoActivity);
    }

    @Override
    public void inject(TestingWebifiedActivity testingWebifiedActivity) {
      injectTestingWebifiedActivity(testingWebifiedActivity);
    }

    @Override
    public void inject(VideoConferenceActivity videoConferenceActivity) {
      injectVideoConferenceActivity(videoConferenceActivity);
    }

    @Override
    public void inject(PostActiveChatsPseudoFragment postActiveChatsPseudoFragment) {
      injectPostActiveChatsPseudoFragment(postActiveChatsPseudoFragment);
    }

    @Override
    public void inject(VideoCallFeedbackActivity videoCallFeedbackActivity) {
      injectVideoCallFeedbackActivity(videoCallFeedbackActivity);
    }

    @Override
    public void inject(VideoCallRingerActivity videoCallRingerActivity) {
      injectVideoCallRingerActivity(videoCallRingerActivity);
    }

    @Override
    public void inject(SessionLimitReachedDialog sessionLimitReachedDialog) {
      injectSessionLimitReachedDialog(sessionLimitReachedDialog);
    }

    @Override
    public void inject(LoggedInWebViewActivity loggedInWebViewActivity) {
      injectLoggedInWebViewActivity(loggedInWebViewActivity);
    }

    @Override
    public void inject(InviteAsActivity inviteAsActivity) {
      injectInviteAsActivity(inviteAsActivity);
    }

    @Override
    public void inject(GuestUsersAccessFragment guestUsersAccessFragment) {
      injectGuestUsersAccessFragment(guestUsersAccessFragment);
    }

    @Override
    public void inject(GuestChannelsAccessFragment guestChannelsAccessFragment) {
      injectGuestChannelsAccessFragment(guestChannelsAccessFragment);
    }

    @Override
    public void inject(CreateNewChannelGuestDialog createNewChannelGuestDialog) {
      injectCreateNewChannelGuestDialog(createNewChannelGuestDialog);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    @Override
    public void inject(DndChatPaneView dndChatPaneView) {
      injectDndChatPaneView(dndChatPaneView);
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    @Override
    public void inject(SignupProfileFragment signupProfileFragment) {
      injectSignupProfileFragment(signupProfileFragment);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(IpNotWhitelistedFragment ipNotWhitelistedFragment) {
      injectIpNotWhitelistedFragment(ipNotWhitelistedFragment);
    }

    /**
     * This is served from the parent component's provider, not a field of this class. The instance
     * is whatever appComponentImpl hands out.
     */
    @Override
    public DoorService getDoorService() {
      return appComponentImpl.doorServiceProvider.get();
    }

    /**
     * Like the other getters here, this calls get() on a field set during initialization. Calling
     * it before initialization has finished throws a NullPointerException.
     */
    @Override
    public StreamService getStreamService() {
      return streamServiceProvider.get();
    }

    @Override
    public TeamProfileService getTeamProfileService() {
      return teamProfileServiceProvider.get();
    }

    @Override
    public UserProfileService getUserProfileService() {
      return userProfileServiceProvider.get();
    }

    /**
     * This comes from the account-level component. Several team components built on the same
     * accountComponentImpl read this same provider.
     */
    @Override
    public AccountService getAccountService() {
      return accountComponentImpl.accountServiceProvider.get();
    }

    /**
     * Callers get a Producer wrapping the service, not the service itself. They have to go through
     * the Producer to reach ContactsService.
     */
    @Override
    public Producer<ContactsService> getContactsService() {
      return provideContactServiceProvider.get();
    }

    @Override
    public MessagingService getMessagingService() {
      return provideMessagingServiceProvider.get();
    }

    @Override
    public PhoneBookSyncer getPhoneBookSyncer() {
      return phoneBookSyncerProvider.get();
    }

    @Override
    public TeamSynchronizer getTeamSynchronizer() {
      return teamSynchronizerProvider.get();
    }

    @Override
    public ActiveChatsService getActiveChatsService() {
      return activeChatsServiceProvider.get();
    }

    @Override
    public LiveMessageNotificationManager getLiveMessagesNotificationManager() {
      return liveMessageNotificationManagerProvider.get();
    }

    @Override
    public RavenMessageNotificationManager getRavenMessageNotificationManager() {
      return ravenMessageNotificationManagerProvider.get();
    }

    /**
     * This returns a Producer, the same as getContactsService. It is the same provider that
     * ChannelTagViewModel_Factory captured in initialize3.
     */
    @Override
    public Producer<GroupService> getGroupService() {
      return provideGroupServiceProvider.get();
    }

    @Override
    public DndService getDndService() {
      return dndServiceProvider.get();
    }

    @Override
    public DebugNotificationManager getDebugNotificationManager() {
      return provideIncomingDebugNotificationManagerProvider.get();
    }

    @Override
    public FailedMessageNotificationManager getFailedMessageNotificationManager() {
      return failedMessageNotificationManagerProvider.get();
    }

    @Override
    public LastSeenManager getLastSeenManager() {
      return lastSeenManagerProvider.get();
    }

    @Override
    public StickerService getStickerService() {
      return provideStickerServiceProvider.get();
    }

    @Override
    public MedusaService getMedusaService() {
      return medusaServiceProvider.get();
    }

    /**
     * This is read from accountComponentImpl, not from a team-level field.
     */
    @Override
    public ResourceReportingService getResourceReportingService() {
      return accountComponentImpl.resourceReportingServiceProvider.get();
    }

    @Override
    public SearchService getSearchService() {
      return searchServiceProvider.get();
    }

    @Override
    public IntegrationsService getIntegrationsService() {
      return integrationsServiceProvider.get();
    }

    @Override
    public IntegrationsHelper getIntegrationsHelper() {
      return integrationsHelperProvider.get();
    }

    @Override
    public SpecialNotificationManager getSpecialNotificationManager() {
      return specialNotificationManagerProvider.get();
    }

    /**
     * This calls a method on accountComponentImpl instead of reading a provider field. What it
     * returns on each call depends on that method.
     */
    @Override
    public UITracker getUIEventReporter() {
      return accountComponentImpl.uITracker();
    }

    @Override
    public FileUploader getFileUploader() {
      // This is the same provider passed to ImageMessageViewModel_Factory in initialize3, so
      // uploads started from image view models and from this getter use one source.
      return provideFileUploaderProvider.get();
    }
  }
}
