/*
 * Assigns GroupInfoActivity's three dependency fields from providers given at construction.
 * injectMembers calls get() on each provider once per injection, always in the same order, and
 * hands each value to a static setter that writes the field directly. That direct write is why the
 * activity's injected fields cannot be private. The static setters can also be called alone to set
 * a single field.
 */
package to.go.ui.groups;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.talrolor.channels.ChannelErrorDialogUtil;
import to.go.zentarel.ContactsService;

/**
 * Fills the fields of GroupInfoActivity.
 */
public final class GroupInfoActivity_MembersInjector implements MembersInjector<GroupInfoActivity> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them again.
   */
  private final Provider<ChatStartedEvents> _chatStartedEventsProvider;

  private final Provider<ChannelErrorDialogUtil> _channelErrorDialogUtilProvider;

  private final Provider<Producer<ContactsService>> _contactsServiceProvider;

  public GroupInfoActivity_MembersInjector(
      Provider<ChatStartedEvents> _chatStartedEventsProvider,
      Provider<ChannelErrorDialogUtil> _channelErrorDialogUtilProvider,
      Provider<Producer<ContactsService>> _contactsServiceProvider) {
    this._chatStartedEventsProvider = _chatStartedEventsProvider;
    this._channelErrorDialogUtilProvider = _channelErrorDialogUtilProvider;
    this._contactsServiceProvider = _contactsServiceProvider;
  }

  /**
   * A factory that takes the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<GroupInfoActivity> create(
      Provider<ChatStartedEvents> _chatStartedEventsProvider,
      Provider<ChannelErrorDialogUtil> _channelErrorDialogUtilProvider,
      Provider<Producer<ContactsService>> _contactsServiceProvider) {
    return new GroupInfoActivity_MembersInjector(_chatStartedEventsProvider, _channelErrorDialogUtilProvider, _contactsServiceProvider);
  }

  @Override
  public void injectMembers(GroupInfoActivity instance) {
    inject_chatStartedEvents(instance, _chatStartedEventsProvider.get());
    inject_channelErrorDialogUtil(instance, _channelErrorDialogUtilProvider.get());
    inject_contactsService(instance, _contactsServiceProvider.get());
  }

  public static void inject_chatStartedEvents(GroupInfoActivity instance, ChatStartedEvents _chatStartedEvents) {
    instance._chatStartedEvents = _chatStartedEvents;
  }

  public static void inject_channelErrorDialogUtil(GroupInfoActivity instance, ChannelErrorDialogUtil _channelErrorDialogUtil) {
    instance._channelErrorDialogUtil = _channelErrorDialogUtil;
  }

  /**
   * Receives the Producer itself, so the activity reaches ContactsService only when it calls
   * get().
   */
  public static void inject_contactsService(GroupInfoActivity instance, Producer<ContactsService> _contactsService) {
    instance._contactsService = _contactsService;
  }
}
