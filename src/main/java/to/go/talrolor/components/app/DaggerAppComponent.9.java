package to.go.talrolor.components.app;

import EldaRel.Producer;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import olympus.clients.medusa.ResponsivenessTracker;
import to.go.melberio.StreamService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.PinnedChatsEventManager;
import to.go.talrolor.TeamSynchronizer;
import to.go.talrolor.analytics.uiAnalytics.SettingsEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamProfileEvents;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.lastSeen.LastSeenManager;
import to.go.talrolor.medusa.MedusaService;
import to.go.talrolor.ssotoken.SsoTokenService;
import to.go.talrolor.twilio.VideoCallFeedbackActivity;
import to.go.talrolor.twilio.VideoCallFeedbackActivity_MembersInjector;
import to.go.talrolor.twilio.VideoConferenceActivity;
import to.go.talrolor.twilio.VideoConferenceActivity_MembersInjector;
import to.go.talrolor.twilio.notifications.IncomingVideoCallNotificationManager;
import to.go.talrolor.twilio.notifications.OngoingVideoCallNotificationManager;
import to.go.talrolor.twilio.notifications.VideoCallNotificationEvents;
import to.go.talrolor.twilio.ringer.RingerMedusaEventManager;
import to.go.talrolor.twilio.ringer.VideoCallRingerActivity;
import to.go.talrolor.twilio.ringer.VideoCallRingerActivity_MembersInjector;
import to.go.talrolor.twilio.ringer.VideoRingerService;
import to.go.talrolor.twilio.viewModel.VideoCallRingerViewModel;
import to.go.talrolor.twilio.viewModel.VideoConferenceViewModel;
import to.go.talrolor.utils.CallRecordingsHelper;
import to.go.talrolor.utils.FlockAdminHelper;
import to.go.talrolor.utils.FlockAppStoreHelper;
import to.go.talrolor.web.BaseLoggedInWebifiedActivity_MembersInjector;
import to.go.talrolor.web.BaseWebifiedActivity_MembersInjector;
import to.go.talrolor.web.TestingWebifiedActivity;
import to.go.talrolor.web.TestingWebifiedActivity_MembersInjector;
import to.go.talrolor.web.WebViewInterfaceUrlHelper;
import to.go.talrolor.web.flockback.BaseLoggedInFlockBackHandler;
import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.calbenex.IntegrationsService;
import to.go.lantaLix.LantaLixService;
import to.go.ralmeno.SearchService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.LoggedInWebViewActivity;
import to.go.ui.LoggedInWebViewActivity_MembersInjector;
import to.go.ui.ScreenshotRestrictionHelper;
import to.go.ui.activeChats.PostActiveChatsPseudoFragment;
import to.go.ui.activeChats.PostActiveChatsPseudoFragment_MembersInjector;
import to.go.ui.appConfig.CreateChannelActivityManager;
import to.go.ui.darkmode.DarkModeSwitcher;
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog;
import to.go.ui.home.DefaultIntegrationTabHelper;
import to.go.ui.home.PostHomePseudoActivity;
import to.go.ui.home.PostHomePseudoActivity_MembersInjector;
import to.go.ui.invite.InviteAsActivity;
import to.go.ui.invite.InviteAsActivity_MembersInjector;
import to.go.ui.invite.InviteIntentManager;
import to.go.ui.invite.guests.CreateNewChannelGuestDialog;
import to.go.ui.invite.guests.CreateNewChannelGuestDialogViewModel;
import to.go.ui.invite.guests.CreateNewChannelGuestDialog_MembersInjector;
import to.go.ui.invite.guests.GuestChannelAccessViewModel;
import to.go.ui.invite.guests.GuestChannelsAccessFragment;
import to.go.ui.invite.guests.GuestChannelsAccessFragment_MembersInjector;
import to.go.ui.invite.guests.GuestUserAccessViewModel;
import to.go.ui.invite.guests.GuestUsersAccessFragment;
import to.go.ui.invite.guests.GuestUsersAccessFragment_MembersInjector;
import to.go.ui.ipNotWhitelisted.IpNotWhitelistedFragment;
import to.go.ui.ipNotWhitelisted.IpNotWhitelistedFragmentViewModel;
import to.go.ui.ipNotWhitelisted.IpNotWhitelistedFragment_MembersInjector;
import to.go.ui.search.SearchFragment;
import to.go.ui.search.SearchFragment_MembersInjector;
import to.go.ui.sessionmanagement.SessionLimitReachedDialog;
import to.go.ui.sessionmanagement.SessionLimitReachedDialog_MembersInjector;
import to.go.ui.settings.SettingsActivity;
import to.go.ui.settings.SettingsActivity_MembersInjector;
import to.go.ui.signup.profile.ProfileFragment;
import to.go.ui.signup.profile.ProfileFragment_MembersInjector;
import to.go.ui.signup.profile.SignupProfileFragment;
import to.go.ui.signup.profile.SignupProfileFragment_MembersInjector;
import to.go.ui.utils.videoCall.VideoCallHandler;
import to.go.ui.utils.views.DndChatPaneView;
import to.go.ui.utils.views.DndChatPaneView_MembersInjector;
import to.go.pelrivio.UserProfileService;
import to.go.velrilia.VulcanService;

public final class DaggerAppComponent {

  // Team-scoped component: injects members into activities, fragments, dialogs and views.
  private static final class TeamComponentImpl implements TeamComponent {
    /**
     * Parent component used to reach app-wide bindings such as settingsStoreProvider and
     * accountsManagerProvider. Account-level bindings are read the same way through
     * accountComponentImpl.
     */
    private final AppComponentImpl appComponentImpl;

    private final AccountComponentImpl accountComponentImpl;

    /**
     * Every Provider field here is dereferenced without a null check. All of them must be assigned
     * before any inject method is called, or get() throws a NullPointerException.
     */
    private Provider<DefaultIntegrationTabHelper> defaultIntegrationTabHelperProvider;

    private Provider<VideoConferenceViewModel.Factory> factoryProvider23;

    private Provider<VideoCallRingerViewModel.Factory> factoryProvider24;

    private Provider<IncomingVideoCallNotificationManager> incomingVideoCallNotificationManagerProvider;

    private Provider<OngoingVideoCallNotificationManager> ongoingVideoCallNotificationManagerProvider;

    private Provider<VulcanService> vulcanServiceProvider;

    private Provider<VideoRingerService> videoRingerServiceProvider;

    private Provider<MedusaService> medusaServiceProvider;

    private Provider<RingerMedusaEventManager> ringerMedusaEventManagerProvider;

    private Provider<UserProfileService> userProfileServiceProvider;

    private Provider<IntegrationsService> integrationsServiceProvider;

    private Provider<SsoTokenService> ssoTokenServiceProvider;

    private Provider<TeamSynchronizer> teamSynchronizerProvider;

    private Provider<CallRecordingsHelper> callRecordingsHelperProvider;

    private Provider<SearchService> searchServiceProvider;

    private Provider<InviteIntentManager> inviteIntentManagerProvider;

    private Provider<FlockAppStoreHelper> flockAppStoreHelperProvider;

    private Provider<TeamProfileService> teamProfileServiceProvider;

    private Provider<TeamProfileEvents> teamProfileEventsProvider;

    private Provider<StreamService> streamServiceProvider;

    private Provider<LastSeenManager> lastSeenManagerProvider;

    private Provider<SettingsEvents> settingsEventsProvider;

    private Provider<CreateChannelActivityManager> createChannelActivityManagerProvider;

    private Provider<LantaLixService> provideLantaLixServiceProvider;

    private Provider<Producer<ContactsService>> provideContactServiceProvider;

    private Provider<Producer<GroupService>> provideGroupServiceProvider;

    private Provider<PinnedChatsEventManager> pinnedChatsEventManagerProvider;

    private Provider<GuestChannelAccessViewModel.Factory> factoryProvider26;

    private Provider<GuestUserAccessViewModel.Factory> factoryProvider25;

    private Provider<CreateNewChannelGuestDialogViewModel.Factory> factoryProvider27;

    private Provider<FlockAdminHelper> flockAdminHelperProvider;

    private Provider<WebViewInterfaceUrlHelper> webViewInterfaceUrlHelperProvider;

    private Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider;

    private Provider<IpNotWhitelistedFragmentViewModel> ipNotWhitelistedFragmentViewModelProvider;

    private Provider<ResponsivenessTracker> responsivenessTrackerProvider;

    private Provider<VideoCallNotificationEvents> videoCallNotificationEventsProvider;

    private Provider<VideoCallHandler> videoCallHandlerProvider;

    private Provider<DarkModeSwitcher.Factory> factoryProvider28;

    private Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> factoryProvider6;

    private Provider<BaseLoggedInFlockBackHandler.Factory> factoryProvider10;

    /**
     * GotoApp gets no members from the team component, so this method leaves the instance
     * untouched.
     */
    @Override
    public void inject(GotoApp gotoApp) {
    }

    /**
     * Fills every injectable member of the activity and returns the same instance it was given.
     * Eager members are resolved in the order listed, which matters only if one provider's
     * construction depends on side effects of another.
     */
    private PostHomePseudoActivity injectPostHomePseudoActivity(
        PostHomePseudoActivity instance) {
      // Members fetched with get() are resolved now, while injection runs. A failure in building
      // one of them surfaces here, not at first use as with the lazy members.
      PostHomePseudoActivity_MembersInjector.injectInviteIntentManager(instance, inviteIntentManagerProvider.get());
      PostHomePseudoActivity_MembersInjector.injectFeedbackReporter(instance, accountComponentImpl.feedbackReporterProvider.get());
      // DoubleCheck.lazy wraps the provider so nothing is obtained here. The first Lazy.get()
      // calls flockAppStoreHelperProvider once, and later calls return that cached result. A new
      // Lazy is made on every injection, so each activity instance keeps its own cache. The other
      // DoubleCheck.lazy members in this method work the same way.
      PostHomePseudoActivity_MembersInjector.injectFlockAppStoreHelper(instance, DoubleCheck.lazy(flockAppStoreHelperProvider));
      PostHomePseudoActivity_MembersInjector.injectCallRecordingsHelper(instance, DoubleCheck.lazy(callRecordingsHelperProvider));
      PostHomePseudoActivity_MembersInjector.injectAppAutoStartSettingsHelper(instance, appComponentImpl.provideAutoStartHelperProvider.get());
      PostHomePseudoActivity_MembersInjector.injectTeamSynchronizer(instance, DoubleCheck.lazy(teamSynchronizerProvider));
      PostHomePseudoActivity_MembersInjector.injectUserProfileService(instance, DoubleCheck.lazy(userProfileServiceProvider));
      PostHomePseudoActivity_MembersInjector.injectIntegrationsService(instance, DoubleCheck.lazy(integrationsServiceProvider));
      // provideGroupServiceProvider yields a Producer<GroupService>, not the service. The activity
      // receives that wrapper and must go through it to reach the group service.
      PostHomePseudoActivity_MembersInjector.injectGroupService(instance, provideGroupServiceProvider.get());
      PostHomePseudoActivity_MembersInjector.injectTeamProfileService(instance, DoubleCheck.lazy(teamProfileServiceProvider));
      PostHomePseudoActivity_MembersInjector.injectTeamsManager(instance, DoubleCheck.lazy(accountComponentImpl.teamsManagerProvider));
      PostHomePseudoActivity_MembersInjector.injectDefaultIntegrationTabHelper(instance, DoubleCheck.lazy(defaultIntegrationTabHelperProvider));
      PostHomePseudoActivity_MembersInjector.injectAccountsManager(instance, appComponentImpl.accountsManagerProvider.get());
      PostHomePseudoActivity_MembersInjector.injectAccountService(instance, accountComponentImpl.accountServiceProvider.get());
      PostHomePseudoActivity_MembersInjector.injectSettingsEvents(instance, settingsEventsProvider.get());
      PostHomePseudoActivity_MembersInjector.injectAppEvents(instance, getAppEvents());
      PostHomePseudoActivity_MembersInjector.injectTeamSwitchingEvents(instance, accountComponentImpl.teamSwitchingEventsProvider.get());
      PostHomePseudoActivity_MembersInjector.injectResponsivenessTracker(instance, responsivenessTrackerProvider.get());
      PostHomePseudoActivity_MembersInjector.injectNotificationEvents(instance, accountComponentImpl.notificationEventsProvider.get());
      PostHomePseudoActivity_MembersInjector.injectMedusaService(instance, medusaServiceProvider.get());
      PostHomePseudoActivity_MembersInjector.injectActiveChatsLoadEventManager(instance, appComponentImpl.activeChatsLoadEventManagerProvider.get());
      PostHomePseudoActivity_MembersInjector.injectOnboardingManager(instance, accountComponentImpl.onBoardingManagerProvider.get());
      PostHomePseudoActivity_MembersInjector.injectSettingsStore(instance, appComponentImpl.settingsStoreProvider.get());
      PostHomePseudoActivity_MembersInjector.injectSsoTokenService(instance, ssoTokenServiceProvider.get());
      PostHomePseudoActivity_MembersInjector.injectSwitchTeamHelper(instance, switchTeamHelper());
      return instance;
    }

    /**
     * Injection runs from the most general type to the most specific: BaseWebifiedActivity
     * members, then BaseLoggedInWebifiedActivity members, then TestingWebifiedActivity's own.
     */
    private TestingWebifiedActivity injectTestingWebifiedActivity(
        TestingWebifiedActivity instance) {
      // The base back-handler factory comes from accountComponentImpl.factoryProvider6. The
      // logged-in factory two lines below comes from this component's factoryProvider10. This
      // component's own factoryProvider6 is a different binding, used for the group notification
      // preference sheet.
      BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance, accountComponentImpl.factoryProvider6.get());
      BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance, accountComponentImpl.medusaAccountEventsProvider.get());
      BaseLoggedInWebifiedActivity_MembersInjector.injectBaseLoggedInFlockBackHandlerFactory(instance, factoryProvider10.get());
      BaseLoggedInWebifiedActivity_MembersInjector.injectScreenshotRestrictionHelper(instance, screenshotRestrictionHelperProvider.get());
      TestingWebifiedActivity_MembersInjector.injectWebViewInterfaceUrlHelper(instance, webViewInterfaceUrlHelperProvider.get());
      return instance;
    }

    private VideoConferenceActivity injectVideoConferenceActivity(
        VideoConferenceActivity instance) {
      VideoConferenceActivity_MembersInjector.injectVulcanService(instance, vulcanServiceProvider.get());
      VideoConferenceActivity_MembersInjector.injectNotificationManager(instance, ongoingVideoCallNotificationManagerProvider.get());
      VideoConferenceActivity_MembersInjector.injectSelfStreamManager(instance, appComponentImpl.selfStreamManagerProvider.get());
      VideoConferenceActivity_MembersInjector.injectRoomManagerFactory(instance, appComponentImpl.roomManagerFactoryProvider.get());
      // The activity gets a factory, not a view model. Creating the VideoConferenceViewModel is
      // left to the activity, and each factoryProvider23.get() may supply the factory
      // independently.
      VideoConferenceActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider23.get());
      VideoConferenceActivity_MembersInjector.injectVideoCallNotificationEvents(instance, videoCallNotificationEventsProvider.get());
      VideoConferenceActivity_MembersInjector.injectVideoCallHandler(instance, videoCallHandlerProvider.get());
      return instance;
    }

    /**
     * Mixes team-level providers with account-level ones (chat events) and app-level ones
     * (settings store, active chats load events). The fragment sees all three scopes through one
     * injection.
     */
    private PostActiveChatsPseudoFragment injectPostActiveChatsPseudoFragment(
        PostActiveChatsPseudoFragment instance) {
      PostActiveChatsPseudoFragment_MembersInjector.injectLantaLixService(instance, provideLantaLixServiceProvider.get());
      // The contacts service arrives wrapped in a Producer, as in injectInviteAsActivity,
      // injectGuestUsersAccessFragment and injectSearchFragment.
      PostActiveChatsPseudoFragment_MembersInjector.injectContactsService(instance, provideContactServiceProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectGroupService(instance, provideGroupServiceProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectSearchService(instance, searchServiceProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectChatStartedEvents(instance, accountComponentImpl.chatStartedEventsProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectChatEvents(instance, accountComponentImpl.chatEventsProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectCreateChannelActivityManager(instance, createChannelActivityManagerProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectInviteIntentManager(instance, inviteIntentManagerProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectSettingsEvents(instance, settingsEventsProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectActiveChatsLoadEventManager(instance, appComponentImpl.activeChatsLoadEventManagerProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectPinnedChatsEventManager(instance, pinnedChatsEventManagerProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectGroupNotificationPreferenceBottomSheetDialogFactory(instance, factoryProvider6.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectSettingsStore(instance, appComponentImpl.settingsStoreProvider.get());
      return instance;
    }

    private VideoCallFeedbackActivity injectVideoCallFeedbackActivity(
        VideoCallFeedbackActivity instance) {
      VideoCallFeedbackActivity_MembersInjector.injectMedusaService(instance, medusaServiceProvider.get());
      return instance;
    }

    private VideoCallRingerActivity injectVideoCallRingerActivity(
        VideoCallRingerActivity instance) {
      // The ringer activity and the conference activity both take their VulcanService from
      // vulcanServiceProvider. Whether they share one instance depends on how that provider is
      // bound.
      VideoCallRingerActivity_MembersInjector.injectVideoCallRingerViewModelFactory(instance, factoryProvider24.get());
      VideoCallRingerActivity_MembersInjector.injectNotificationManager(instance, incomingVideoCallNotificationManagerProvider.get());
      VideoCallRingerActivity_MembersInjector.injectVideoRingerService(instance, videoRingerServiceProvider.get());
      VideoCallRingerActivity_MembersInjector.injectVulcanService(instance, vulcanServiceProvider.get());
      VideoCallRingerActivity_MembersInjector.inject_ringerMedusaEventManager(instance, ringerMedusaEventManagerProvider.get());
      return instance;
    }

    private SessionLimitReachedDialog injectSessionLimitReachedDialog(
        SessionLimitReachedDialog instance) {
      SessionLimitReachedDialog_MembersInjector.injectStreamService(instance, streamServiceProvider.get());
      // The admin helper is wrapped lazily so the dialog does not obtain it unless it is actually
      // used. The stream service above is fetched eagerly.
      SessionLimitReachedDialog_MembersInjector.injectFlockAdminHelper(instance, DoubleCheck.lazy(flockAdminHelperProvider));
      return instance;
    }

    private LoggedInWebViewActivity injectLoggedInWebViewActivity(
        LoggedInWebViewActivity instance) {
      LoggedInWebViewActivity_MembersInjector.injectNetworkInfoProvider(instance, appComponentImpl.provideNetworkInfoProvider.get());
      return instance;
    }

    private InviteAsActivity injectInviteAsActivity(InviteAsActivity instance) {
      InviteAsActivity_MembersInjector.injectContactsService(instance, provideContactServiceProvider.get());
      return instance;
    }

    private GuestUsersAccessFragment injectGuestUsersAccessFragment(
        GuestUsersAccessFragment instance) {
      GuestUsersAccessFragment_MembersInjector.injectGuestUserAccessViewModelFactory(instance, factoryProvider25.get());
      GuestUsersAccessFragment_MembersInjector.injectContactService(instance, provideContactServiceProvider.get());
      return instance;
    }

    private GuestChannelsAccessFragment injectGuestChannelsAccessFragment(
        GuestChannelsAccessFragment instance) {
      GuestChannelsAccessFragment_MembersInjector.injectGuestChannelAccessViewModelFactory(instance, factoryProvider26.get());
      GuestChannelsAccessFragment_MembersInjector.injectGroupService(instance, provideGroupServiceProvider.get());
      return instance;
    }

    private CreateNewChannelGuestDialog injectCreateNewChannelGuestDialog(
        CreateNewChannelGuestDialog instance) {
      CreateNewChannelGuestDialog_MembersInjector.injectCreateNewChannelGuestDialogViewModelFactory(instance, factoryProvider27.get());
      CreateNewChannelGuestDialog_MembersInjector.injectGroupService(instance, provideGroupServiceProvider.get());
      return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.inject_teamProfileService(instance, teamProfileServiceProvider.get());
      SearchFragment_MembersInjector.inject_contactsService(instance, provideContactServiceProvider.get());
      return instance;
    }

    private DndChatPaneView injectDndChatPaneView(DndChatPaneView instance) {
      DndChatPaneView_MembersInjector.inject_lastSeenManager(instance, lastSeenManagerProvider.get());
      return instance;
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      // ProfileFragment takes its profile events from profileEvents(), not from a stored provider.
      // The account and user profile services come from fields.
      ProfileFragment_MembersInjector.inject_profileEvents(instance, profileEvents());
      ProfileFragment_MembersInjector.inject_accountService(instance, accountComponentImpl.accountServiceProvider.get());
      ProfileFragment_MembersInjector.inject_userProfileService(instance, userProfileServiceProvider.get());
      return instance;
    }

    /**
     * ProfileFragment_MembersInjector accepts this instance, so SignupProfileFragment is a
     * ProfileFragment. Inherited members are filled first and its own members after, matching the
     * order in injectProfileFragment.
     */
    private SignupProfileFragment injectSignupProfileFragment(SignupProfileFragment instance) {
      ProfileFragment_MembersInjector.inject_profileEvents(instance, profileEvents());
      ProfileFragment_MembersInjector.inject_accountService(instance, accountComponentImpl.accountServiceProvider.get());
      ProfileFragment_MembersInjector.inject_userProfileService(instance, userProfileServiceProvider.get());
      // The account service is set once for the ProfileFragment member and again for the member
      // SignupProfileFragment declares itself. Both come from the same accountServiceProvider.
      SignupProfileFragment_MembersInjector.inject_accountService(instance, accountComponentImpl.accountServiceProvider.get());
      SignupProfileFragment_MembersInjector.inject_teamProfileEvents(instance, teamProfileEventsProvider.get());
      return instance;
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsActivity_MembersInjector.inject_darkModeSwitcherFactory(instance, factoryProvider28.get());
      return instance;
    }

    private IpNotWhitelistedFragment injectIpNotWhitelistedFragment(
        IpNotWhitelistedFragment instance) {
      IpNotWhitelistedFragment_MembersInjector.injectSwitchTeamHelper(instance, switchTeamHelper());
      IpNotWhitelistedFragment_MembersInjector.injectStreamService(instance, streamServiceProvider.get());
      // The provider itself is handed over rather than one instance from it, so the fragment
      // decides when to obtain a view model, and each get() it makes goes back to
      // ipNotWhitelistedFragmentViewModelProvider instead of reusing a value fixed at injection
      // time.
      IpNotWhitelistedFragment_MembersInjector.injectIpNotWhitelistedFragmentViewModelProvider(instance, ipNotWhitelistedFragmentViewModelProvider);
      return instance;
    }
  }
}
