package to.go.talrolor.components.app;

import EldaRel.Producer;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import to.go.talrolor.analytics.uiAnalytics.GroupEvents;
import to.go.talrolor.analytics.uiAnalytics.SettingsEvents;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.customFields.CustomFieldWebViewActivity;
import to.go.talrolor.customFields.CustomFieldWebViewActivity_MembersInjector;
import to.go.talrolor.customFields.UICustomFieldsProvider;
import to.go.talrolor.medusa.MedusaService;
import to.go.talrolor.notifications.message.IncomingMessagesNotificationState;
import to.go.talrolor.share.SharedMediaUtil;
import to.go.talrolor.web.BaseLoggedInWebifiedActivity;
import to.go.talrolor.web.BaseLoggedInWebifiedActivity_MembersInjector;
import to.go.talrolor.web.BaseWebifiedActivity_MembersInjector;
import to.go.talrolor.web.WebViewInterfaceUrlHelper;
import to.go.talrolor.web.flockback.BaseLoggedInFlockBackHandler;
import to.go.talrolor.web.flockback.IntegrationFlockBackHandler;
import to.go.zentarel.ContactsService;
import to.go.selsabex.MultiChipsAutoCompleteTextView;
import to.go.selsabex.MultiChipsAutoCompleteTextView_MembersInjector;
import to.go.pellevio.service.GroupService;
import to.go.calbenex.IntegrationsService;
import to.go.ralnotia.upload.PhoneBookSyncer;
import to.go.ralmeno.SearchService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.BaseChatComposeInputFragment;
import to.go.ui.BaseChatComposeInputFragment_MembersInjector;
import to.go.ui.BaseChatInputFragment;
import to.go.ui.BaseChatInputFragment_MembersInjector;
import to.go.ui.PostAppEntryPointPseudoActivity;
import to.go.ui.PostAppEntryPointPseudoActivity_MembersInjector;
import to.go.ui.ScreenshotRestrictionHelper;
import to.go.ui.VoiceRecorder.VoiceMessageRecorder;
import to.go.ui.appAutoStart.AppAutoStartActivity;
import to.go.ui.appAutoStart.AppAutoStartActivity_MembersInjector;
import to.go.ui.appAutoStart.AppAutoStartViewModel;
import to.go.ui.appConfig.CreateChannelActivityManager;
import to.go.ui.chatpane.events.ChannelMentionEventManager;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.chatpane.views.TextMessageView_MembersInjector;
import to.go.ui.contacts.ContactsFragment;
import to.go.ui.contacts.ContactsFragment_MembersInjector;
import to.go.ui.groups.GroupSetDescriptionActivity;
import to.go.ui.groups.GroupSetDescriptionActivity_MembersInjector;
import to.go.ui.groups.create.AddGroupAffiliatesFragment;
import to.go.ui.groups.create.AddGroupAffiliatesFragment_MembersInjector;
import to.go.ui.groups.create.CreateGroupActivity;
import to.go.ui.groups.create.CreateGroupActivity_MembersInjector;
import to.go.ui.home.ProfileActivity;
import to.go.ui.home.ProfileActivity_MembersInjector;
import to.go.ui.home.ProfileFragmentImpl;
import to.go.ui.home.ProfileFragmentImpl_MembersInjector;
import to.go.ui.integrations.IntegrationWebviewFragment;
import to.go.ui.integrations.IntegrationWebviewFragment_MembersInjector;
import to.go.ui.invite.InviteActivity_MembersInjector;
import to.go.ui.invite.InviteIntentManager;
import to.go.ui.invite.InviteViewModel;
import to.go.ui.invite.guests.InviteGuestUsersFragment;
import to.go.ui.invite.guests.InviteGuestUsersFragment_MembersInjector;
import to.go.ui.newchat.ForwardActivity;
import to.go.ui.newchat.ForwardActivity_MembersInjector;
import to.go.ui.newchat.StartConversationActivity;
import to.go.ui.newchat.StartConversationActivity_MembersInjector;
import to.go.ui.quickReply.QuickReplyActivity;
import to.go.ui.quickReply.QuickReplyActivity_MembersInjector;
import to.go.ui.quickReply.QuickReplyService;
import to.go.ui.search.CustomSearchViewModel;
import to.go.ui.search.CustomSearchViewModel_MembersInjector;
import to.go.ui.search.SearchActivity;
import to.go.ui.search.SearchActivity_MembersInjector;
import to.go.ui.settings.SettingsFragment;
import to.go.ui.settings.SettingsFragment_MembersInjector;
import to.go.ui.signup.invite.SignupInviteActivity;
import to.go.ui.signup.invite.SignupInviteActivity_MembersInjector;
import to.go.ui.signup.profile.ProfileFragment_MembersInjector;
import to.go.ui.signup.shareInviteLink.ShareTeamInviteLinkBaseActivity_MembersInjector;
import to.go.ui.utils.videoCall.VideoCallHandler;
import to.go.pelrivio.UserProfileService;

public final class DaggerAppComponent {

    /**
     * Team-level injector that fills the fields of screens, fragments and views belonging to one
     * team. Bindings shared more widely come from the two parent components below; everything else
     * comes from this class's own provider fields.
     */
    private static final class TeamComponentImpl implements TeamComponent {

        /**
         * The provider fields are not final and get no value here, so they must all be assigned
         * before any inject method runs. Every inject method dereferences them, and a null field
         * fails there.
         */
        private Provider<ChannelMentionEventManager> channelMentionEventManagerProvider;

        private Provider<CreateChannelActivityManager> createChannelActivityManagerProvider;

        private Provider<BaseLoggedInFlockBackHandler.Factory> factoryProvider10;

        private Provider<VoiceMessageRecorder.Factory> factoryProvider11;

        private Provider<InviteViewModel.Factory> factoryProvider17;

        private Provider<IntegrationFlockBackHandler.Factory> factoryProvider21;

        private Provider<AppAutoStartViewModel.Factory> factoryProvider22;

        private Provider<GroupEvents> groupEventsProvider;

        private Provider<IncomingMessagesNotificationState> incomingMessagesNotificationStateProvider;

        private Provider<IntegrationsService> integrationsServiceProvider;

        private Provider<InviteIntentManager> inviteIntentManagerProvider;

        private Provider<MedusaService> medusaServiceProvider;

        private Provider<PhoneBookSyncer> phoneBookSyncerProvider;

        private Provider<Producer<ContactsService>> provideContactServiceProvider;

        private Provider<Producer<GroupService>> provideGroupServiceProvider;

        private Provider<QuickReplyService> quickReplyServiceProvider;

        private Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider;

        private Provider<SearchService> searchServiceProvider;

        private Provider<SettingsEvents> settingsEventsProvider;

        private Provider<SharedMediaUtil> sharedMediaUtilProvider;

        private Provider<TeamProfileService> teamProfileServiceProvider;

        private Provider<UICustomFieldsProvider> uICustomFieldsProvider;

        private Provider<UserProfileService> userProfileServiceProvider;

        private Provider<VideoCallHandler> videoCallHandlerProvider;

        private Provider<WebViewInterfaceUrlHelper> webViewInterfaceUrlHelperProvider;

        /**
         * Parent scope used for application-wide bindings such as the accounts manager, settings
         * store and app domain.
         */
        private final AppComponentImpl appComponentImpl;

        /**
         * Parent scope used for account-wide bindings such as the teams and onboarding managers
         * and the event trackers.
         */
        private final AccountComponentImpl accountComponentImpl;

        /**
         * Fields are set from the most basic class down: ShareTeamInviteLinkBaseActivity first,
         * then InviteActivity, then SignupInviteActivity. Keep that order when adding members, so
         * a subclass's own fields are written after the ones it inherits.
         */
        private SignupInviteActivity injectSignupInviteActivity(
            SignupInviteActivity instance) {
            // The onboarding manager is injected twice, once here for the base class and again
            // further down for SignupInviteActivity. Each call asks the same provider separately,
            // so whether both fields hold one instance depends on that provider's scope.
            ShareTeamInviteLinkBaseActivity_MembersInjector.inject_onBoardingManager(instance,
                    accountComponentImpl.onBoardingManagerProvider.get());

            ShareTeamInviteLinkBaseActivity_MembersInjector.inject_teamsManager(instance,
                    accountComponentImpl.teamsManagerProvider.get());

            InviteActivity_MembersInjector.inject_inviteViewModelFactory(instance,
                    factoryProvider17.get());

            InviteActivity_MembersInjector.inject_teamSwitchingEvents(instance,
                    accountComponentImpl.teamSwitchingEventsProvider.get());

            InviteActivity_MembersInjector.inject_notificationEvents(instance,
                    accountComponentImpl.notificationEventsProvider.get());

            InviteActivity_MembersInjector.inject_inviteEvents(instance, inviteEvents());
            InviteActivity_MembersInjector.inject_phoneBookSyncer(instance, phoneBookSyncerProvider.get());

            InviteActivity_MembersInjector.inject_inviteIntentManager(instance,
                    inviteIntentManagerProvider.get());

            InviteActivity_MembersInjector.inject_screenshotRestrictionHelper(instance,
                    screenshotRestrictionHelperProvider.get());

            SignupInviteActivity_MembersInjector.inject_onBoardingManager(instance,
                    accountComponentImpl.onBoardingManagerProvider.get());

            SignupInviteActivity_MembersInjector.inject_phoneBookSyncer(instance,
                    phoneBookSyncerProvider.get());

            SignupInviteActivity_MembersInjector.inject_accountsManager(instance,
                    appComponentImpl.accountsManagerProvider.get());

            // The provider yields a Producer of ContactsService rather than the service itself.
            // The activity receives the Producer and resolves the service when it uses it.
            SignupInviteActivity_MembersInjector.inject_contactsService(instance,
                    provideContactServiceProvider.get());

            // The same instance that came in is returned, filled in place, so callers can chain on
            // it.
            return instance;
        }

        private ProfileActivity injectProfileActivity(ProfileActivity instance) {
            ProfileActivity_MembersInjector.inject_teamProfileService(instance,
                    teamProfileServiceProvider.get());

            return instance;
        }

        /**
         * Every field here except the teams manager is resolved eagerly, at injection time.
         */
        private ForwardActivity injectForwardActivity(ForwardActivity instance) {
            ForwardActivity_MembersInjector.inject_accountsManager(instance,
                    appComponentImpl.accountsManagerProvider.get());

            // Wrapped in a Lazy, so the teams manager is not requested when the activity is
            // injected. The provider's get() runs on the first call to the Lazy's get(), and that
            // first result is cached for all later calls on the same wrapper.
            ForwardActivity_MembersInjector.inject_teamsManager(instance,
                    DoubleCheck.lazy(accountComponentImpl.teamsManagerProvider));

            ForwardActivity_MembersInjector.inject_teamSwitchingEvents(instance,
                    accountComponentImpl.teamSwitchingEventsProvider.get());

            ForwardActivity_MembersInjector.inject_contactsService(instance,
                    provideContactServiceProvider.get());

            ForwardActivity_MembersInjector.inject_inviteIntentManager(instance,
                    inviteIntentManagerProvider.get());

            // The group service also arrives as a Producer, the same way as the contacts service.
            ForwardActivity_MembersInjector.inject_groupService(instance, provideGroupServiceProvider.get());
            ForwardActivity_MembersInjector.inject_sharedMediaUtil(instance, sharedMediaUtilProvider.get());

            ForwardActivity_MembersInjector.inject_settingsStore(instance,
                    appComponentImpl.settingsStoreProvider.get());

            return instance;
        }

        private QuickReplyActivity injectQuickReplyActivity(QuickReplyActivity instance) {
            QuickReplyActivity_MembersInjector.inject_quickReplyService(instance,
                    quickReplyServiceProvider.get());

            return instance;
        }

        /**
         * Each get() here runs during injection. A provider that throws therefore aborts injection
         * and leaves the earlier fields set and the later ones unset.
         */
        private SearchActivity injectSearchActivity(SearchActivity instance) {
            SearchActivity_MembersInjector.inject_inviteEvents(instance, inviteEvents());

            SearchActivity_MembersInjector.inject_chatStartedEvents(instance,
                    accountComponentImpl.chatStartedEventsProvider.get());

            SearchActivity_MembersInjector.inject_groupService(instance,
                    provideGroupServiceProvider.get());

            SearchActivity_MembersInjector.inject_appEvents(instance, getAppEvents());

            SearchActivity_MembersInjector.inject_createChannelActivityManager(instance,
                    createChannelActivityManagerProvider.get());

            SearchActivity_MembersInjector.inject_phoneBookSyncer(instance, phoneBookSyncerProvider.get());

            SearchActivity_MembersInjector.inject_contactsService(instance,
                    provideContactServiceProvider.get());

            SearchActivity_MembersInjector.inject_medusaService(instance, medusaServiceProvider.get());

            SearchActivity_MembersInjector.inject_inviteIntentManager(instance,
                    inviteIntentManagerProvider.get());

            SearchActivity_MembersInjector.inject_searchService(instance, searchServiceProvider.get());

            return instance;
        }

        /**
         * This is a view rather than an activity. It needs this component passed to it explicitly,
         * because it has no lifecycle of its own to hook into.
         */
        private MultiChipsAutoCompleteTextView injectMultiChipsAutoCompleteTextView(
            MultiChipsAutoCompleteTextView instance) {
            MultiChipsAutoCompleteTextView_MembersInjector.inject_inviteEvents(instance, inviteEvents());
            MultiChipsAutoCompleteTextView_MembersInjector.inject_contactsService(instance,
                    provideContactServiceProvider.get());

            MultiChipsAutoCompleteTextView_MembersInjector.inject_appDomain(instance,
                    appComponentImpl.provideAppDomainProvider.get());

            return instance;
        }

        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragment_MembersInjector.inject_settingsEvents(instance,
                    settingsEventsProvider.get());

            SettingsFragment_MembersInjector.inject_settingsStore(instance,
                    appComponentImpl.settingsStoreProvider.get());

            return instance;
        }

        private CreateGroupActivity injectCreateGroupActivity(CreateGroupActivity instance) {
            CreateGroupActivity_MembersInjector.inject_groupEvents(instance,
                    groupEventsProvider.get());

            return instance;
        }

        private StartConversationActivity injectStartConversationActivity(
            StartConversationActivity instance) {
            StartConversationActivity_MembersInjector.inject_groupEvents(instance,
                    groupEventsProvider.get());

            StartConversationActivity_MembersInjector.inject_chatStartedEvents(instance,
                    accountComponentImpl.chatStartedEventsProvider.get());

            StartConversationActivity_MembersInjector.inject_contactsService(instance,
                    provideContactServiceProvider.get());

            StartConversationActivity_MembersInjector.inject_inviteIntentManager(instance,
                    inviteIntentManagerProvider.get());

            return instance;
        }

        private ContactsFragment injectContactsFragment(ContactsFragment instance) {
            ContactsFragment_MembersInjector.inject_chatStartedEvents(instance,
                    accountComponentImpl.chatStartedEventsProvider.get());

            ContactsFragment_MembersInjector.inject_inviteIntentManager(instance,
                    inviteIntentManagerProvider.get());

            ContactsFragment_MembersInjector.inject_contactsService(instance,
                    provideContactServiceProvider.get());

            return instance;
        }

        /**
         * Sets only the fields declared on BaseChatInputFragment. Subclasses with fields of their
         * own need their own inject method, and that method must repeat these four calls.
         */
        private BaseChatInputFragment injectBaseChatInputFragment(
            BaseChatInputFragment instance) {
            BaseChatInputFragment_MembersInjector.inject_contactsService(instance,
                    provideContactServiceProvider.get());

            BaseChatInputFragment_MembersInjector.inject_groupService(instance,
                    provideGroupServiceProvider.get());

            BaseChatInputFragment_MembersInjector.inject_channelMentionEventManager(instance,
                    channelMentionEventManagerProvider.get());

            BaseChatInputFragment_MembersInjector.inject_emoticonEvents(instance,
                    accountComponentImpl.emoticonEventsProvider.get());

            return instance;
        }

        /**
         * Repeats the four BaseChatInputFragment injections first, then adds the voice-note fields
         * declared on this subclass. Any member added to BaseChatInputFragment has to be added
         * both here and in injectBaseChatInputFragment.
         */
        private BaseChatComposeInputFragment injectBaseChatComposeInputFragment(
            BaseChatComposeInputFragment instance) {
            BaseChatInputFragment_MembersInjector.inject_contactsService(instance,
                    provideContactServiceProvider.get());

            BaseChatInputFragment_MembersInjector.inject_groupService(instance,
                    provideGroupServiceProvider.get());

            BaseChatInputFragment_MembersInjector.inject_channelMentionEventManager(instance,
                    channelMentionEventManagerProvider.get());

            BaseChatInputFragment_MembersInjector.inject_emoticonEvents(instance,
                    accountComponentImpl.emoticonEventsProvider.get());

            BaseChatComposeInputFragment_MembersInjector.inject_voiceNoteEvents(instance,
                    getVoiceNoteEvents());

            // This is a factory rather than a recorder, so the fragment creates recorder instances
            // itself as it needs them.
            BaseChatComposeInputFragment_MembersInjector.inject_voiceMessageRecorderFactory(instance,
                    factoryProvider11.get());

            return instance;
        }

        private GroupSetDescriptionActivity injectGroupSetDescriptionActivity(
            GroupSetDescriptionActivity instance) {
            GroupSetDescriptionActivity_MembersInjector.inject_groupService(instance,
                    provideGroupServiceProvider.get());

            return instance;
        }

        /**
         * The user profile service goes into two fields: one declared on the ProfileFragment base
         * and one on ProfileFragmentImpl. Both are filled from separate get() calls on one
         * provider, so they share an instance only if that provider is scoped.
         */
        private ProfileFragmentImpl injectProfileFragmentImpl(ProfileFragmentImpl instance) {
            // The base-class fields are set before the subclass field below.
            ProfileFragment_MembersInjector.inject_profileEvents(instance, profileEvents());
            ProfileFragment_MembersInjector.inject_accountService(instance,
                    accountComponentImpl.accountServiceProvider.get());

            ProfileFragment_MembersInjector.inject_userProfileService(instance,
                    userProfileServiceProvider.get());

            ProfileFragmentImpl_MembersInjector.inject_userProfileService(instance,
                    userProfileServiceProvider.get());

            return instance;
        }

        private TextMessageView injectTextMessageView(TextMessageView instance) {
            TextMessageView_MembersInjector.inject_mentionsHelper(instance, mentionsHelper());
            TextMessageView_MembersInjector.inject_channelMentionEventManager(instance,
                    channelMentionEventManagerProvider.get());

            TextMessageView_MembersInjector.inject_teamProfileService(instance,
                    teamProfileServiceProvider.get());

            TextMessageView_MembersInjector.inject_groupService(instance,
                    provideGroupServiceProvider.get());

            TextMessageView_MembersInjector.inject_videoCallHandler(instance,
                    videoCallHandlerProvider.get());

            return instance;
        }

        /**
         * Chain order: BaseWebifiedActivity, then BaseLoggedInWebifiedActivity, then
         * CustomFieldWebViewActivity. The first four calls are identical to
         * injectBaseLoggedInWebifiedActivity, so a change to either base class must be made in
         * both methods.
         */
        private CustomFieldWebViewActivity injectCustomFieldWebViewActivity(
            CustomFieldWebViewActivity instance) {
            // The plain flock-back handler factory comes from the account scope, while the
            // logged-in variant below comes from this team scope. Both are injected, each into its
            // own base-class field.
            BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance,
                    accountComponentImpl.factoryProvider6.get());

            BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance,
                    accountComponentImpl.medusaAccountEventsProvider.get());

            BaseLoggedInWebifiedActivity_MembersInjector.injectBaseLoggedInFlockBackHandlerFactory(instance,
                    factoryProvider10.get());

            BaseLoggedInWebifiedActivity_MembersInjector.injectScreenshotRestrictionHelper(instance,
                    screenshotRestrictionHelperProvider.get());

            CustomFieldWebViewActivity_MembersInjector.inject_webViewInterfaceUrlHelper(instance,
                    webViewInterfaceUrlHelperProvider.get());

            CustomFieldWebViewActivity_MembersInjector.inject_onBoardingManager(instance,
                    accountComponentImpl.onBoardingManagerProvider.get());

            CustomFieldWebViewActivity_MembersInjector.inject_teamProfileService(instance,
                    teamProfileServiceProvider.get());

            CustomFieldWebViewActivity_MembersInjector.inject_accountService(instance,
                    accountComponentImpl.accountServiceProvider.get());

            return instance;
        }

        /**
         * Only the integration-specific flock-back factory is injected here. This fragment
         * receives neither the generic nor the logged-in handler factory.
         */
        private IntegrationWebviewFragment injectIntegrationWebviewFragment(
            IntegrationWebviewFragment instance) {
            IntegrationWebviewFragment_MembersInjector.inject_integrationService(instance,
                    integrationsServiceProvider.get());

            IntegrationWebviewFragment_MembersInjector.inject_integrationFlockBackHandlerFactory(instance,
                    factoryProvider21.get());

            IntegrationWebviewFragment_MembersInjector.inject_medusaAccountEvents(instance,
                    accountComponentImpl.medusaAccountEventsProvider.get());

            return instance;
        }

        private AppAutoStartActivity injectAppAutoStartActivity(AppAutoStartActivity instance) {
            // The auto-start helper is an app-wide binding, while the view-model factory is
            // team-scoped.
            AppAutoStartActivity_MembersInjector.injectAppAutoStartSettingsHelper(instance,
                    appComponentImpl.provideAutoStartHelperProvider.get());

            AppAutoStartActivity_MembersInjector.injectAppAutoStartViewModelFactory(instance,
                    factoryProvider22.get());

            return instance;
        }

        /**
         * Used for logged-in webified activities that declare no extra injectable fields.
         * Subclasses that do declare some need a method of their own, as
         * CustomFieldWebViewActivity has.
         */
        private BaseLoggedInWebifiedActivity injectBaseLoggedInWebifiedActivity(
            BaseLoggedInWebifiedActivity instance) {
            BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance,
                    accountComponentImpl.factoryProvider6.get());

            BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance,
                    accountComponentImpl.medusaAccountEventsProvider.get());

            BaseLoggedInWebifiedActivity_MembersInjector.injectBaseLoggedInFlockBackHandlerFactory(instance,
                    factoryProvider10.get());

            BaseLoggedInWebifiedActivity_MembersInjector.injectScreenshotRestrictionHelper(instance,
                    screenshotRestrictionHelperProvider.get());

            return instance;
        }

        private InviteGuestUsersFragment injectInviteGuestUsersFragment(
            InviteGuestUsersFragment instance) {
            InviteGuestUsersFragment_MembersInjector.injectContactsService(instance,
                    provideContactServiceProvider.get());

            return instance;
        }

        private AddGroupAffiliatesFragment injectAddGroupAffiliatesFragment(
            AddGroupAffiliatesFragment instance) {
            AddGroupAffiliatesFragment_MembersInjector.inject_contactsService(instance,
                    provideContactServiceProvider.get());

            AddGroupAffiliatesFragment_MembersInjector.inject_inviteIntentManager(instance,
                    inviteIntentManagerProvider.get());

            return instance;
        }

        /**
         * Both fields come from team-scoped providers, so this entry point can be injected only
         * once a team component exists.
         */
        private PostAppEntryPointPseudoActivity injectPostAppEntryPointPseudoActivity(
            PostAppEntryPointPseudoActivity instance) {
            PostAppEntryPointPseudoActivity_MembersInjector.injectIncomingMessagesNotificationState(instance,
                    incomingMessagesNotificationStateProvider.get());

            PostAppEntryPointPseudoActivity_MembersInjector.injectMedusaService(instance,
                    medusaServiceProvider.get());

            return instance;
        }

        /**
         * A view model injected through members rather than by its constructor. Only the
         * custom-fields provider is set; all other state is left to the view model itself.
         */
        private CustomSearchViewModel injectCustomSearchViewModel(CustomSearchViewModel instance) {
            CustomSearchViewModel_MembersInjector.inject_uiCustomFieldsProvider(instance,
                    uICustomFieldsProvider.get());

            return instance;
        }
    }

}
