/*
 * Fills the injected fields of EditMessageInputFragment from Dagger providers. The constructor, or
 * the static create factory, stores one provider for each of the ten dependencies. injectMembers
 * calls get on each provider and assigns the result. It sets the four fields declared on
 * BaseChatInputFragment first, through that class's injector helpers, and then the six fields of
 * this fragment, through the static inject_ methods below. Values are fetched at injection time,
 * so the providers are asked again for every fragment instance injected.
 */
package to.go.ui.chatpane;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.garroLia.ActiveChatsService;
import to.go.talrolor.analytics.uiAnalytics.ChatEvents;
import to.go.talrolor.analytics.uiAnalytics.EmoticonEvents;
import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.lorbelix.HistoryService;
import to.go.evtavia.MessagingService;
import to.go.ui.BaseChatInputFragment_MembersInjector;
import to.go.ui.chatpane.events.ChannelMentionEventManager;
import to.go.ui.chatpane.mentions.MentionsHelper;

public final class EditMessageInputFragment_MembersInjector implements MembersInjector<EditMessageInputFragment> {
  /**
   * The first four providers feed base-class fields; their values go to
   * BaseChatInputFragment_MembersInjector rather than being assigned in this class.
   */
  private final Provider<Producer<ContactsService>> _contactsServiceProvider;

  private final Provider<Producer<GroupService>> _groupServiceProvider;

  private final Provider<ChannelMentionEventManager> _channelMentionEventManagerProvider;

  private final Provider<EmoticonEvents> _emoticonEventsProvider;

  /**
   * This provider and the five after it feed fields declared on EditMessageInputFragment itself,
   * and the inject_ methods of this class assign them.
   */
  private final Provider<Producer<HistoryService>> _historyServiceProvider;

  private final Provider<ActiveChatsService> _activeChatsServiceProvider;

  private final Provider<MessagingService> _messagingServiceProvider;

  private final Provider<ChatEvents> _chatEventsProvider;

  private final Provider<MentionsHelper> _mentionsHelperProvider;

  private final Provider<MessagesTextExtractor> _messagesTextExtractorProvider;

  /**
   * Parameter order: the four base-class dependencies, then the six for this fragment. create
   * passes them through in the same order.
   */
  public EditMessageInputFragment_MembersInjector(
      Provider<Producer<ContactsService>> _contactsServiceProvider,
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<ChannelMentionEventManager> _channelMentionEventManagerProvider,
      Provider<EmoticonEvents> _emoticonEventsProvider,
      Provider<Producer<HistoryService>> _historyServiceProvider,
      Provider<ActiveChatsService> _activeChatsServiceProvider,
      Provider<MessagingService> _messagingServiceProvider,
      Provider<ChatEvents> _chatEventsProvider,
      Provider<MentionsHelper> _mentionsHelperProvider,
      Provider<MessagesTextExtractor> _messagesTextExtractorProvider) {  
    this._contactsServiceProvider = _contactsServiceProvider;
    this._groupServiceProvider = _groupServiceProvider;
    this._channelMentionEventManagerProvider = _channelMentionEventManagerProvider;
    this._emoticonEventsProvider = _emoticonEventsProvider;
    this._historyServiceProvider = _historyServiceProvider;
    this._activeChatsServiceProvider = _activeChatsServiceProvider;
    this._messagingServiceProvider = _messagingServiceProvider;
    this._chatEventsProvider = _chatEventsProvider;
    this._mentionsHelperProvider = _mentionsHelperProvider;
    this._messagesTextExtractorProvider = _messagesTextExtractorProvider;
  }

  /**
   * Static factory that returns the injector as the MembersInjector interface, with its arguments
   * in constructor order.
   */
  public static MembersInjector<EditMessageInputFragment> create(
      Provider<Producer<ContactsService>> _contactsServiceProvider,
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<ChannelMentionEventManager> _channelMentionEventManagerProvider,
      Provider<EmoticonEvents> _emoticonEventsProvider,
      Provider<Producer<HistoryService>> _historyServiceProvider,
      Provider<ActiveChatsService> _activeChatsServiceProvider,
      Provider<MessagingService> _messagingServiceProvider,
      Provider<ChatEvents> _chatEventsProvider,
      Provider<MentionsHelper> _mentionsHelperProvider,
      Provider<MessagesTextExtractor> _messagesTextExtractorProvider) {  
      return new EditMessageInputFragment_MembersInjector(_contactsServiceProvider, _groupServiceProvider, _channelMentionEventManagerProvider, _emoticonEventsProvider, _historyServiceProvider, _activeChatsServiceProvider, _messagingServiceProvider, _chatEventsProvider, _mentionsHelperProvider, _messagesTextExtractorProvider);
  }

  @Override
  public void injectMembers(EditMessageInputFragment instance) {  
    // Base-class fields are set before this class's own fields, and each get call happens during
    // this injection.
    BaseChatInputFragment_MembersInjector.inject_contactsService(instance, _contactsServiceProvider.get());
    BaseChatInputFragment_MembersInjector.inject_groupService(instance, _groupServiceProvider.get());
    BaseChatInputFragment_MembersInjector.inject_channelMentionEventManager(instance, _channelMentionEventManagerProvider.get());
    BaseChatInputFragment_MembersInjector.inject_emoticonEvents(instance, _emoticonEventsProvider.get());
    // The Producer itself is stored; getMessage later calls get on it to reach the HistoryService.
    inject_historyService(instance, _historyServiceProvider.get());
    inject_activeChatsService(instance, _activeChatsServiceProvider.get());
    inject_messagingService(instance, _messagingServiceProvider.get());
    inject_chatEvents(instance, _chatEventsProvider.get());
    inject_mentionsHelper(instance, _mentionsHelperProvider.get());
    inject_messagesTextExtractor(instance, _messagesTextExtractorProvider.get());
  }

  /**
   * These static setters write package-visible fields directly, so a single dependency can be set
   * without an injector instance; each call overwrites the earlier value.
   */
  public static void inject_historyService(EditMessageInputFragment instance, Producer<HistoryService> _historyService) {
    instance._historyService = _historyService;
  }

  public static void inject_activeChatsService(EditMessageInputFragment instance, ActiveChatsService _activeChatsService) {
    instance._activeChatsService = _activeChatsService;
  }

  public static void inject_messagingService(EditMessageInputFragment instance, MessagingService _messagingService) {
    instance._messagingService = _messagingService;
  }

  public static void inject_chatEvents(EditMessageInputFragment instance, ChatEvents _chatEvents) {
    instance._chatEvents = _chatEvents;
  }

  public static void inject_mentionsHelper(EditMessageInputFragment instance, MentionsHelper _mentionsHelper) {
    instance._mentionsHelper = _mentionsHelper;
  }

  public static void inject_messagesTextExtractor(EditMessageInputFragment instance, MessagesTextExtractor _messagesTextExtractor) {
    instance._messagesTextExtractor = _messagesTextExtractor;
  }
}
