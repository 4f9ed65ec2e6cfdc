/*
 * Fills the injectable fields of a ChatActivity through Dagger's MembersInjector contract. Twenty
 * providers are stored once, either by the constructor or by the static create factory. Each
 * injectMembers call asks every provider for its value and writes it into the matching activity
 * field through a static inject_ helper. The helpers assign the fields directly, so those fields
 * must stay reachable from this package and must not be final. Two providers both supply plain
 * Strings, and only the qualifier annotations on their helpers tell them apart.
 */
package to.go.ui.chatpane;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.garroLia.ActiveChatsService;
import to.go.talrolor.TeamSynchronizer;
import to.go.talrolor.analytics.uiAnalytics.AppEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatEvents;
import to.go.talrolor.analytics.uiAnalytics.GroupEvents;
import to.go.talrolor.analytics.uiAnalytics.ReplyEvents;
import to.go.talrolor.bots.MeBotService;
import to.go.talrolor.lastSeen.LastSeenManager;
import to.go.talrolor.notifications.special.SpecialNotificationEventsManager;
import to.go.talrolor.settings.SettingsStore;
import to.go.talrolor.share.SharedMediaUtil;
import to.go.talrolor.twilio.room.RoomManagerFactory;
import to.go.calbenex.IntegrationsService;
import to.go.ui.chatpane.mentions.CachedChannelMentionFilterProvider;
import to.go.ui.chatpane.mentions.MentionItemFactory;
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog;
import to.go.velrilia.VulcanService;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
    /**
     * Each field holds the provider, not its value, so nothing is resolved until injectMembers
     * calls get.
     */
    private final Provider<TeamSynchronizer> _teamSynchronizerProvider;
    private final Provider<AppEvents> _appEventsProvider;
    private final Provider<GroupEvents> _groupEventsProvider;
    private final Provider<MentionItemFactory> _mentionItemFactoryProvider;
    private final Provider<IntegrationsService> _integrationsServiceProvider;
    private final Provider<MeBotService> _meBotServiceProvider;
    private final Provider<SpecialNotificationEventsManager> _specialNotificationEventsManagerProvider;
    private final Provider<VulcanService> _vulcanServiceProvider;
    private final Provider<LastSeenManager> _lastSeenManagerProvider;
    /**
     * This field and the next are both Provider<String> and differ only by which binding was
     * passed into their slot. Swapping the two constructor arguments still compiles, but each app
     * id would then land in the other activity field.
     */
    private final Provider<String> _appearAppIdProvider;
    private final Provider<String> _twilioAppIdProvider;
    private final Provider<ChatEvents> _chatEventsProvider;
    private final Provider<ReplyEvents> _replyEventsProvider;
    /**
     * Unlike the other fields, this name has no extra Provider suffix. It still holds a Provider,
     * and injectMembers calls get on it to obtain the CachedChannelMentionFilterProvider object
     * that goes into the activity.
     */
    private final Provider<CachedChannelMentionFilterProvider> _cachedChannelMentionFilterProvider;
    private final Provider<SharedMediaUtil> _sharedMediaUtilProvider;
    /**
     * Provides the dialog's nested Factory type, not a dialog, and injectMembers stores it as a
     * Factory.
     */
    private final Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> _groupNotificationPreferenceBottomSheetDialogFactoryProvider;
    private final Provider<ChatValidator> _chatValidatorProvider;
    private final Provider<ActiveChatsService> _activeChatsServiceProvider;
    private final Provider<SettingsStore> _settingsStoreProvider;
    private final Provider<RoomManagerFactory> _roomManagerFactoryProvider;

    /**
     * Stores the twenty providers by position. The order has to match the order create passes them
     * in. Because two parameters share the type Provider<String>, the compiler cannot catch those
     * two being crossed.
     */
    public ChatActivity_MembersInjector(Provider<TeamSynchronizer> _teamSynchronizerProvider, Provider<AppEvents> _appEventsProvider, Provider<GroupEvents> _groupEventsProvider, Provider<MentionItemFactory> _mentionItemFactoryProvider, Provider<IntegrationsService> _integrationsServiceProvider, Provider<MeBotService> _meBotServiceProvider, Provider<SpecialNotificationEventsManager> _specialNotificationEventsManagerProvider, Provider<VulcanService> _vulcanServiceProvider, Provider<LastSeenManager> _lastSeenManagerProvider, Provider<String> _appearAppIdProvider, Provider<String> _twilioAppIdProvider, Provider<ChatEvents> _chatEventsProvider, Provider<ReplyEvents> _replyEventsProvider, Provider<CachedChannelMentionFilterProvider> _cachedChannelMentionFilterProvider, Provider<SharedMediaUtil> _sharedMediaUtilProvider, Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> _groupNotificationPreferenceBottomSheetDialogFactoryProvider, Provider<ChatValidator> _chatValidatorProvider, Provider<ActiveChatsService> _activeChatsServiceProvider, Provider<SettingsStore> _settingsStoreProvider, Provider<RoomManagerFactory> _roomManagerFactoryProvider) {
        this._teamSynchronizerProvider = _teamSynchronizerProvider;
        this._appEventsProvider = _appEventsProvider;
        this._groupEventsProvider = _groupEventsProvider;
        this._mentionItemFactoryProvider = _mentionItemFactoryProvider;
        this._integrationsServiceProvider = _integrationsServiceProvider;
        this._meBotServiceProvider = _meBotServiceProvider;
        this._specialNotificationEventsManagerProvider = _specialNotificationEventsManagerProvider;
        this._vulcanServiceProvider = _vulcanServiceProvider;
        this._lastSeenManagerProvider = _lastSeenManagerProvider;
        this._appearAppIdProvider = _appearAppIdProvider;
        this._twilioAppIdProvider = _twilioAppIdProvider;
        this._chatEventsProvider = _chatEventsProvider;
        this._replyEventsProvider = _replyEventsProvider;
        this._cachedChannelMentionFilterProvider = _cachedChannelMentionFilterProvider;
        this._sharedMediaUtilProvider = _sharedMediaUtilProvider;
        this._groupNotificationPreferenceBottomSheetDialogFactoryProvider = _groupNotificationPreferenceBottomSheetDialogFactoryProvider;
        this._chatValidatorProvider = _chatValidatorProvider;
        this._activeChatsServiceProvider = _activeChatsServiceProvider;
        this._settingsStoreProvider = _settingsStoreProvider;
        this._roomManagerFactoryProvider = _roomManagerFactoryProvider;
    }

    /**
     * Passes its arguments in the same order to the constructor and returns the result typed only
     * as MembersInjector<ChatActivity>, so callers depend on the interface and not the concrete
     * class.
     */
    public static MembersInjector<ChatActivity> create(
                                                       Provider<TeamSynchronizer> teamSynchronizerProvider,
                                                       Provider<AppEvents> appEventsProvider,
                                                       Provider<GroupEvents> groupEventsProvider,
                                                       Provider<MentionItemFactory> mentionItemFactoryProvider,
                                                       Provider<IntegrationsService> integrationsServiceProvider,
                                                       Provider<MeBotService> meBotServiceProvider,
                                                       Provider<SpecialNotificationEventsManager> specialNotificationEventsManagerProvider,
                                                       Provider<VulcanService> vulcanServiceProvider,
                                                       Provider<LastSeenManager> lastSeenManagerProvider,
                                                       Provider<String> appearAppIdProvider,
                                                       Provider<String> twilioAppIdProvider,
                                                       Provider<ChatEvents> chatEventsProvider,
                                                       Provider<ReplyEvents> replyEventsProvider,
                                                       Provider<CachedChannelMentionFilterProvider> cachedChannelMentionFilterProvider,
                                                       Provider<SharedMediaUtil> sharedMediaUtilProvider,
                                                       Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> groupNotificationPreferenceBottomSheetDialogFactoryProvider,
                                                       Provider<ChatValidator> chatValidatorProvider,
                                                       Provider<ActiveChatsService> activeChatsServiceProvider,
                                                       Provider<SettingsStore> settingsStoreProvider,
                                                       Provider<RoomManagerFactory> roomManagerFactoryProvider) {
        return new ChatActivity_MembersInjector(teamSynchronizerProvider,
                appEventsProvider,
                groupEventsProvider,
                mentionItemFactoryProvider,
                integrationsServiceProvider,
                meBotServiceProvider,
                specialNotificationEventsManagerProvider,
                vulcanServiceProvider,
                lastSeenManagerProvider,
                appearAppIdProvider,
                twilioAppIdProvider,
                chatEventsProvider,
                replyEventsProvider,
                cachedChannelMentionFilterProvider,
                sharedMediaUtilProvider,
                groupNotificationPreferenceBottomSheetDialogFactoryProvider,
                chatValidatorProvider,
                activeChatsServiceProvider,
                settingsStoreProvider,
                roomManagerFactoryProvider);
    }

    /**
     * Calls get on each provider in field order and assigns the result to the activity. If a
     * provider throws, injection stops there: earlier fields are already set and later ones are
     * left as they were. A null instance throws NullPointerException at the first helper. Calling
     * this again reassigns every field with whatever the providers return at that time.
     */
    public void injectMembers(ChatActivity instance) {
        ChatActivity_MembersInjector.inject_teamSynchronizer(instance, _teamSynchronizerProvider.get());
        ChatActivity_MembersInjector.inject_appEvents(instance, _appEventsProvider.get());
        ChatActivity_MembersInjector.inject_groupEvents(instance, _groupEventsProvider.get());
        ChatActivity_MembersInjector.inject_mentionItemFactory(instance, _mentionItemFactoryProvider.get());
        ChatActivity_MembersInjector.inject_integrationsService(instance, _integrationsServiceProvider.get());
        ChatActivity_MembersInjector.inject_meBotService(instance, _meBotServiceProvider.get());
        ChatActivity_MembersInjector.inject_specialNotificationEventsManager(instance, _specialNotificationEventsManagerProvider.get());
        ChatActivity_MembersInjector.inject_vulcanService(instance, _vulcanServiceProvider.get());
        ChatActivity_MembersInjector.inject_lastSeenManager(instance, _lastSeenManagerProvider.get());
        // The two String ids go to separate helpers. Which value ends up in which field depends
        // only on which provider was bound to which constructor slot.
        ChatActivity_MembersInjector.inject_appearAppId(instance, _appearAppIdProvider.get());
        ChatActivity_MembersInjector.inject_twilioAppId(instance, _twilioAppIdProvider.get());
        ChatActivity_MembersInjector.inject_chatEvents(instance, _chatEventsProvider.get());
        ChatActivity_MembersInjector.inject_replyEvents(instance, _replyEventsProvider.get());
        ChatActivity_MembersInjector.inject_cachedChannelMentionFilterProvider(instance, _cachedChannelMentionFilterProvider.get());
        ChatActivity_MembersInjector.inject_sharedMediaUtil(instance, _sharedMediaUtilProvider.get());
        // Split over two lines only for length; it follows the same get-then-assign pattern as the
        // others.
        ChatActivity_MembersInjector.inject_groupNotificationPreferenceBottomSheetDialogFactory(instance,
                _groupNotificationPreferenceBottomSheetDialogFactoryProvider.get());
        ChatActivity_MembersInjector.inject_chatValidator(instance, _chatValidatorProvider.get());
        ChatActivity_MembersInjector.inject_activeChatsService(instance, _activeChatsServiceProvider.get());
        ChatActivity_MembersInjector.inject_settingsStore(instance, _settingsStoreProvider.get());
        ChatActivity_MembersInjector.inject_roomManagerFactory(instance, _roomManagerFactoryProvider.get());
    }

    /**
     * Each static helper is a plain field assignment with no null check, so a caller can set one
     * dependency without building a whole injector.
     */
    public static void inject_teamSynchronizer(ChatActivity instance, TeamSynchronizer _teamSynchronizer) {
        instance._teamSynchronizer = _teamSynchronizer;
    }

    public static void inject_appEvents(ChatActivity instance, AppEvents _appEvents) {
        instance._appEvents = _appEvents;
    }

    public static void inject_groupEvents(ChatActivity instance, GroupEvents _groupEvents) {
        instance._groupEvents = _groupEvents;
    }

    /**
     * Unlike _cachedChannelMentionFilterProvider, this field receives the factory object itself,
     * with no Provider wrapper.
     */
    public static void inject_mentionItemFactory(ChatActivity instance, MentionItemFactory _mentionItemFactory) {
        instance._mentionItemFactory = _mentionItemFactory;
    }

    public static void inject_integrationsService(ChatActivity instance, IntegrationsService _integrationsService) {
        instance._integrationsService = _integrationsService;
    }

    public static void inject_meBotService(ChatActivity instance, MeBotService _meBotService) {
        instance._meBotService = _meBotService;
    }

    public static void inject_specialNotificationEventsManager(ChatActivity instance, SpecialNotificationEventsManager _specialNotificationEventsManager) {
        instance._specialNotificationEventsManager = _specialNotificationEventsManager;
    }

    public static void inject_vulcanService(ChatActivity instance, VulcanService _vulcanService) {
        instance._vulcanService = _vulcanService;
    }

    public static void inject_lastSeenManager(ChatActivity instance, LastSeenManager _lastSeenManager) {
        instance._lastSeenManager = _lastSeenManager;
    }

    /**
     * The qualifier names the String binding this helper stands for. The assignment ignores it, so
     * getting the right value here depends on the provider order in injectMembers.
     */
    @IntegrationsService.AppearAppId
    public static void inject_appearAppId(ChatActivity instance, String _appearAppId) {
        instance._appearAppId = _appearAppId;
    }

    /**
     * Like the appear id helper but for the other qualifier. Both take a bare String, so the types
     * give no protection against mixing the two up.
     */
    @IntegrationsService.TwilioAppId
    public static void inject_twilioAppId(ChatActivity instance, String _twilioAppId) {
        instance._twilioAppId = _twilioAppId;
    }

    public static void inject_chatEvents(ChatActivity instance, ChatEvents _chatEvents) {
        instance._chatEvents = _chatEvents;
    }

    public static void inject_replyEvents(ChatActivity instance, ReplyEvents _replyEvents) {
        instance._replyEvents = _replyEvents;
    }

    /**
     * The object that arrives here is already unwrapped by the get call in injectMembers; the
     * activity field has the type CachedChannelMentionFilterProvider, not Provider.
     */
    public static void inject_cachedChannelMentionFilterProvider(ChatActivity instance, CachedChannelMentionFilterProvider _cachedChannelMentionFilterProvider) {
        instance._cachedChannelMentionFilterProvider = _cachedChannelMentionFilterProvider;
    }

    public static void inject_sharedMediaUtil(ChatActivity instance, SharedMediaUtil _sharedMediaUtil) {
        instance._sharedMediaUtil = _sharedMediaUtil;
    }

    /**
     * The activity field must be declared with the nested
     * GroupNotificationPreferenceBottomSheetDialog.Factory type for this assignment to compile.
     */
    public static void inject_groupNotificationPreferenceBottomSheetDialogFactory(ChatActivity instance, GroupNotificationPreferenceBottomSheetDialog.Factory _groupNotificationPreferenceBottomSheetDialogFactory) {
        instance._groupNotificationPreferenceBottomSheetDialogFactory = _groupNotificationPreferenceBottomSheetDialogFactory;
    }

    public static void inject_chatValidator(ChatActivity instance, ChatValidator _chatValidator) {
        instance._chatValidator = _chatValidator;
    }

    public static void inject_activeChatsService(ChatActivity instance, ActiveChatsService _activeChatsService) {
        instance._activeChatsService = _activeChatsService;
    }

    public static void inject_settingsStore(ChatActivity instance, SettingsStore _settingsStore) {
        instance._settingsStore = _settingsStore;
    }

    /**
     * This is the last helper injectMembers calls; once it returns, every one of the twenty fields
     * has been assigned.
     */
    public static void inject_roomManagerFactory(ChatActivity instance, RoomManagerFactory _roomManagerFactory) {
        instance._roomManagerFactory = _roomManagerFactory;
    }
}
