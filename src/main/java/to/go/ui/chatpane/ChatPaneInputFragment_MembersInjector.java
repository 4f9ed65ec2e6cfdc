/*
 * Fills a ChatPaneInputFragment that already exists, taking each value from its own Provider every
 * time injectMembers runs. The first six values go through the static setters of
 * BaseChatInputFragment_MembersInjector and BaseChatComposeInputFragment_MembersInjector. The
 * remaining thirteen go through this class's own setters. The providers come in through create or
 * the constructor in one fixed positional order and stay unchanged in final fields. The own
 * setters are public and static, so an injector for a subclass of this fragment can reuse them the
 * same way this class reuses its supertypes' setters.
 */
package to.go.ui.chatpane;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.beltarel.ChatStateManager;
import to.go.calbenex.IntegrationsService;
import to.go.garroLia.ActiveChatsService;
import to.go.pellevio.service.GroupService;
import to.go.pelrivio.UserProfileService;
import to.go.talrolor.TeamSynchronizer;
import to.go.talrolor.analytics.uiAnalytics.AppEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatEvents;
import to.go.talrolor.analytics.uiAnalytics.EmoticonEvents;
import to.go.talrolor.analytics.uiAnalytics.ReplyEvents;
import to.go.talrolor.analytics.uiAnalytics.VoiceNoteEvents;
import to.go.talrolor.medusa.MedusaService;
import to.go.talrolor.settings.SettingsStore;
import to.go.ui.BaseChatComposeInputFragment_MembersInjector;
import to.go.ui.BaseChatInputFragment_MembersInjector;
import to.go.ui.VoiceRecorder.VoiceMessageRecorder;
import to.go.ui.chatpane.events.ChannelMentionEventManager;
import to.go.ui.chatpane.viewModels.ReplyViewModel;
import to.go.zentarel.ContactsService;

/**
 * Fills the fields of ChatPaneInputFragment after those of its supertypes.
 */
public final class ChatPaneInputFragment_MembersInjector implements MembersInjector<ChatPaneInputFragment> {
  /**
   * Contacts and groups are injected as Producer wrappers, not as the services, and both land in
   * fields declared on BaseChatInputFragment rather than on this fragment.
   */
  private final Provider<Producer<ContactsService>> _contactsServiceProvider;

  private final Provider<Producer<GroupService>> _groupServiceProvider;

  /**
   * This provider and the emoticon events provider also feed fields of BaseChatInputFragment.
   */
  private final Provider<ChannelMentionEventManager> _channelMentionEventManagerProvider;

  private final Provider<EmoticonEvents> _emoticonEventsProvider;

  /**
   * This provider and the recorder factory provider feed fields of BaseChatComposeInputFragment.
   */
  private final Provider<VoiceNoteEvents> _voiceNoteEventsProvider;

  private final Provider<VoiceMessageRecorder.Factory> _voiceMessageRecorderFactoryProvider;

  /**
   * From here down, every provider feeds a field declared on ChatPaneInputFragment itself.
   */
  private final Provider<ChatStateManager> _chatStateManagerProvider;

  private final Provider<ActiveChatsService> _activeChatsServiceProvider;

  private final Provider<IntegrationsService> _integrationsServiceProvider;

  private final Provider<AppEvents> _appEventsProvider;

  private final Provider<ChatEvents> _chatEventsProvider;

  private final Provider<ReplyEvents> _replyEventsProvider;

  private final Provider<MedusaService> _medusaServiceProvider;

  private final Provider<TeamSynchronizer> _teamSynchronizerProvider;

  private final Provider<UserProfileService> _userProfileServiceProvider;

  /**
   * A plain String has no type of its own to tell it apart, so the binding it comes from is chosen
   * by the qualifier annotation on the matching setter's parameter, not by this field's type.
   */
  private final Provider<String> _twilioAppIdProvider;

  private final Provider<ReplyInfoParser> _replyInfoParserProvider;

  private final Provider<ReplyViewModel> _replyViewModelProvider;

  private final Provider<SettingsStore> _settingsStoreProvider;

  /**
   * Parameters are positional and each has a distinct Provider type, so passing them in the wrong
   * order fails to compile instead of swapping values; create must pass them in this same order.
   */
  public ChatPaneInputFragment_MembersInjector(
      Provider<Producer<ContactsService>> _contactsServiceProvider,
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<ChannelMentionEventManager> _channelMentionEventManagerProvider,
      Provider<EmoticonEvents> _emoticonEventsProvider,
      Provider<VoiceNoteEvents> _voiceNoteEventsProvider,
      Provider<VoiceMessageRecorder.Factory> _voiceMessageRecorderFactoryProvider,
      Provider<ChatStateManager> _chatStateManagerProvider,
      Provider<ActiveChatsService> _activeChatsServiceProvider,
      Provider<IntegrationsService> _integrationsServiceProvider,
      Provider<AppEvents> _appEventsProvider,
      Provider<ChatEvents> _chatEventsProvider,
      Provider<ReplyEvents> _replyEventsProvider,
      Provider<MedusaService> _medusaServiceProvider,
      Provider<TeamSynchronizer> _teamSynchronizerProvider,
      Provider<UserProfileService> _userProfileServiceProvider,
      Provider<String> _twilioAppIdProvider,
      Provider<ReplyInfoParser> _replyInfoParserProvider,
      Provider<ReplyViewModel> _replyViewModelProvider,
      Provider<SettingsStore> _settingsStoreProvider) {
    this._contactsServiceProvider = _contactsServiceProvider;
    this._groupServiceProvider = _groupServiceProvider;
    this._channelMentionEventManagerProvider = _channelMentionEventManagerProvider;
    this._emoticonEventsProvider = _emoticonEventsProvider;
    this._voiceNoteEventsProvider = _voiceNoteEventsProvider;
    this._voiceMessageRecorderFactoryProvider = _voiceMessageRecorderFactoryProvider;
    this._chatStateManagerProvider = _chatStateManagerProvider;
    this._activeChatsServiceProvider = _activeChatsServiceProvider;
    this._integrationsServiceProvider = _integrationsServiceProvider;
    this._appEventsProvider = _appEventsProvider;
    this._chatEventsProvider = _chatEventsProvider;
    this._replyEventsProvider = _replyEventsProvider;
    this._medusaServiceProvider = _medusaServiceProvider;
    this._teamSynchronizerProvider = _teamSynchronizerProvider;
    this._userProfileServiceProvider = _userProfileServiceProvider;
    this._twilioAppIdProvider = _twilioAppIdProvider;
    this._replyInfoParserProvider = _replyInfoParserProvider;
    this._replyViewModelProvider = _replyViewModelProvider;
    this._settingsStoreProvider = _settingsStoreProvider;
  }

  /**
   * Static entry point that only wraps the constructor; no Provider is called here, so nothing is
   * resolved until injectMembers runs.
   */
  public static MembersInjector<ChatPaneInputFragment> create(
      Provider<Producer<ContactsService>> _contactsServiceProvider,
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<ChannelMentionEventManager> _channelMentionEventManagerProvider,
      Provider<EmoticonEvents> _emoticonEventsProvider,
      Provider<VoiceNoteEvents> _voiceNoteEventsProvider,
      Provider<VoiceMessageRecorder.Factory> _voiceMessageRecorderFactoryProvider,
      Provider<ChatStateManager> _chatStateManagerProvider,
      Provider<ActiveChatsService> _activeChatsServiceProvider,
      Provider<IntegrationsService> _integrationsServiceProvider,
      Provider<AppEvents> _appEventsProvider,
      Provider<ChatEvents> _chatEventsProvider,
      Provider<ReplyEvents> _replyEventsProvider,
      Provider<MedusaService> _medusaServiceProvider,
      Provider<TeamSynchronizer> _teamSynchronizerProvider,
      Provider<UserProfileService> _userProfileServiceProvider,
      Provider<String> _twilioAppIdProvider,
      Provider<ReplyInfoParser> _replyInfoParserProvider,
      Provider<ReplyViewModel> _replyViewModelProvider,
      Provider<SettingsStore> _settingsStoreProvider) {
    return new ChatPaneInputFragment_MembersInjector(_contactsServiceProvider, _groupServiceProvider, _channelMentionEventManagerProvider, _emoticonEventsProvider, _voiceNoteEventsProvider, _voiceMessageRecorderFactoryProvider, _chatStateManagerProvider, _activeChatsServiceProvider, _integrationsServiceProvider, _appEventsProvider, _chatEventsProvider, _replyEventsProvider, _medusaServiceProvider, _teamSynchronizerProvider, _userProfileServiceProvider, _twilioAppIdProvider, _replyInfoParserProvider, _replyViewModelProvider, _settingsStoreProvider);
  }

  /**
   * Each get() is made just as its setter runs, in the order written, so whether a value is new or
   * shared depends on that Provider's binding. A Provider that throws stops injection part-way and
   * leaves the later fields unset.
   */
  @Override
  public void injectMembers(ChatPaneInputFragment instance) {
    // The supertype setters accept this fragment because it is a subclass of both base fragments,
    // so inherited fields are filled before any field declared here.
    BaseChatInputFragment_MembersInjector.inject_contactsService(instance, _contactsServiceProvider.get());
    BaseChatInputFragment_MembersInjector.inject_groupService(instance, _groupServiceProvider.get());
    BaseChatInputFragment_MembersInjector.inject_channelMentionEventManager(instance, _channelMentionEventManagerProvider.get());
    BaseChatInputFragment_MembersInjector.inject_emoticonEvents(instance, _emoticonEventsProvider.get());
    // Voice note events and the recorder factory belong to BaseChatComposeInputFragment, so they
    // go through that class's injector.
    BaseChatComposeInputFragment_MembersInjector.inject_voiceNoteEvents(instance, _voiceNoteEventsProvider.get());
    BaseChatComposeInputFragment_MembersInjector.inject_voiceMessageRecorderFactory(instance, _voiceMessageRecorderFactoryProvider.get());
    // From here on, each value is written straight into a ChatPaneInputFragment field through this
    // class's own setters.
    inject_chatStateManager(instance, _chatStateManagerProvider.get());
    inject_activeChatsService(instance, _activeChatsServiceProvider.get());
    inject_integrationsService(instance, _integrationsServiceProvider.get());
    inject_appEvents(instance, _appEventsProvider.get());
    inject_chatEvents(instance, _chatEventsProvider.get());
    inject_replyEvents(instance, _replyEventsProvider.get());
    inject_medusaService(instance, _medusaServiceProvider.get());
    inject_teamSynchronizer(instance, _teamSynchronizerProvider.get());
    inject_userProfileService(instance, _userProfileServiceProvider.get());
    inject_twilioAppId(instance, _twilioAppIdProvider.get());
    inject_replyInfoParser(instance, _replyInfoParserProvider.get());
    inject_replyViewModel(instance, _replyViewModelProvider.get());
    inject_settingsStore(instance, _settingsStoreProvider.get());
  }

  /**
   * Each static setter is a bare field assignment with no check, so the fragment's fields must not
   * be private, and whatever is passed, null included, is stored as given.
   */
  public static void inject_chatStateManager(ChatPaneInputFragment instance, ChatStateManager _chatStateManager) {
    instance._chatStateManager = _chatStateManager;
  }

  public static void inject_activeChatsService(ChatPaneInputFragment instance, ActiveChatsService _activeChatsService) {
    instance._activeChatsService = _activeChatsService;
  }

  public static void inject_integrationsService(ChatPaneInputFragment instance, IntegrationsService _integrationsService) {
    instance._integrationsService = _integrationsService;
  }

  public static void inject_appEvents(ChatPaneInputFragment instance, AppEvents _appEvents) {
    instance._appEvents = _appEvents;
  }

  public static void inject_chatEvents(ChatPaneInputFragment instance, ChatEvents _chatEvents) {
    instance._chatEvents = _chatEvents;
  }

  public static void inject_replyEvents(ChatPaneInputFragment instance, ReplyEvents _replyEvents) {
    instance._replyEvents = _replyEvents;
  }

  public static void inject_medusaService(ChatPaneInputFragment instance, MedusaService _medusaService) {
    instance._medusaService = _medusaService;
  }

  public static void inject_teamSynchronizer(ChatPaneInputFragment instance, TeamSynchronizer _teamSynchronizer) {
    instance._teamSynchronizer = _teamSynchronizer;
  }

  public static void inject_userProfileService(ChatPaneInputFragment instance, UserProfileService _userProfileService) {
    instance._userProfileService = _userProfileService;
  }

  /**
   * The qualifier on this parameter names the String binding the value must come from; the body
   * stores whatever String it is handed.
   */
  public static void inject_twilioAppId(ChatPaneInputFragment instance, @IntegrationsService.TwilioAppId String _twilioAppId) {
    instance._twilioAppId = _twilioAppId;
  }

  public static void inject_replyInfoParser(ChatPaneInputFragment instance, ReplyInfoParser _replyInfoParser) {
    instance._replyInfoParser = _replyInfoParser;
  }

  public static void inject_replyViewModel(ChatPaneInputFragment instance, ReplyViewModel _replyViewModel) {
    instance._replyViewModel = _replyViewModel;
  }

  public static void inject_settingsStore(ChatPaneInputFragment instance, SettingsStore _settingsStore) {
    instance._settingsStore = _settingsStore;
  }
}
