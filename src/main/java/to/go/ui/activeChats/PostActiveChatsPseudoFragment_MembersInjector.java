/*
 * Dagger members injector for PostActiveChatsPseudoFragment that fills thirteen fields. The
 * constructor and create only store one provider per field; nothing is resolved until
 * injectMembers, which calls get() on each provider in turn and passes the result to a static
 * helper that assigns one field. Contacts and group services arrive as Producer wrappers, so the
 * fragment gets the wrapper itself rather than a service instance.
 */
package to.go.ui.activeChats;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.ActiveChatsLoadEventManager;
import to.go.talrolor.PinnedChatsEventManager;
import to.go.talrolor.analytics.uiAnalytics.ChatEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.talrolor.analytics.uiAnalytics.SettingsEvents;
import to.go.talrolor.settings.SettingsStore;
import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.lantaLix.LantaLixService;
import to.go.ralmeno.SearchService;
import to.go.ui.appConfig.CreateChannelActivityManager;
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog;
import to.go.ui.invite.InviteIntentManager;

/**
 * Immutable after construction; the same injector can fill any number of fragment instances,
 * calling get() on every provider again for each one.
 */
public final class PostActiveChatsPseudoFragment_MembersInjector implements MembersInjector<PostActiveChatsPseudoFragment> {
  /**
   * One provider per injected field, in the same order the constructor and injectMembers use.
   */
  private final Provider<LantaLixService> lantaLixServiceProvider;

  /**
   * Yields a Producer of ContactsService, not the service, matching the fragment field's type.
   */
  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  /**
   * Same wrapping as the contacts provider, for GroupService.
   */
  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<SearchService> searchServiceProvider;

  /**
   * Analytics event helpers for chat starts, chats and settings are each injected into separate
   * fields.
   */
  private final Provider<ChatStartedEvents> chatStartedEventsProvider;

  private final Provider<ChatEvents> chatEventsProvider;

  private final Provider<CreateChannelActivityManager> createChannelActivityManagerProvider;

  private final Provider<InviteIntentManager> inviteIntentManagerProvider;

  private final Provider<SettingsEvents> settingsEventsProvider;

  /**
   * Event managers for active-chat loading and pinned chats arrive as plain instances, not
   * wrappers.
   */
  private final Provider<ActiveChatsLoadEventManager> activeChatsLoadEventManagerProvider;

  private final Provider<PinnedChatsEventManager> pinnedChatsEventManagerProvider;

  /**
   * Provides the dialog's nested Factory type, so the fragment receives a factory rather than a
   * dialog instance.
   */
  private final Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> groupNotificationPreferenceBottomSheetDialogFactoryProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  /**
   * Only stores references; no provider is called here, so no dependency is created while the
   * injector is built.
   */
  public PostActiveChatsPseudoFragment_MembersInjector(
      Provider<LantaLixService> lantaLixServiceProvider, 
      Provider<Producer<ContactsService>> contactsServiceProvider, 
      Provider<Producer<GroupService>> groupServiceProvider, 
      Provider<SearchService> searchServiceProvider, 
      Provider<ChatStartedEvents> chatStartedEventsProvider, 
      Provider<ChatEvents> chatEventsProvider, 
      Provider<CreateChannelActivityManager> createChannelActivityManagerProvider, 
      Provider<InviteIntentManager> inviteIntentManagerProvider, 
      Provider<SettingsEvents> settingsEventsProvider, 
      Provider<ActiveChatsLoadEventManager> activeChatsLoadEventManagerProvider, 
      Provider<PinnedChatsEventManager> pinnedChatsEventManagerProvider, 
      Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> groupNotificationPreferenceBottomSheetDialogFactoryProvider, 
      Provider<SettingsStore> settingsStoreProvider) {  
    this.lantaLixServiceProvider = lantaLixServiceProvider;  
    this.contactsServiceProvider = contactsServiceProvider;  
    this.groupServiceProvider = groupServiceProvider;  
    this.searchServiceProvider = searchServiceProvider;  
    this.chatStartedEventsProvider = chatStartedEventsProvider;  
    this.chatEventsProvider = chatEventsProvider;  
    this.createChannelActivityManagerProvider = createChannelActivityManagerProvider;  
    this.inviteIntentManagerProvider = inviteIntentManagerProvider;  
    this.settingsEventsProvider = settingsEventsProvider;  
    this.activeChatsLoadEventManagerProvider = activeChatsLoadEventManagerProvider;  
    this.pinnedChatsEventManagerProvider = pinnedChatsEventManagerProvider;  
    this.groupNotificationPreferenceBottomSheetDialogFactoryProvider = groupNotificationPreferenceBottomSheetDialogFactoryProvider;  
    this.settingsStoreProvider = settingsStoreProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor and forwarding them
   * unchanged.
   */
  public static MembersInjector<PostActiveChatsPseudoFragment> create(
      Provider<LantaLixService> lantaLixServiceProvider, 
      Provider<Producer<ContactsService>> contactsServiceProvider, 
      Provider<Producer<GroupService>> groupServiceProvider, 
      Provider<SearchService> searchServiceProvider, 
      Provider<ChatStartedEvents> chatStartedEventsProvider, 
      Provider<ChatEvents> chatEventsProvider, 
      Provider<CreateChannelActivityManager> createChannelActivityManagerProvider, 
      Provider<InviteIntentManager> inviteIntentManagerProvider, 
      Provider<SettingsEvents> settingsEventsProvider, 
      Provider<ActiveChatsLoadEventManager> activeChatsLoadEventManagerProvider, 
      Provider<PinnedChatsEventManager> pinnedChatsEventManagerProvider, 
      Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> groupNotificationPreferenceBottomSheetDialogFactoryProvider, 
      Provider<SettingsStore> settingsStoreProvider) {  
    return new PostActiveChatsPseudoFragment_MembersInjector(lantaLixServiceProvider, contactsServiceProvider, groupServiceProvider, searchServiceProvider, chatStartedEventsProvider, chatEventsProvider, createChannelActivityManagerProvider, inviteIntentManagerProvider, settingsEventsProvider, activeChatsLoadEventManagerProvider, pinnedChatsEventManagerProvider, groupNotificationPreferenceBottomSheetDialogFactoryProvider, settingsStoreProvider);
  }

  /**
   * Each call requests every provider once, top to bottom. If a get() throws, fields assigned
   * before it stay set and later ones stay untouched, leaving the fragment partly injected.
   */
  @Override
  public void injectMembers(PostActiveChatsPseudoFragment instance) {
    // Injection starts with LantaLixService; this and every later call pass the provider's result
    // straight through without checks.
    injectLantaLixService(instance, lantaLixServiceProvider.get());
    injectContactsService(instance, contactsServiceProvider.get());
    injectGroupService(instance, groupServiceProvider.get());
    injectSearchService(instance, searchServiceProvider.get());
    injectChatStartedEvents(instance, chatStartedEventsProvider.get());
    injectChatEvents(instance, chatEventsProvider.get());
    // Each helper call here writes a separate field, so reordering them changes only which fields
    // are already set when a provider fails.
    injectCreateChannelActivityManager(instance, createChannelActivityManagerProvider.get());
    injectInviteIntentManager(instance, inviteIntentManagerProvider.get());
    injectSettingsEvents(instance, settingsEventsProvider.get());
    injectActiveChatsLoadEventManager(instance, activeChatsLoadEventManagerProvider.get());
    injectPinnedChatsEventManager(instance, pinnedChatsEventManagerProvider.get());
    // Hands over the factory returned by the provider, one per injectMembers call.
    injectGroupNotificationPreferenceBottomSheetDialogFactory(instance, groupNotificationPreferenceBottomSheetDialogFactoryProvider.get());
    injectSettingsStore(instance, settingsStoreProvider.get());
  }

  /**
   * Each static helper assigns exactly one field of the fragment, with no null check, and can be
   * used on its own to set that field without a provider.
   */
  public static void injectLantaLixService(PostActiveChatsPseudoFragment instance, LantaLixService lantaLixService) {
    instance.lantaLixService = lantaLixService;
  }

  /**
   * Takes the Producer wrapper, so callers pass a Producer rather than a ContactsService.
   */
  public static void injectContactsService(PostActiveChatsPseudoFragment instance, Producer<ContactsService> contactsService) {
    instance.contactsService = contactsService;
  }

  /**
   * Like injectContactsService, this stores a Producer wrapper, here for GroupService.
   */
  public static void injectGroupService(PostActiveChatsPseudoFragment instance, Producer<GroupService> groupService) {
    instance.groupService = groupService;
  }

  /**
   * Overwrites any value the field already holds; calling injectMembers twice replaces every
   * field.
   */
  public static void injectSearchService(PostActiveChatsPseudoFragment instance, SearchService searchService) {
    instance.searchService = searchService;
  }

  public static void injectChatStartedEvents(PostActiveChatsPseudoFragment instance, ChatStartedEvents chatStartedEvents) {
    instance.chatStartedEvents = chatStartedEvents;
  }

  /**
   * Plain assignment; a null instance throws a NullPointerException.
   */
  public static void injectChatEvents(PostActiveChatsPseudoFragment instance, ChatEvents chatEvents) {
    instance.chatEvents = chatEvents;
  }

  public static void injectCreateChannelActivityManager(PostActiveChatsPseudoFragment instance, CreateChannelActivityManager createChannelActivityManager) {
    instance.createChannelActivityManager = createChannelActivityManager;
  }

  public static void injectInviteIntentManager(PostActiveChatsPseudoFragment instance, InviteIntentManager inviteIntentManager) {
    instance.inviteIntentManager = inviteIntentManager;
  }

  public static void injectSettingsEvents(PostActiveChatsPseudoFragment instance, SettingsEvents settingsEvents) {
    instance.settingsEvents = settingsEvents;
  }

  /**
   * Stores the load event manager directly, unlike the Producer-wrapped services above.
   */
  public static void injectActiveChatsLoadEventManager(PostActiveChatsPseudoFragment instance, ActiveChatsLoadEventManager activeChatsLoadEventManager) {
    instance.activeChatsLoadEventManager = activeChatsLoadEventManager;
  }

  public static void injectPinnedChatsEventManager(PostActiveChatsPseudoFragment instance, PinnedChatsEventManager pinnedChatsEventManager) {
    instance.pinnedChatsEventManager = pinnedChatsEventManager;
  }

  /**
   * The parameter type is the dialog's nested Factory, so any Factory implementation fits.
   */
  public static void injectGroupNotificationPreferenceBottomSheetDialogFactory(PostActiveChatsPseudoFragment instance, GroupNotificationPreferenceBottomSheetDialog.Factory groupNotificationPreferenceBottomSheetDialogFactory) {
    instance.groupNotificationPreferenceBottomSheetDialogFactory = groupNotificationPreferenceBottomSheetDialogFactory;
  }

  /**
   * Last field in the injection order, so it is set only after all twelve earlier assignments
   * succeed.
   */
  public static void injectSettingsStore(PostActiveChatsPseudoFragment instance, SettingsStore settingsStore) {
    instance.settingsStore = settingsStore;
  }
}
