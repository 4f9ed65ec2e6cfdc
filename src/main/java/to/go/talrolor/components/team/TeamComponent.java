/*
 * Declares the per-team object graph: a builder takes a TeamModule and a ServiceModule, both
 * created for one team guid, and build() yields a component through which that team's services,
 * helpers, analytics event objects and factories are reached. Plain getters hand back ready
 * objects. Producer getters hand back wrappers whose value arrives later through a callback. The
 * inject overloads fill the injected members of activities, fragments, views and the application,
 * which the platform creates rather than this graph. TeamComponentFactory builds one component per
 * guid and then calls selected getters only to make those objects exist.
 */
package to.go.talrolor.components.team;

import EldaRel.Producer;

import arda.utils.network.NetworkInfoProvider;

import olympus.clients.cyclops.client.TeamCyclopsClient;
import olympus.clients.medusa.ResponsivenessTracker;

import to.go.melberio.AccountService;
import to.go.melberio.StreamService;
import to.go.garroLia.ActiveChatsService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.MediaAutoDownloader;
import to.go.talrolor.TeamSynchronizer;
import to.go.talrolor.analytics.UITracker;
import to.go.talrolor.analytics.uiAnalytics.AppEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.talrolor.analytics.uiAnalytics.GroupEvents;
import to.go.talrolor.analytics.uiAnalytics.JumpToMessageEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamPurposeEvents;
import to.go.talrolor.analytics.uiAnalytics.VoiceNoteEvents;
import to.go.talrolor.bots.MeBotService;
import to.go.talrolor.channels.CreateChannelWebViewActivity;
import to.go.talrolor.channels.EditChannelRestrictionWebViewActivity;
import to.go.talrolor.components.team.modules.ServiceModule;
import to.go.talrolor.components.team.modules.TeamModule;
import to.go.talrolor.customFields.CustomFieldWebViewActivity;
import to.go.talrolor.dnd.DndService;
import to.go.talrolor.glide.SignedUrlProvider;
import to.go.talrolor.history.HistoryBackgroundSynchronizer;
import to.go.talrolor.lastSeen.LastSeenManager;
import to.go.talrolor.lastSeen.SelfStatusManager;
import to.go.talrolor.logging.FeedbackReporter;
import to.go.talrolor.medusa.MedusaService;
import to.go.talrolor.notifications.debug.DebugNotificationManager;
import to.go.talrolor.notifications.failedMessage.FailedMessageNotificationManager;
import to.go.talrolor.notifications.message.LiveMessageNotificationManager;
import to.go.talrolor.notifications.message.RavenMessageNotificationManager;
import to.go.talrolor.notifications.special.SpecialNotificationManager;
import to.go.talrolor.profiler.ResourceReportingService;
import to.go.talrolor.retriever.BitmapResult;
import to.go.talrolor.retriever.FileRetriever;
import to.go.talrolor.ssotoken.SsoTokenService;
import to.go.talrolor.twilio.VideoCallFeedbackActivity;
import to.go.talrolor.twilio.VideoConferenceActivity;
import to.go.talrolor.twilio.notifications.VideoCallNotificationEvents;
import to.go.talrolor.twilio.ringer.VideoCallRingerActivity;
import to.go.talrolor.twilio.ringer.VideoRingerService;
import to.go.talrolor.utils.FlockAdminHelper;
import to.go.talrolor.utils.FlockAppStoreHelper;
import to.go.talrolor.web.BaseLoggedInWebifiedActivity;
import to.go.talrolor.web.TestingWebifiedActivity;
import to.go.zentarel.ContactsService;
import to.go.dorsarex.DoorService;
import to.go.selsabex.MultiChipsAutoCompleteTextView;
import to.go.pellevio.service.GroupService;
import to.go.obnevel.GuestService;
import to.go.lorbelix.HistoryService;
import to.go.calbenex.IntegrationsHelper;
import to.go.calbenex.IntegrationsService;
import to.go.lantaLix.LantaLixService;
import to.go.evtavia.FileUploader;
import to.go.evtavia.MessagingService;
import to.go.ralnotia.upload.PhoneBookSyncer;
import to.go.melvirex.RavenService;
import to.go.ralmeno.SearchService;
import to.go.elrivik.StickerService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.BaseChatComposeInputFragment;
import to.go.ui.BaseChatInputFragment;
import to.go.ui.LoggedInWebViewActivity;
import to.go.ui.PostAppEntryPointPseudoActivity;
import to.go.ui.ScreenshotRestrictionHelper;
import to.go.ui.activeChats.PostActiveChatsPseudoFragment;
import to.go.ui.activeChats.viewModels.ActiveChatItem;
import to.go.ui.appAutoStart.AppAutoStartActivity;
import to.go.ui.appConfig.CreateChannelActivityManager;
import to.go.ui.apps.AppsFragment;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.chatpane.ChatFragment;
import to.go.ui.chatpane.ChatPaneImagePreviewActivity;
import to.go.ui.chatpane.ChatPaneInputFragment;
import to.go.ui.chatpane.EditMessageInputFragment;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;
import to.go.ui.chatpane.viewModels.FilePreviewDisabledManager;
import to.go.ui.chatpane.viewModels.ImageMessageViewModel;
import to.go.ui.chatpane.viewModels.VoiceMessageActionListener;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.contacts.ContactProfileActivity;
import to.go.ui.contacts.ContactsFragment;
import to.go.ui.groups.GroupInfoActivity;
import to.go.ui.groups.GroupInfoFragment;
import to.go.ui.groups.GroupSetDescriptionActivity;
import to.go.ui.groups.GroupTypeChangeFragment;
import to.go.ui.groups.create.AddGroupAffiliatesFragment;
import to.go.ui.groups.create.CreateGroupActivity;
import to.go.ui.groups.list.BaseOpenGroupListFragment;
import to.go.ui.groups.list.GroupListFragment;
import to.go.ui.groups.list.OpenGroupListAdapter;
import to.go.ui.groups.list.OpenGroupListFragment;
import to.go.ui.home.DefaultIntegrationTabHelper;
import to.go.ui.home.DisplayStatusActivity;
import to.go.ui.home.HomeListFragment;
import to.go.ui.home.HomeRecyclerViewFragment;
import to.go.ui.home.PostHomePseudoActivity;
import to.go.ui.home.ProfileActivity;
import to.go.ui.home.ProfileFragmentImpl;
import to.go.ui.integrations.IntegrationWebviewFragment;
import to.go.ui.invite.InviteActivity;
import to.go.ui.invite.InviteAsActivity;
import to.go.ui.invite.InviteIntentManager;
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
import to.go.ui.quickReply.QuickReplyService;
import to.go.ui.search.CustomSearchViewModel;
import to.go.ui.search.SearchActivity;
import to.go.ui.search.SearchFragment;
import to.go.ui.search.SearchItemsProvider;
import to.go.ui.sessionmanagement.SessionLimitReachedDialog;
import to.go.ui.settings.SettingsActivity;
import to.go.ui.settings.SettingsFragment;
import to.go.ui.signup.invite.SignupInviteActivity;
import to.go.ui.signup.invite.SignupManualInviteActivity;
import to.go.ui.signup.profile.ProfileFragment;
import to.go.ui.signup.profile.SignupProfileFragment;
import to.go.ui.signup.shareInviteLink.ShareInviteLinkActivity;
import to.go.ui.utils.GroupChangeMessageDisplayStrings;
import to.go.ui.utils.videoCall.VideoCallHandler;
import to.go.velrilia.VulcanService;
import to.go.ui.utils.views.DndChatPaneView;
import to.go.pelrivio.UserProfileService;
import to.talk.app.AppForegroundMonitor;
import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.Retriever;

public interface TeamComponent {
    /**
     * TeamComponentFactory supplies both modules before build(): a TeamModule made from the guid
     * and a ServiceModule made from the Application and the same guid, so one built component is
     * bound to exactly one team.
     */
    interface Builder {
        Builder teamModule(TeamModule teamModule);

        Builder serviceModule(ServiceModule serviceModule);

        /**
         * TeamComponentFactory takes a fresh Builder from its Provider for each guid and calls
         * this once on it after setting both modules.
         */
        TeamComponent build();
    }

    // Get all our services
    ActiveChatsService getActiveChatsService();

    MedusaService getMedusaService();

    AccountService getAccountService();

    StreamService getStreamService();

    /**
     * TeamComponentFactory fetches this among the startup services at creation and later registers
     * a UI event listener on the same object during full initialization.
     */
    MessagingService getMessagingService();

    GuestService getGuestService();

    /**
     * During full initialization TeamComponentFactory calls setEventLogger on the returned object,
     * routing door events to account-level analytics.
     */
    DoorService getDoorService();

    UserProfileService getUserProfileService();

    /**
     * Besides serving callers, this is where TeamComponentFactory reads the guid for its log lines
     * and for the integrations alarm, so it has to be obtainable right after build().
     */
    TeamProfileService getTeamProfileService();

    NetworkInfoProvider getNetworkInfoProvider();

    ResponsivenessTracker getResponsivenessTracker();

    /**
     * Also read by the IEventLogger that TeamComponentFactory installs on DoorService, whose
     * isAppInForeground answers from this monitor's isInForeground.
     */
    AppForegroundMonitor getAppForegroundMonitor();

    TeamCyclopsClient getTeamCyclopsClient();

    RavenService getRavenService();

    LantaLixService getLantaLixService();

    DndService getDndService();

    SearchService getSearchService();

    LastSeenManager getLastSeenManager();

    SelfStatusManager getSelfStatusManager();

    ScreenshotRestrictionHelper getScreenshotRestrictionHelper();

    /**
     * TeamComponentFactory asks the returned syncer to sync contacts only when the contacts
     * permissions are already granted.
     */
    PhoneBookSyncer getPhoneBookSyncer();

    VideoRingerService getVideoRingerService();

    /**
     * The raven and special notification managers are fetched as soon as the component is created.
     * The live, debug and failed-message managers are fetched only by full initialization.
     */
    LiveMessageNotificationManager getLiveMessagesNotificationManager();

    RavenMessageNotificationManager getRavenMessageNotificationManager();

    DebugNotificationManager getDebugNotificationManager();

    SpecialNotificationManager getSpecialNotificationManager();

    MediaAutoDownloader getMediaAutoDownloader();

    FileUploader getFileUploader();

    /**
     * TeamComponentFactory calls init() on the returned synchronizer once per full initialization,
     * after most other services have been fetched.
     */
    TeamSynchronizer getTeamSynchronizer();

    SearchItemsProvider getSearchItemsProvider();

    HistoryBackgroundSynchronizer getHistoryBackgroundSynchronizer();

    FailedMessageNotificationManager getFailedMessageNotificationManager();

    MeBotService getMeBotService();

    /**
     * The returned service reports zero-version integration fetches with a day count, which
     * TeamComponentFactory turns into an integrations-fetch alarm that many days ahead.
     */
    IntegrationsService getIntegrationsService();

    FlockAppStoreHelper getFlockAppStoreHelper();

    FlockAdminHelper getFlockAdminHelper();

    IntegrationsHelper getIntegrationsHelper();

    DefaultIntegrationTabHelper getDefaultIntegrationTabHelper();

    StickerService getStickerService();

    QuickReplyService getQuickReplyService();

    FeedbackReporter getFeedbackReporter();

    ResourceReportingService getResourceReportingService();

    SsoTokenService getSsoTokenService();

    // Producers
    Producer<ContactsService> getContactsService();

    /**
     * Unlike the plain getters, these return a Producer. The service is reached only inside a
     * ProducerCallback's onSuccess, which is where TeamComponentFactory calls init() on the
     * contacts and group services, so code holding the Producer must not assume the service exists
     * yet.
     */
    Producer<GroupService> getGroupService();

    /**
     * The history producer is fetched at creation time, which only obtains the Producer; the
     * factory attaches no callback to it.
     */
    Producer<HistoryService> getHistoryService();

    // Get any utilities
    FileRetriever getFileRetriever();

    GroupChangeMessageDisplayStrings getGroupChangeMessageDisplayStrings();

    VideoCallHandler getVideoCallHandler();

    VulcanService getVulcanService();

    ImageMessageViewModel.Factory getImageMessageViewModelFactory();

    SignedUrlProvider getSignedUrlProvider();

    CreateChannelActivityManager getRemoteConfigActivityManager();

    InviteIntentManager getInviteIntentManager();

    UITracker getUIEventReporter();

    FilePreviewDisabledManager getFilePreviewDisabledManager();

    ChannelTagViewModel.Factory getChannelTagViewModelFactory();

    Retriever<RetrievedData> getHiddenImagePathRetriever();

    Retriever<BitmapResult> getThumbnailRetriever();

    AppEvents getAppEvents();

    ChatStartedEvents getChatStartedEvents();

    ChatEvents getChatEvents();

    VoiceNoteEvents getVoiceNoteEvents();

    JumpToMessageEvents getJumpToMessageEvents();

    GroupEvents getGroupEvents();

    TeamPurposeEvents getTeamPurposeEvents();

    ActiveChatItem.Factory getActiveChatItemFactory();

    VoiceMessageActionListener getVoiceMessageActionListener();

    VideoCallNotificationEvents getVideoCallNotificationEvents();

    /**
     * Overloads are picked by the argument's compile-time type. An object whose class has no
     * overload of its own goes to the nearest listed supertype, and only the members visible from
     * that type are filled. A new class that declares its own injected fields needs its own
     * overload here.
     */
    void inject(VideoCallFeedbackActivity activity);
    void inject(VideoConferenceActivity activity);

    void inject(BaseLoggedInWebifiedActivity baseLoggedInWebifiedActivity);
    void inject(LoggedInWebViewActivity loggedInWebViewActivity);
    void inject(CreateChannelWebViewActivity createChannelWebViewActivity);
    void inject(EditChannelRestrictionWebViewActivity editChannelWebViewActivity);
    void inject(CustomFieldWebViewActivity customFieldWebViewActivity);

    void inject(IntegrationWebviewFragment fragment);

    /**
     * The application object is injected from a team graph, so what it receives depends on which
     * team's component makes this call.
     */
    void inject(GotoApp app);

    void inject(CreateNewChannelGuestDialog dialog);

    void inject(InviteGuestUsersFragment fragment);
    void inject(GuestChannelsAccessFragment fragment);
    void inject(GuestUsersAccessFragment fragment);
    void inject(SessionLimitReachedDialog sessionLimitReachedDialog);
    void inject(AppsFragment appsFragment);
    void inject(OpenGroupListFragment fragment);
    void inject(HomeListFragment fragment);
    void inject(HomeRecyclerViewFragment fragment);
    void inject(VideoCallRingerActivity videoCallRingerActivity);
    void inject(GroupTypeChangeFragment groupChangeTypeFragment);
    void inject(AddGroupAffiliatesFragment addGroupAffiliatesFragment);
    void inject(CreateGroupActivity createGroupActivity);
    void inject(BaseOpenGroupListFragment baseOpenGroupListFragment);
    void inject(GroupListFragment baseOpenGroupListFragment);
    void inject(ProfileFragment profileFragment);
    void inject(SignupProfileFragment signupProfileFragment);

    void inject(SignupManualInviteActivity signupManualInviteActivity);

    void inject(SettingsActivity settingsActivity);
    void inject(SettingsFragment settingsFragment);
    void inject(DisplayStatusActivity displayStatusActivity);

    void inject(ContactsFragment contactsFragment);
    void inject(ForwardActivity forwardActivity);
    void inject(StartConversationActivity startConversationActivity);
    void inject(ForwardActiveChatsFragment forwardActiveChatsFragment);
    void inject(InviteActivity inviteActivity);
    void inject(InviteAsActivity inviteActivity);
    void inject(ProfileActivity profileActivity);
    void inject(InviteSelectorActivity inviteSelectorActivity);
    void inject(ProfileFragmentImpl fragment);

    /**
     * Views are injected here too, since they are created by layout inflation rather than by this
     * graph.
     */
    void inject(DndChatPaneView view);
    void inject(MultiChipsAutoCompleteTextView view);
    void inject(ChatPaneImagePreviewActivity chatPaneImagePreviewActivity);
    void inject(ChatFragment fragment);
    void inject(ChatPaneInputFragment fragment);
    void inject(ChatActivity chatActivity);

    void inject(SignupInviteActivity signupInviteActivity);
    void inject(ContactProfileActivity contactProfileActivity);
    void inject(ShareInviteLinkActivity shareInviteLinkActivity);
    void inject(GroupSetDescriptionActivity groupSetDescriptionActivity);
    void inject(SearchActivity searchFragment);
    void inject(SearchFragment searchFragment);
    void inject(PostHomePseudoActivity pseudoFragment);
    void inject(PostAppEntryPointPseudoActivity pseudoActivity);
    void inject(PostActiveChatsPseudoFragment pseudoFragment);
    /**
     * Both base input fragment types have their own overloads. A subclass passed while typed as
     * one of these bases gets only that base's members injected.
     */
    void inject(BaseChatInputFragment chatInputFragment);
    void inject(BaseChatComposeInputFragment fragment);
    void inject(GroupInfoFragment fragment);
    void inject(GroupInfoActivity groupInfoActivity);
    void inject(OpenGroupListAdapter openGroupListAdapter);
    void inject(AppAutoStartActivity appAutoStartActivity);
    void inject(EditMessageInputFragment editMessageInputFragment);
    void inject(TextMessageView textMessageView);
    void inject(IpNotWhitelistedFragment fragment);
    void inject(QuickReplyActivity quickReplyActivity);

    /**
     * This view model gets its dependencies injected after creation instead of receiving them
     * through a constructor.
     */
    void inject(CustomSearchViewModel searchViewModel);

    /**
     * The testing web activity is injected from the same team graph as the production web
     * activities.
     */
    void inject(TestingWebifiedActivity testingWebifiedActivity);
}
