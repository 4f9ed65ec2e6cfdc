package to.go.talrolor.components.app;

import EldaRel.Producer;

import javax.inject.Provider;
import to.go.garroLia.ActiveChatsService;
import to.go.talrolor.PinnedChatsEventManager;
import to.go.talrolor.TeamSynchronizer;
import to.go.talrolor.analytics.uiAnalytics.GroupEvents;
import to.go.talrolor.analytics.uiAnalytics.SettingsEvents;
import to.go.talrolor.channels.ChannelErrorDialogUtil;
import to.go.talrolor.channels.CreateChannelWebViewActivity;
import to.go.talrolor.channels.CreateChannelWebViewActivity_MembersInjector;
import to.go.talrolor.channels.EditChannelRestrictionWebViewActivity;
import to.go.talrolor.channels.EditChannelRestrictionWebViewActivity_MembersInjector;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.config.AppConfig_GetTwilioAppIdFactory;
import to.go.talrolor.customFields.UICustomFieldsProvider;
import to.go.talrolor.lastSeen.SelfStatusManager;
import to.go.talrolor.medusa.MedusaService;
import to.go.talrolor.utils.FlockAppStoreHelper;
import to.go.talrolor.web.BaseLoggedInWebifiedActivity_MembersInjector;
import to.go.talrolor.web.BaseWebifiedActivity_MembersInjector;
import to.go.talrolor.web.WebViewInterfaceUrlHelper;
import to.go.talrolor.web.flockback.BaseLoggedInFlockBackHandler;
import to.go.beltarel.ChatStateManager;
import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.lorbelix.HistoryService;
import to.go.calbenex.IntegrationsService;
import to.go.lantaLix.LantaLixService;
import to.go.evtavia.MessagingService;
import to.go.ralnotia.upload.PhoneBookSyncer;
import to.go.ralmeno.SearchService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.BaseChatComposeInputFragment_MembersInjector;
import to.go.ui.BaseChatInputFragment_MembersInjector;
import to.go.ui.ScreenshotRestrictionHelper;
import to.go.ui.VoiceRecorder.VoiceMessageRecorder;
import to.go.ui.activeChats.viewModels.ForwardActiveChatItem;
import to.go.ui.appConfig.CreateChannelActivityManager;
import to.go.ui.appConfig.RemoteConfigService;
import to.go.ui.apps.AppsFragment;
import to.go.ui.apps.AppsFragment_MembersInjector;
import to.go.ui.chatpane.ChatPaneInputFragment;
import to.go.ui.chatpane.ChatPaneInputFragment_MembersInjector;
import to.go.ui.chatpane.EditMessageInputFragment;
import to.go.ui.chatpane.EditMessageInputFragment_MembersInjector;
import to.go.ui.chatpane.MessagesTextExtractor;
import to.go.ui.chatpane.ReplyInfoParser;
import to.go.ui.chatpane.events.ChannelMentionEventManager;
import to.go.ui.groups.GroupInfoActivity;
import to.go.ui.groups.GroupInfoActivity_MembersInjector;
import to.go.ui.groups.GroupInfoFragment;
import to.go.ui.groups.GroupInfoFragment_MembersInjector;
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog;
import to.go.ui.groups.list.BaseOpenGroupListFragment;
import to.go.ui.groups.list.BaseOpenGroupListFragment_MembersInjector;
import to.go.ui.groups.list.GroupListFragment;
import to.go.ui.groups.list.GroupListFragment_MembersInjector;
import to.go.ui.groups.list.OpenGroupListAdapter;
import to.go.ui.groups.list.OpenGroupListFragment;
import to.go.ui.groups.list.OpenGroupListFragment_MembersInjector;
import to.go.ui.groups.viewModels.GroupInfoViewModel;
import to.go.ui.groups.viewModels.GroupListItem;
import to.go.ui.home.DisplayStatusActivity;
import to.go.ui.home.DisplayStatusActivity_MembersInjector;
import to.go.ui.invite.InviteActivity;
import to.go.ui.invite.InviteActivity_MembersInjector;
import to.go.ui.invite.InviteIntentManager;
import to.go.ui.invite.InviteViewModel;
import to.go.ui.newchat.ForwardActiveChatsFragment;
import to.go.ui.newchat.ForwardActiveChatsFragment_MembersInjector;
import to.go.ui.signup.shareInviteLink.ShareTeamInviteLinkBaseActivity_MembersInjector;
import to.go.pelrivio.UserProfileService;

public final class DaggerAppComponent {
    /*
     * Team-scoped component implementation that injects members into team screens, such as
     * web activities, chat input fragments, group and invite screens, and the status display.
     */
    private static final class TeamComponentImpl implements TeamComponent {
        /**
         * None of these provider fields are final, and the inject methods never assign them. Each
         * must be set before any inject method runs, or its get() throws NullPointerException.
         */
        private Provider<ActiveChatsService> activeChatsServiceProvider;

        private Provider<BaseLoggedInFlockBackHandler.Factory> factoryProvider10;

        private Provider<VoiceMessageRecorder.Factory> factoryProvider11;

        private Provider<GroupInfoViewModel.Factory> factoryProvider12;

        private Provider<ForwardActiveChatItem.Factory> factoryProvider13;

        private Provider<GroupListItem.Factory> factoryProvider14;

        private Provider<Producer<ContactsService>> provideContactServiceProvider;

        private Provider<Producer<GroupService>> provideGroupServiceProvider;

        private Provider<Producer<HistoryService>> provideHistoryServiceProvider;

        private Provider<LantaLixService> provideLantaLixServiceProvider;

        private Provider<MessagingService> provideMessagingServiceProvider;

        private Provider<WebViewInterfaceUrlHelper> webViewInterfaceUrlHelperProvider;

        private Provider<ChannelErrorDialogUtil> channelErrorDialogUtilProvider;

        private Provider<TeamProfileService> teamProfileServiceProvider;

        private Provider<RemoteConfigService> remoteConfigServiceProvider;

        private Provider<GroupEvents> groupEventsProvider;

        private Provider<ChannelMentionEventManager> channelMentionEventManagerProvider;

        private Provider<ChatStateManager> chatStateManagerProvider;

        private Provider<IntegrationsService> integrationsServiceProvider;

        private Provider<MedusaService> medusaServiceProvider;

        private Provider<TeamSynchronizer> teamSynchronizerProvider;

        private Provider<UserProfileService> userProfileServiceProvider;

        private Provider<ReplyInfoParser> replyInfoParserProvider;

        private Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider;

        private Provider<FlockAppStoreHelper> flockAppStoreHelperProvider;

        /**
         * Not the same provider as accountComponentImpl.factoryProvider6, which the web activities
         * use. That one yields the base flock-back handler factory; this one yields the group
         * notification bottom sheet factory. Check which component owns a numbered provider before
         * reusing the name.
         */
        private Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> factoryProvider6;

        private Provider<InviteIntentManager> inviteIntentManagerProvider;

        private Provider<InviteViewModel.Factory> factoryProvider17;

        private Provider<PhoneBookSyncer> phoneBookSyncerProvider;

        private Provider<UICustomFieldsProvider> uICustomFieldsProvider;

        private Provider<SettingsEvents> settingsEventsProvider;

        private Provider<SelfStatusManager> selfStatusManagerProvider;

        private Provider<OpenGroupListAdapter.Factory> factoryProvider16;

        private Provider<CreateChannelActivityManager> createChannelActivityManagerProvider;

        private Provider<SearchService> searchServiceProvider;

        private Provider<PinnedChatsEventManager> pinnedChatsEventManagerProvider;

        private Provider<MessagesTextExtractor> messagesTextExtractorProvider;

        /**
         * Parent components. Members that belong to them, such as the settings store, chat events
         * or onboarding manager, are read from their providers rather than held here.
         */
        private final AppComponentImpl appComponentImpl;

        private final AccountComponentImpl accountComponentImpl;

        /**
         * Fills every injectable member of a create-channel web activity and returns the same
         * instance it was given.
         */
        private CreateChannelWebViewActivity injectCreateChannelWebViewActivity(
                CreateChannelWebViewActivity instance) {
            // Supertype members are injected before subtype members, as javax.inject requires. The
            // order is BaseWebifiedActivity, then BaseLoggedInWebifiedActivity, then the concrete
            // activity, and new members should keep that order.
            BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance,
                    accountComponentImpl.factoryProvider6.get()
            );
            BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance,
                    accountComponentImpl.medusaAccountEventsProvider.get()
            );
            BaseLoggedInWebifiedActivity_MembersInjector.injectBaseLoggedInFlockBackHandlerFactory(instance,
                    factoryProvider10.get()
            );
            BaseLoggedInWebifiedActivity_MembersInjector.injectScreenshotRestrictionHelper(instance,
                    screenshotRestrictionHelperProvider.get()
            );
            CreateChannelWebViewActivity_MembersInjector.injectWebViewInterfaceUrlHelper(instance,
                    webViewInterfaceUrlHelperProvider.get()
            );
            CreateChannelWebViewActivity_MembersInjector.injectChannelErrorDialogUtil(instance,
                    channelErrorDialogUtilProvider.get()
            );
            // This call and injectGroupService below each call get() on their own. The two members
            // hold one shared object only if the provider is bound to return the same object each
            // time.
            CreateChannelWebViewActivity_MembersInjector.injectGroupServiceProducer(instance,
                    provideGroupServiceProvider.get()
            );
            CreateChannelWebViewActivity_MembersInjector.injectOnBoardingManager(instance,
                    accountComponentImpl.onBoardingManagerProvider.get()
            );
            CreateChannelWebViewActivity_MembersInjector.injectGroupService(instance,
                    provideGroupServiceProvider.get()
            );
            CreateChannelWebViewActivity_MembersInjector.injectTeamProfileService(instance,
                    teamProfileServiceProvider.get()
            );
            CreateChannelWebViewActivity_MembersInjector.injectRemoteConfigService(instance,
                    remoteConfigServiceProvider.get()
            );
            CreateChannelWebViewActivity_MembersInjector.injectGroupEvents(instance, groupEventsProvider.get());
            return instance;
        }

        /**
         * Sets the same four base web-activity members as the create-channel activity, but adds
         * only the URL helper. Group, profile and remote config members are not set here.
         */
        private EditChannelRestrictionWebViewActivity injectEditChannelRestrictionWebViewActivity(
                EditChannelRestrictionWebViewActivity instance) {
            BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance,
                    accountComponentImpl.factoryProvider6.get()
            );
            BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance,
                    accountComponentImpl.medusaAccountEventsProvider.get()
            );
            BaseLoggedInWebifiedActivity_MembersInjector.injectBaseLoggedInFlockBackHandlerFactory(instance,
                    factoryProvider10.get()
            );
            BaseLoggedInWebifiedActivity_MembersInjector.injectScreenshotRestrictionHelper(instance,
                    screenshotRestrictionHelperProvider.get()
            );
            EditChannelRestrictionWebViewActivity_MembersInjector.inject_webViewInterfaceUrlHelper(instance,
                    webViewInterfaceUrlHelperProvider.get()
            );
            return instance;
        }

        private ChatPaneInputFragment injectChatPaneInputFragment(ChatPaneInputFragment instance) {
            // Follows the same javax.inject order: BaseChatInputFragment members first, then
            // BaseChatComposeInputFragment, then ChatPaneInputFragment's own.
            BaseChatInputFragment_MembersInjector.inject_contactsService(instance,
                    provideContactServiceProvider.get()
            );
            BaseChatInputFragment_MembersInjector.inject_groupService(instance, provideGroupServiceProvider.get());
            BaseChatInputFragment_MembersInjector.inject_channelMentionEventManager(instance,
                    channelMentionEventManagerProvider.get()
            );
            BaseChatInputFragment_MembersInjector.inject_emoticonEvents(instance,
                    accountComponentImpl.emoticonEventsProvider.get()
            );
            BaseChatComposeInputFragment_MembersInjector.inject_voiceNoteEvents(instance, getVoiceNoteEvents());
            BaseChatComposeInputFragment_MembersInjector.inject_voiceMessageRecorderFactory(instance,
                    factoryProvider11.get()
            );
            ChatPaneInputFragment_MembersInjector.inject_chatStateManager(instance, chatStateManagerProvider.get());
            ChatPaneInputFragment_MembersInjector.inject_activeChatsService(instance,
                    activeChatsServiceProvider.get()
            );
            ChatPaneInputFragment_MembersInjector.inject_integrationsService(instance,
                    integrationsServiceProvider.get()
            );
            ChatPaneInputFragment_MembersInjector.inject_appEvents(instance, getAppEvents());
            ChatPaneInputFragment_MembersInjector.inject_chatEvents(instance, accountComponentImpl.chatEventsProvider.get());
            ChatPaneInputFragment_MembersInjector.inject_replyEvents(instance, replyEvents());
            ChatPaneInputFragment_MembersInjector.inject_medusaService(instance, medusaServiceProvider.get());
            ChatPaneInputFragment_MembersInjector.inject_teamSynchronizer(instance, teamSynchronizerProvider.get());
            ChatPaneInputFragment_MembersInjector.inject_userProfileService(instance, userProfileServiceProvider.get());
            // The app id comes from a static call made on each injection, not from a provider
            // field of this component.
            ChatPaneInputFragment_MembersInjector.inject_twilioAppId(instance, AppConfig_GetTwilioAppIdFactory.getTwilioAppId());
            ChatPaneInputFragment_MembersInjector.inject_replyInfoParser(instance, replyInfoParserProvider.get());
            ChatPaneInputFragment_MembersInjector.inject_replyViewModel(instance, replyViewModel());
            ChatPaneInputFragment_MembersInjector.inject_settingsStore(instance, appComponentImpl.settingsStoreProvider.get());
            return instance;
        }

        /**
         * From the base chain this sets only BaseChatInputFragment members. Compose-input members
         * such as the voice recorder factory are never set here, unlike in
         * injectChatPaneInputFragment.
         */
        private EditMessageInputFragment injectEditMessageInputFragment(EditMessageInputFragment instance) {
            BaseChatInputFragment_MembersInjector.inject_contactsService(instance,
                    provideContactServiceProvider.get()
            );
            BaseChatInputFragment_MembersInjector.inject_groupService(instance, provideGroupServiceProvider.get());
            BaseChatInputFragment_MembersInjector.inject_channelMentionEventManager(instance,
                    channelMentionEventManagerProvider.get()
            );
            BaseChatInputFragment_MembersInjector.inject_emoticonEvents(instance,
                    accountComponentImpl.emoticonEventsProvider.get()
            );
            EditMessageInputFragment_MembersInjector.inject_historyService(instance, provideHistoryServiceProvider.get());
            EditMessageInputFragment_MembersInjector.inject_activeChatsService(instance,
                    activeChatsServiceProvider.get()
            );
            EditMessageInputFragment_MembersInjector.inject_messagingService(instance,
                    provideMessagingServiceProvider.get()
            );
            EditMessageInputFragment_MembersInjector.inject_chatEvents(instance, accountComponentImpl.chatEventsProvider.get());
            EditMessageInputFragment_MembersInjector.inject_mentionsHelper(instance, mentionsHelper());
            EditMessageInputFragment_MembersInjector.inject_messagesTextExtractor(instance, messagesTextExtractorProvider.get());
            return instance;
        }

        private GroupInfoActivity injectGroupInfoActivity(GroupInfoActivity instance) {
            GroupInfoActivity_MembersInjector.inject_chatStartedEvents(instance, accountComponentImpl.chatStartedEventsProvider.get());
            GroupInfoActivity_MembersInjector.inject_channelErrorDialogUtil(instance, channelErrorDialogUtilProvider.get());
            GroupInfoActivity_MembersInjector.inject_contactsService(instance, provideContactServiceProvider.get());
            return instance;
        }

        private GroupInfoFragment injectGroupInfoFragment(GroupInfoFragment instance) {
            GroupInfoFragment_MembersInjector.inject_groupService(instance, provideGroupServiceProvider.get());
            GroupInfoFragment_MembersInjector.inject_groupInfoViewModelFactory(instance,
                    factoryProvider12.get()
            );
            GroupInfoFragment_MembersInjector.inject_groupNotificationPreferenceBottomSheetDialogFactory(instance,
                    factoryProvider6.get()
            );
            return instance;
        }

        private ForwardActiveChatsFragment injectForwardActiveChatsFragment(ForwardActiveChatsFragment instance) {
            ForwardActiveChatsFragment_MembersInjector.inject_lantaLixService(instance,
                    provideLantaLixServiceProvider.get()
            );
            ForwardActiveChatsFragment_MembersInjector.inject_groupService(instance,
                    provideGroupServiceProvider.get()
            );
            ForwardActiveChatsFragment_MembersInjector.inject_forwardActiveChatItemFactory(instance,
                    factoryProvider13.get()
            );
            return instance;
        }

        /**
         * The app events object comes from a method call, not a provider field, so each injection
         * makes its own call.
         */
        private AppsFragment injectAppsFragment(AppsFragment instance) {
            AppsFragment_MembersInjector.inject_integrationsService(instance, integrationsServiceProvider.get());
            AppsFragment_MembersInjector.inject_flockAppStoreHelper(instance, flockAppStoreHelperProvider.get());
            AppsFragment_MembersInjector.inject_appEvents(instance, getAppEvents());
            return instance;
        }

        private GroupListFragment injectGroupListFragment(GroupListFragment instance) {
            GroupListFragment_MembersInjector.inject_lantaLixService(instance,
                    provideLantaLixServiceProvider.get()
            );
            GroupListFragment_MembersInjector.inject_chatStartedEvents(instance,
                    accountComponentImpl.chatStartedEventsProvider.get()
            );
            GroupListFragment_MembersInjector.inject_groupService(instance, provideGroupServiceProvider.get());
            GroupListFragment_MembersInjector.inject_groupListItemFactory(instance, factoryProvider14.get());
            GroupListFragment_MembersInjector.inject_teamProfileService(instance, teamProfileServiceProvider.get());
            GroupListFragment_MembersInjector.inject_createChannelActivityManager(instance,
                    createChannelActivityManagerProvider.get()
            );
            GroupListFragment_MembersInjector.inject_searchService(instance, searchServiceProvider.get());
            GroupListFragment_MembersInjector.inject_pinnedChatsEventManager(instance,
                    pinnedChatsEventManagerProvider.get()
            );
            GroupListFragment_MembersInjector.inject_groupNotificationPreferenceBottomSheetDialogFactory(instance,
                    factoryProvider6.get()
            );
            return instance;
        }

        private BaseOpenGroupListFragment injectBaseOpenGroupListFragment(BaseOpenGroupListFragment instance) {
            BaseOpenGroupListFragment_MembersInjector.inject_groupService(instance,
                    provideGroupServiceProvider.get()
            );
            BaseOpenGroupListFragment_MembersInjector.inject_openGroupListAdapterFactory(instance,
                    factoryProvider16.get()
            );
            return instance;
        }

        /**
         * Sets the BaseOpenGroupListFragment members here directly instead of calling
         * injectBaseOpenGroupListFragment. A member added to the base must be added in both
         * methods, or this fragment will be left without it.
         */
        private OpenGroupListFragment injectOpenGroupListFragment(OpenGroupListFragment instance) {
            BaseOpenGroupListFragment_MembersInjector.inject_groupService(instance,
                    provideGroupServiceProvider.get()
            );
            BaseOpenGroupListFragment_MembersInjector.inject_openGroupListAdapterFactory(instance,
                    factoryProvider16.get()
            );
            OpenGroupListFragment_MembersInjector.inject_chatStartedEvents(instance,
                    accountComponentImpl.chatStartedEventsProvider.get()
            );
            OpenGroupListFragment_MembersInjector.inject_createChannelActivityManager(instance,
                    createChannelActivityManagerProvider.get()
            );
            // The fragment receives this component itself, so anything it builds or injects later
            // is resolved from the same team graph as the fragment.
            OpenGroupListFragment_MembersInjector.inject_teamComponent(instance, this);
            OpenGroupListFragment_MembersInjector.inject_teamProfileService(instance,
                    teamProfileServiceProvider.get()
            );
            return instance;
        }

        /**
         * ShareTeamInviteLinkBaseActivity members go in first, then InviteActivity's own, in line
         * with the supertype-first rule.
         */
        private InviteActivity injectInviteActivity(InviteActivity instance) {
            ShareTeamInviteLinkBaseActivity_MembersInjector.inject_onBoardingManager(instance,
                    accountComponentImpl.onBoardingManagerProvider.get()
            );
            ShareTeamInviteLinkBaseActivity_MembersInjector.inject_teamsManager(instance,
                    accountComponentImpl.teamsManagerProvider.get()
            );
            InviteActivity_MembersInjector.inject_inviteViewModelFactory(instance, factoryProvider17.get());
            InviteActivity_MembersInjector.inject_teamSwitchingEvents(instance,
                    accountComponentImpl.teamSwitchingEventsProvider.get()
            );
            InviteActivity_MembersInjector.inject_notificationEvents(instance,
                    accountComponentImpl.notificationEventsProvider.get()
            );
            InviteActivity_MembersInjector.inject_inviteEvents(instance, inviteEvents());
            InviteActivity_MembersInjector.inject_phoneBookSyncer(instance, phoneBookSyncerProvider.get());
            InviteActivity_MembersInjector.inject_inviteIntentManager(instance, inviteIntentManagerProvider.get());
            InviteActivity_MembersInjector.inject_screenshotRestrictionHelper(instance,
                    screenshotRestrictionHelperProvider.get()
            );
            return instance;
        }

        private DisplayStatusActivity injectDisplayStatusActivity(DisplayStatusActivity instance) {
            DisplayStatusActivity_MembersInjector.inject_teamProfileService(instance,
                    teamProfileServiceProvider.get()
            );
            DisplayStatusActivity_MembersInjector.inject_userProfileService(instance,
                    userProfileServiceProvider.get()
            );
            DisplayStatusActivity_MembersInjector.inject_profileEvents(instance, profileEvents());
            DisplayStatusActivity_MembersInjector.inject_uiCustomFieldsProvider(instance,
                    uICustomFieldsProvider.get()
            );
            DisplayStatusActivity_MembersInjector.inject_settingsEvents(instance, settingsEventsProvider.get());
            DisplayStatusActivity_MembersInjector.inject_selfStatusManager(instance, selfStatusManagerProvider.get());
            return instance;
        }
    }
}
