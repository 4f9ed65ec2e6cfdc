/*
 * Supplies a ChatFragment with twenty collaborators by writing them straight into its fields,
 * under Dagger's MembersInjector contract. The constructor, or the static create method that
 * forwards to it, only stores one javax.inject Provider per dependency. Nothing is fetched until
 * injectMembers runs: it asks each Provider for a value and passes that value to a matching static
 * setter, which assigns one field. Because get is called on every injectMembers call, the
 * Provider's binding decides whether two fragments receive the same object or separate ones. The
 * setters assign ChatFragment fields directly from this package, so those fields cannot be
 * private.
 */
package to.go.ui.chatpane;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.melberio.StreamIdempotentRequest;
import to.go.melberio.StreamService;
import to.go.garroLia.ActiveChatsService;
import to.go.talrolor.SyncAwareRequest;
import to.go.talrolor.TeamSynchronizer;
import to.go.talrolor.analytics.uiAnalytics.AppEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.talrolor.analytics.uiAnalytics.MessageActionEvents;
import to.go.talrolor.analytics.uiAnalytics.ReplyEvents;
import to.go.beltarel.ChatStateManager;
import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.lorbelix.HistoryService;
import to.go.calbenex.IntegrationsHelper;
import to.go.talbenor.TeamProfileService;
import to.go.ui.chatpane.chatListAdapter.BindingHelper;
import to.go.ui.chatpane.events.ChatOpenTimeEventManager;
import to.go.ui.chatpane.messageSelection.MessageSelectionViewModel;

/**
 * Holds no state besides the providers, so one injector can fill any number of ChatFragment
 * instances, one call each.
 */
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  /**
   * Each field keeps the Provider handed to the constructor and is read only inside injectMembers.
   */
  private final Provider<TeamSynchronizer> _teamSynchronizerProvider;

  private final Provider<ActiveChatsService> _activeChatsServiceProvider;

  /**
   * This field and the group and contacts fields hold Providers of Producer objects. The fragment
   * is given the Producer itself, never the value inside it.
   */
  private final Provider<Producer<HistoryService>> _historyServiceProvider;

  private final Provider<IntegrationsHelper> _integrationsHelperProvider;

  private final Provider<StreamService> _streamServiceProvider;

  private final Provider<ChatStateManager> _chatStateManagerProvider;

  private final Provider<TeamProfileService> _teamProfileServiceProvider;

  private final Provider<ChatStartedEvents> _chatStartedEventsProvider;

  private final Provider<ChatEvents> _chatEventsProvider;

  private final Provider<AppEvents> _appEventsProvider;

  private final Provider<Producer<GroupService>> _groupServiceProvider;

  private final Provider<ChatOpenTimeEventManager.Factory> _chatOpenTimeEventManagerFactoryProvider;

  private final Provider<Producer<ContactsService>> _contactsServiceProvider;

  private final Provider<BindingHelper.Factory> _bindingHelperFactoryProvider;

  private final Provider<StreamIdempotentRequest> _streamIdempotentRequestProvider;

  private final Provider<SyncAwareRequest> _syncAwareRequestProvider;

  private final Provider<ReplyEvents> _replyEventsProvider;

  private final Provider<MessagesTextExtractor> _messagesTextExtractorProvider;

  private final Provider<MessageSelectionViewModel.Factory> _messageSelectionViewModelFactoryProvider;

  private final Provider<MessageActionEvents> _messageActionEventsProvider;

  /**
   * Stores the providers without calling get on any of them, so building this injector creates no
   * dependency objects. There is no null check. A null provider is accepted here and only fails
   * with a NullPointerException when injectMembers reaches its get call.
   */
  public ChatFragment_MembersInjector(Provider<TeamSynchronizer> _teamSynchronizerProvider,
      Provider<ActiveChatsService> _activeChatsServiceProvider,
      Provider<Producer<HistoryService>> _historyServiceProvider,
      Provider<IntegrationsHelper> _integrationsHelperProvider,
      Provider<StreamService> _streamServiceProvider,
      Provider<ChatStateManager> _chatStateManagerProvider,
      Provider<TeamProfileService> _teamProfileServiceProvider,
      Provider<ChatStartedEvents> _chatStartedEventsProvider,
      Provider<ChatEvents> _chatEventsProvider, Provider<AppEvents> _appEventsProvider,
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<ChatOpenTimeEventManager.Factory> _chatOpenTimeEventManagerFactoryProvider,
      Provider<Producer<ContactsService>> _contactsServiceProvider,
      Provider<BindingHelper.Factory> _bindingHelperFactoryProvider,
      Provider<StreamIdempotentRequest> _streamIdempotentRequestProvider,
      Provider<SyncAwareRequest> _syncAwareRequestProvider,
      Provider<ReplyEvents> _replyEventsProvider,
      Provider<MessagesTextExtractor> _messagesTextExtractorProvider,
      Provider<MessageSelectionViewModel.Factory> _messageSelectionViewModelFactoryProvider,
      Provider<MessageActionEvents> _messageActionEventsProvider) {
    this._teamSynchronizerProvider = _teamSynchronizerProvider;
    this._activeChatsServiceProvider = _activeChatsServiceProvider;
    this._historyServiceProvider = _historyServiceProvider;
    this._integrationsHelperProvider = _integrationsHelperProvider;
    this._streamServiceProvider = _streamServiceProvider;
    this._chatStateManagerProvider = _chatStateManagerProvider;
    this._teamProfileServiceProvider = _teamProfileServiceProvider;
    this._chatStartedEventsProvider = _chatStartedEventsProvider;
    this._chatEventsProvider = _chatEventsProvider;
    this._appEventsProvider = _appEventsProvider;
    this._groupServiceProvider = _groupServiceProvider;
    this._chatOpenTimeEventManagerFactoryProvider = _chatOpenTimeEventManagerFactoryProvider;
    this._contactsServiceProvider = _contactsServiceProvider;
    this._bindingHelperFactoryProvider = _bindingHelperFactoryProvider;
    this._streamIdempotentRequestProvider = _streamIdempotentRequestProvider;
    this._syncAwareRequestProvider = _syncAwareRequestProvider;
    this._replyEventsProvider = _replyEventsProvider;
    this._messagesTextExtractorProvider = _messagesTextExtractorProvider;
    this._messageSelectionViewModelFactoryProvider = _messageSelectionViewModelFactoryProvider;
    this._messageActionEventsProvider = _messageActionEventsProvider;
  }

  /**
   * Static entry point that forwards every argument, in the same order, to the constructor. Each
   * parameter has a different type argument, for example Provider<StreamService> versus
   * Provider<ChatStateManager>, so passing two arguments in swapped positions is rejected at
   * compile time rather than injecting the wrong object.
   */
  public static MembersInjector<ChatFragment> create(Provider<TeamSynchronizer> _teamSynchronizerProvider, Provider<ActiveChatsService> _activeChatsServiceProvider, Provider<Producer<HistoryService>> _historyServiceProvider, Provider<IntegrationsHelper> _integrationsHelperProvider, Provider<StreamService> _streamServiceProvider, Provider<ChatStateManager> _chatStateManagerProvider, Provider<TeamProfileService> _teamProfileServiceProvider, Provider<ChatStartedEvents> _chatStartedEventsProvider, Provider<ChatEvents> _chatEventsProvider, Provider<AppEvents> _appEventsProvider, Provider<Producer<GroupService>> _groupServiceProvider, Provider<ChatOpenTimeEventManager.Factory> _chatOpenTimeEventManagerFactoryProvider, Provider<Producer<ContactsService>> _contactsServiceProvider, Provider<BindingHelper.Factory> _bindingHelperFactoryProvider, Provider<StreamIdempotentRequest> _streamIdempotentRequestProvider, Provider<SyncAwareRequest> _syncAwareRequestProvider, Provider<ReplyEvents> _replyEventsProvider, Provider<MessagesTextExtractor> _messagesTextExtractorProvider, Provider<MessageSelectionViewModel.Factory> _messageSelectionViewModelFactoryProvider, Provider<MessageActionEvents> _messageActionEventsProvider) {
    return new ChatFragment_MembersInjector(_teamSynchronizerProvider, _activeChatsServiceProvider, _historyServiceProvider, _integrationsHelperProvider, _streamServiceProvider, _chatStateManagerProvider, _teamProfileServiceProvider, _chatStartedEventsProvider, _chatEventsProvider, _appEventsProvider, _groupServiceProvider, _chatOpenTimeEventManagerFactoryProvider, _contactsServiceProvider, _bindingHelperFactoryProvider, _streamIdempotentRequestProvider, _syncAwareRequestProvider, _replyEventsProvider, _messagesTextExtractorProvider, _messageSelectionViewModelFactoryProvider, _messageActionEventsProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    inject_teamSynchronizer(instance, _teamSynchronizerProvider.get());
    inject_activeChatsService(instance, _activeChatsServiceProvider.get());
    // The value passed on is the Producer wrapper returned by the provider, and the history
    // service inside it is not read here.
    inject_historyService(instance, _historyServiceProvider.get());
    inject_integrationsHelper(instance, _integrationsHelperProvider.get());
    inject_streamService(instance, _streamServiceProvider.get());
    inject_chatStateManager(instance, _chatStateManagerProvider.get());
    inject_teamProfileService(instance, _teamProfileServiceProvider.get());
    inject_chatStartedEvents(instance, _chatStartedEventsProvider.get());
    inject_chatEvents(instance, _chatEventsProvider.get());
    inject_appEvents(instance, _appEventsProvider.get());
    // As with history, only the Producer wrapper is handed over. The group service itself is not
    // resolved at this point.
    inject_groupService(instance, _groupServiceProvider.get());
    inject_chatOpenTimeEventManagerFactory(instance, _chatOpenTimeEventManagerFactoryProvider.get());
    inject_contactsService(instance, _contactsServiceProvider.get());
    inject_bindingHelperFactory(instance, _bindingHelperFactoryProvider.get());
    inject_streamIdempotentRequest(instance, _streamIdempotentRequestProvider.get());
    inject_syncAwareRequest(instance, _syncAwareRequestProvider.get());
    inject_replyEvents(instance, _replyEventsProvider.get());
    inject_messagesTextExtractor(instance, _messagesTextExtractorProvider.get());
    inject_messageSelectionViewModelFactory(instance, _messageSelectionViewModelFactoryProvider.get());
    inject_messageActionEvents(instance, _messageActionEventsProvider.get());
  }

  /**
   * Each setter is public and static, so it can set a single field without an injector instance
   * and without touching the other nineteen fields. None of them checks its argument, so a null
   * argument simply stores null in the fragment.
   */
  public static void inject_teamSynchronizer(ChatFragment instance, TeamSynchronizer _teamSynchronizer) {
    instance._teamSynchronizer = _teamSynchronizer;
  }

  public static void inject_activeChatsService(ChatFragment instance, ActiveChatsService _activeChatsService) {
    instance._activeChatsService = _activeChatsService;
  }

  /**
   * Its parameter type must stay Producer<HistoryService> to match both the fragment field and the
   * value injectMembers passes. Changing one of the three alone stops the code compiling.
   */
  public static void inject_historyService(ChatFragment instance, Producer<HistoryService> _historyService) {
    instance._historyService = _historyService;
  }

  public static void inject_integrationsHelper(ChatFragment instance, IntegrationsHelper _integrationsHelper) {
    instance._integrationsHelper = _integrationsHelper;
  }

  public static void inject_streamService(ChatFragment instance, StreamService _streamService) {
    instance._streamService = _streamService;
  }

  public static void inject_chatStateManager(ChatFragment instance, ChatStateManager _chatStateManager) {
    instance._chatStateManager = _chatStateManager;
  }

  public static void inject_teamProfileService(ChatFragment instance, TeamProfileService _teamProfileService) {
    instance._teamProfileService = _teamProfileService;
  }

  public static void inject_chatStartedEvents(ChatFragment instance, ChatStartedEvents _chatStartedEvents) {
    instance._chatStartedEvents = _chatStartedEvents;
  }

  public static void inject_chatEvents(ChatFragment instance, ChatEvents _chatEvents) {
    instance._chatEvents = _chatEvents;
  }

  public static void inject_appEvents(ChatFragment instance, AppEvents _appEvents) {
    instance._appEvents = _appEvents;
  }

  public static void inject_groupService(ChatFragment instance, Producer<GroupService> _groupService) {
    instance._groupService = _groupService;
  }

  public static void inject_chatOpenTimeEventManagerFactory(ChatFragment instance, ChatOpenTimeEventManager.Factory _chatOpenTimeEventManagerFactory) {
    instance._chatOpenTimeEventManagerFactory = _chatOpenTimeEventManagerFactory;
  }

  public static void inject_contactsService(ChatFragment instance, Producer<ContactsService> _contactsService) {
    instance._contactsService = _contactsService;
  }

  public static void inject_bindingHelperFactory(ChatFragment instance, BindingHelper.Factory _bindingHelperFactory) {
    instance._bindingHelperFactory = _bindingHelperFactory;
  }

  public static void inject_streamIdempotentRequest(ChatFragment instance, StreamIdempotentRequest _streamIdempotentRequest) {
    instance._streamIdempotentRequest = _streamIdempotentRequest;
  }

  public static void inject_syncAwareRequest(ChatFragment instance, SyncAwareRequest _syncAwareRequest) {
    instance._syncAwareRequest = _syncAwareRequest;
  }

  public static void inject_replyEvents(ChatFragment instance, ReplyEvents _replyEvents) {
    instance._replyEvents = _replyEvents;
  }

  /**
   * MessagesTextExtractor has no import because it lives in this same package.
   */
  public static void inject_messagesTextExtractor(ChatFragment instance, MessagesTextExtractor _messagesTextExtractor) {
    instance._messagesTextExtractor = _messagesTextExtractor;
  }

  public static void inject_messageSelectionViewModelFactory(ChatFragment instance, MessageSelectionViewModel.Factory _messageSelectionViewModelFactory) {
    instance._messageSelectionViewModelFactory = _messageSelectionViewModelFactory;
  }

  /**
   * Last setter in the order used by injectMembers, so its field is the last one assigned during
   * injection.
   */
  public static void inject_messageActionEvents(ChatFragment instance, MessageActionEvents _messageActionEvents) {
    instance._messageActionEvents = _messageActionEvents;
  }
}
