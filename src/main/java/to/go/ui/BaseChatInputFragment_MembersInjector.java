/*
 * Sets the four injected fields of the chat input fragment, taking each value from its own
 * Provider when injection runs. The constructor and create only store the providers. injectMembers
 * calls get() on each provider once and passes the value to the matching static setter, which
 * writes the field directly. The setters are static, so a caller can set a single field on an
 * instance without building an injector.
 */
package to.go.ui;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.EmoticonEvents;
import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.ui.chatpane.events.ChannelMentionEventManager;

public final class BaseChatInputFragment_MembersInjector implements MembersInjector<BaseChatInputFragment> {
  private final Provider<Producer<ContactsService>> _contactsServiceProvider;

  private final Provider<Producer<GroupService>> _groupServiceProvider;

  private final Provider<ChannelMentionEventManager> _channelMentionEventManagerProvider;

  private final Provider<EmoticonEvents> _emoticonEventsProvider;

  /**
   * Stores the providers without calling them; no dependency is resolved until injectMembers runs.
   */
  public BaseChatInputFragment_MembersInjector(
      Provider<Producer<ContactsService>> _contactsServiceProvider,
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<ChannelMentionEventManager> _channelMentionEventManagerProvider,
      Provider<EmoticonEvents> _emoticonEventsProvider) {
    this._contactsServiceProvider = _contactsServiceProvider;
    this._groupServiceProvider = _groupServiceProvider;
    this._channelMentionEventManagerProvider = _channelMentionEventManagerProvider;
    this._emoticonEventsProvider = _emoticonEventsProvider;
  }

  public static MembersInjector<BaseChatInputFragment> create(
      Provider<Producer<ContactsService>> _contactsServiceProvider, 
      Provider<Producer<GroupService>> _groupServiceProvider, 
      Provider<ChannelMentionEventManager> _channelMentionEventManagerProvider, 
      Provider<EmoticonEvents> _emoticonEventsProvider) {
    return new BaseChatInputFragment_MembersInjector(
        _contactsServiceProvider,
        _groupServiceProvider,
        _channelMentionEventManagerProvider,
        _emoticonEventsProvider);
  }

  /**
   * Every call asks each provider again, so whether two fragments share a value depends on how the
   * providers are scoped.
   */
  @Override
  public void injectMembers(BaseChatInputFragment instance) {
    inject_contactsService(instance, _contactsServiceProvider.get());
    inject_groupService(instance, _groupServiceProvider.get());
    inject_channelMentionEventManager(instance, _channelMentionEventManagerProvider.get());
    inject_emoticonEvents(instance, _emoticonEventsProvider.get());
  }

  /**
   * Assigns the field directly, so each target field must be visible from this package:
   * _contactsService and _groupService are public, _channelMentionEventManager is protected, and
   * _emoticonEvents is package-private.
   */
  public static void inject_contactsService(
      BaseChatInputFragment instance, Producer<ContactsService> _contactsService) {
    instance._contactsService = _contactsService;
  }

  public static void inject_groupService(
      BaseChatInputFragment instance, Producer<GroupService> _groupService) {
    instance._groupService = _groupService;
  }

  public static void inject_channelMentionEventManager(
      BaseChatInputFragment instance, ChannelMentionEventManager _channelMentionEventManager) {
    instance._channelMentionEventManager = _channelMentionEventManager;
  }

  public static void inject_emoticonEvents(
      BaseChatInputFragment instance, EmoticonEvents _emoticonEvents) {
    instance._emoticonEvents = _emoticonEvents;
  }
}
