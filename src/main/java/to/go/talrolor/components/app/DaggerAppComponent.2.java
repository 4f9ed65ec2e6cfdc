package to.go.talrolor.components.app;

import EldaRel.Producer;

import javax.inject.Provider;
import olympus.clients.cyclops.client.TeamCyclopsClient;
import to.go.melberio.StreamIdempotentRequest;
import to.go.melberio.StreamService;
import to.go.talrolor.SyncAwareRequest;
import to.go.talrolor.TeamSynchronizer;
import to.go.talrolor.analytics.TeamEventReporter;
import to.go.talrolor.analytics.uiAnalytics.InviteEvents;
import to.go.talrolor.analytics.uiAnalytics.MessageActionEvents;
import to.go.talrolor.analytics.uiAnalytics.ProfileEvents;
import to.go.talrolor.analytics.uiAnalytics.ReplyEvents;
import to.go.talrolor.analytics.uiAnalytics.SettingsEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamProfileEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamPurposeEvents;
import to.go.talrolor.analytics.uiAnalytics.VoiceNoteEvents;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.components.team.modules.NotifiersModule;
import to.go.talrolor.components.team.modules.ServiceModule;
import to.go.talrolor.components.team.modules.TeamModule;
import to.go.talrolor.customFields.UICustomFieldsProvider;
import to.go.talrolor.glide.SignedUrlProvider;
import to.go.talrolor.lastSeen.SelfStatusManager;
import to.go.talrolor.notifications.message.SingleConversationBundledNotificationContent_Factory;
import to.go.talrolor.notifications.message.SingleConversationNotificationContent_Factory;
import to.go.talrolor.notifications.special.SpecialNotificationContent_Factory;
import to.go.talrolor.notifications.special.SpecialNotificationEventsManager;
import to.go.talrolor.notifications.special.SpecialNotificationManager;
import to.go.talrolor.share.SharedMediaUtil;
import to.go.talrolor.ssotoken.SsoTokenService;
import to.go.talrolor.ssotoken.SsoTokenStore;
import to.go.talrolor.twilio.notifications.VideoCallNotificationEvents;
import to.go.talrolor.twilio.ringer.RingerMedusaEventManager;
import to.go.talrolor.twilio.ringer.VideoRingerService;
import to.go.talrolor.twilio.viewModel.VideoCallRingerViewModel_Factory;
import to.go.talrolor.twilio.viewModel.VideoConferenceViewModel_Factory;
import to.go.talrolor.web.WebViewInterfaceUrlHelper;
import to.go.talrolor.web.flockback.methods.TeamUserGroupsMethodHandler;
import to.go.talrolor.web.flockback.methods.search.SearchMethodHandler;
import to.go.talrolor.web.flockback.methods.searchChannelMembers.SearchChannelMembersMethodHandler;
import to.go.talrolor.web.flockback.methods.searchContacts.SearchContactsMethodHandler;
import to.go.talrolor.web.flockback.methods.teamInfo.TeamInfoMethodHandler;
import to.go.zentarel.ContactsService;
import to.go.dorsarex.TransportService;
import to.go.pellevio.service.GroupService;
import to.go.ralmeno.SearchActionManager;
import to.go.ralmeno.SearchService;
import to.go.ralmeno.store.SearchStore;
import to.go.elrivik.StickerService_Factory;
import to.go.talbenor.TeamProfileService;
import to.go.ui.ScreenshotRestrictionHelper;
import to.go.ui.SwitchTeamHelper;
import to.go.ui.VoiceRecorder.VoiceMessageRecorder_Factory;
import to.go.ui.chatpane.mentions.MentionsHelper;
import to.go.ui.chatpane.viewModels.ReplyViewModel;
import to.go.ui.chatpane.viewModels.VoiceMessageActionListener;
import to.go.ui.search.SearchItemsProvider;
import to.go.ui.utils.videoCall.VideoCallHandler;
import to.go.pelrivio.UserProfileService;
import to.go.velrilia.VulcanService;
import to.go.velrilia.client.VulcanClient;

// This file is an excerpt of the DaggerAppComponent class. It covers the nested TeamComponentImpl,
// which holds team-scoped providers and builds the event, view-model and helper objects for a team.
// It uses these members, declared elsewhere in the class:
//   private void initialize(TeamModule module, ServiceModule module1, NotifiersModule module2)
//   private void initialize2(TeamModule module, ServiceModule module1, NotifiersModule module2)
//   private void initialize3(TeamModule module, ServiceModule module1, NotifiersModule module2)
//   private static final class AppComponentImpl implements AppComponent
//   private static final class AccountComponentImpl implements AccountComponent
public final class DaggerAppComponent {
  /**
   * Team-level component. It keeps links to its app and account parents so that team objects can
   * draw on wider-scoped bindings. The methods below build a new object on every call and never
   * cache it.
   */
  private static final class TeamComponentImpl implements TeamComponent {
    private final AppComponentImpl appComponentImpl;

    private final AccountComponentImpl accountComponentImpl;

    /**
     * A field initializer runs before the constructor body, so this self-reference is already set
     * when the initialize calls below run.
     */
    private final TeamComponentImpl teamComponentImpl = this;

    private Provider<TransportService> transportServiceProvider;

    private Provider<SearchStore> searchStoreProvider;

    private Provider<SearchActionManager> searchActionManagerProvider;

    private Provider<SearchMethodHandler> searchMethodHandlerProvider;

    private Provider<StreamIdempotentRequest> streamIdempotentRequestProvider;

    private Provider<StreamService> streamServiceProvider;

    private Provider<VulcanClient> vulcanClientProvider;

    private Provider<VulcanService> vulcanServiceProvider;

    private Provider<SyncAwareRequest> syncAwareRequestProvider;

    private Provider<TeamProfileEvents> teamProfileEventsProvider;

    private Provider<TeamPurposeEvents> teamPurposeEventsProvider;

    private Provider<TeamSynchronizer> teamSynchronizerProvider;

    private Provider<UserProfileService> userProfileServiceProvider;

    private Provider<Producer<ContactsService>> provideContactServiceProvider;

    private Provider<Producer<GroupService>> provideGroupServiceProvider;

    private Provider<SearchItemsProvider> searchItemsProvider;

    private Provider<SharedMediaUtil> sharedMediaUtilProvider;

    private Provider<TeamProfileService> teamProfileServiceProvider;

    private Provider<SignedUrlProvider> signedUrlProvider;

    private Provider<SearchService> searchServiceProvider;

    private Provider<WebViewInterfaceUrlHelper> webViewInterfaceUrlHelperProvider;

    private Provider<SearchChannelMembersMethodHandler> searchChannelMembersMethodHandlerProvider;

    private Provider<SearchContactsMethodHandler> searchContactsMethodHandlerProvider;

    private Provider<TeamUserGroupsMethodHandler> teamUserGroupsMethodHandlerProvider;

    private Provider<TeamInfoMethodHandler> teamInfoMethodHandlerProvider;

    private Provider<SsoTokenStore> ssoTokenStoreProvider;

    private Provider<SsoTokenService> ssoTokenServiceProvider;

    private Provider<TeamCyclopsClient> teamCyclopsClientProvider;

    private Provider<RingerMedusaEventManager> ringerMedusaEventManagerProvider;

    private Provider<VoiceMessageActionListener> voiceMessageActionListenerProvider;

    private Provider<TeamComponent> teamComponentProvider;

    private Provider<VideoCallHandler> videoCallHandlerProvider;

    private Provider<VideoRingerService> videoRingerServiceProvider;

    private Provider<SelfStatusManager> selfStatusManagerProvider;

    private Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider;

    private Provider<VoiceNoteEvents> voiceNoteEventsProvider;

    private StickerService_Factory stickerServiceProvider;

    private SingleConversationNotificationContent_Factory singleConversationNotificationContentProvider;

    private SingleConversationBundledNotificationContent_Factory singleConversationBundledNotificationContentProvider;

    private SpecialNotificationContent_Factory specialNotificationContentProvider;

    private Provider<SpecialNotificationEventsManager> specialNotificationEventsManagerProvider;

    private Provider<SpecialNotificationManager> specialNotificationManagerProvider;

    private Provider<VideoCallNotificationEvents> videoCallNotificationEventsProvider;

    private Provider<UICustomFieldsProvider> uICustomFieldsProvider;

    private Provider<TeamEventReporter> teamEventReporterProvider;

    private Provider<SettingsEvents> settingsEventsProvider;

    private VoiceMessageRecorder_Factory voiceMessageRecorderProvider;

    private VideoCallRingerViewModel_Factory videoCallRingerViewModelProvider;

    private VideoConferenceViewModel_Factory videoConferenceViewModelProvider;

    private TeamComponentImpl(AppComponentImpl appComponentImpl,
        AccountComponentImpl accountComponentImpl, TeamModule teamModuleParam,
        ServiceModule serviceModuleParam, NotifiersModule notifiersModuleParam) {
      // Both parent links are final and set before any initialize call, so code that runs during
      // initialization finds them non-null.
      this.appComponentImpl = appComponentImpl;
      this.accountComponentImpl = accountComponentImpl;
      // The Provider fields start out null, and the methods below call get() on them. Calling any
      // of those methods before the constructor has finished would throw a NullPointerException.
      initialize(teamModuleParam, serviceModuleParam, notifiersModuleParam);
      initialize2(teamModuleParam, serviceModuleParam, notifiersModuleParam);
      initialize3(teamModuleParam, serviceModuleParam, notifiersModuleParam);

    }

    /**
     * Every call creates a new InviteEvents. Whether the reporter it receives is shared depends on
     * how teamEventReporterProvider is bound.
     */
    private InviteEvents inviteEvents() {
      return new InviteEvents(teamEventReporterProvider.get());
    }

    /**
     * Unlike the other event objects here, this one reports through the account's UI tracker
     * rather than the team event reporter. Profile events are therefore not tied to this team's
     * reporter.
     */
    private ProfileEvents profileEvents() {
      return new ProfileEvents(accountComponentImpl.uITracker());
    }

    private ReplyEvents replyEvents() {
      return new ReplyEvents(teamEventReporterProvider.get());
    }

    private MessageActionEvents messageActionEvents() {
      return new MessageActionEvents(teamEventReporterProvider.get());
    }

    /**
     * Each view model gets its own new ReplyEvents instance, so two ReplyViewModels never share
     * one.
     */
    private ReplyViewModel replyViewModel() {
      return new ReplyViewModel(replyEvents());
    }

    /**
     * The contact and group providers yield Producer wrappers, not the services themselves.
     * Building a MentionsHelper therefore does not obtain ContactsService or GroupService. The JID
     * parser comes from app scope, so all teams use the same binding.
     */
    private MentionsHelper mentionsHelper() {
      return new MentionsHelper(userProfileServiceProvider.get(), provideContactServiceProvider.get(), provideGroupServiceProvider.get(), appComponentImpl.provideJidParserProvider.get());
    }

    /**
     * This helper draws only on account-scoped and app-scoped objects. Teams manager, account
     * service, switching events and accounts manager come from the parents, so it does not depend
     * on this team's state even though this team builds it.
     */
    private SwitchTeamHelper switchTeamHelper() {
      return new SwitchTeamHelper(accountComponentImpl.teamsManagerProvider.get(), accountComponentImpl.accountServiceProvider.get(), accountComponentImpl.teamSwitchingEventsProvider.get(), appComponentImpl.accountsManagerProvider.get());
    }


  }
}
