/*
 * Fills the injected fields of BaseChatComposeInputFragment from one provider per field.
 * injectMembers calls get on every provider for each injection; the first four values go through
 * static helpers of BaseChatInputFragment_MembersInjector, which set superclass fields, and the
 * last two through this class's own static helpers. Those helpers write package-visible fields
 * directly, which is why the fragment declares _voiceNoteEvents and _voiceMessageRecorderFactory
 * without private.
 */
package to.go.ui;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.EmoticonEvents;
import to.go.talrolor.analytics.uiAnalytics.VoiceNoteEvents;
import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.ui.VoiceRecorder.VoiceMessageRecorder;
import to.go.ui.chatpane.events.ChannelMentionEventManager;

public final class BaseChatComposeInputFragment_MembersInjector
    implements MembersInjector<BaseChatComposeInputFragment> {
  private final Provider<Producer<ContactsService>> _contactsServiceProvider;

  private final Provider<Producer<GroupService>> _groupServiceProvider;

  private final Provider<ChannelMentionEventManager> _channelMentionEventManagerProvider;

  private final Provider<EmoticonEvents> _emoticonEventsProvider;

  private final Provider<VoiceNoteEvents> _voiceNoteEventsProvider;

  private final Provider<VoiceMessageRecorder.Factory> _voiceMessageRecorderFactoryProvider;

  public BaseChatComposeInputFragment_MembersInjector(
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<ChannelMentionEventManager> channelMentionEventManagerProvider,
      Provider<EmoticonEvents> emoticonEventsProvider,
      Provider<VoiceNoteEvents> voiceNoteEventsProvider,
      Provider<VoiceMessageRecorder.Factory> voiceMessageRecorderFactoryProvider) {
    _contactsServiceProvider = contactsServiceProvider;
    _groupServiceProvider = groupServiceProvider;
    _channelMentionEventManagerProvider = channelMentionEventManagerProvider;
    _emoticonEventsProvider = emoticonEventsProvider;
    _voiceNoteEventsProvider = voiceNoteEventsProvider;
    _voiceMessageRecorderFactoryProvider = voiceMessageRecorderFactoryProvider;
  }

  /**
   * Static factory that only calls the constructor with the same six providers, in the same order.
   */
  public static MembersInjector<BaseChatComposeInputFragment> create(
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<ChannelMentionEventManager> channelMentionEventManagerProvider,
      Provider<EmoticonEvents> emoticonEventsProvider,
      Provider<VoiceNoteEvents> voiceNoteEventsProvider,
      Provider<VoiceMessageRecorder.Factory> voiceMessageRecorderFactoryProvider) {
    return new BaseChatComposeInputFragment_MembersInjector(
        contactsServiceProvider,
        groupServiceProvider,
        channelMentionEventManagerProvider,
        emoticonEventsProvider,
        voiceNoteEventsProvider,
        voiceMessageRecorderFactoryProvider);
  }

  /**
   * Superclass fields are set before this class's own fields; because get is called on each call,
   * a provider that returns new objects gives every injected fragment its own instances.
   */
  @Override
  public void injectMembers(BaseChatComposeInputFragment instance) {
    BaseChatInputFragment_MembersInjector.inject_contactsService(instance, _contactsServiceProvider.get());
    BaseChatInputFragment_MembersInjector.inject_groupService(instance, _groupServiceProvider.get());
    BaseChatInputFragment_MembersInjector.inject_channelMentionEventManager(instance, _channelMentionEventManagerProvider.get());
    BaseChatInputFragment_MembersInjector.inject_emoticonEvents(instance, _emoticonEventsProvider.get());
    inject_voiceNoteEvents(instance, _voiceNoteEventsProvider.get());
    inject_voiceMessageRecorderFactory(instance, _voiceMessageRecorderFactoryProvider.get());
  }

  /**
   * Public and static like the superclass helpers used above, so any injector can set the field
   * without creating this class; the value is assigned as given, null included.
   */
  public static void inject_voiceNoteEvents(BaseChatComposeInputFragment instance,
      VoiceNoteEvents _voiceNoteEvents) {
    instance._voiceNoteEvents = _voiceNoteEvents;
  }

  public static void inject_voiceMessageRecorderFactory(BaseChatComposeInputFragment instance,
      VoiceMessageRecorder.Factory _voiceMessageRecorderFactory) {
    instance._voiceMessageRecorderFactory = _voiceMessageRecorderFactory;
  }
}
