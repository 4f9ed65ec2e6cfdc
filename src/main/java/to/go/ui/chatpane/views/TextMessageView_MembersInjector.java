/*
 * Dagger members injector for TextMessageView. It holds one provider for each of five
 * dependencies. injectMembers pulls one value from each provider and writes it straight into the
 * matching field of the view. The static inject_ methods each perform a single assignment and can
 * be called on their own, and create() builds the injector from the providers.
 */
package to.go.ui.chatpane.views;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.chatpane.events.ChannelMentionEventManager;
import to.go.ui.chatpane.mentions.MentionsHelper;
import to.go.ui.utils.videoCall.VideoCallHandler;

public final class TextMessageView_MembersInjector implements MembersInjector<TextMessageView> {
  private final Provider<MentionsHelper> _mentionsHelperProvider;

  private final Provider<ChannelMentionEventManager> _channelMentionEventManagerProvider;

  private final Provider<TeamProfileService> _teamProfileServiceProvider;

  /**
   * This provider yields a Producer wrapper, so the view's field receives that wrapper rather than
   * a GroupService.
   */
  private final Provider<Producer<GroupService>> _groupServiceProvider;

  private final Provider<VideoCallHandler> _videoCallHandlerProvider;

  public TextMessageView_MembersInjector(
      Provider<MentionsHelper> _mentionsHelperProvider,
      Provider<ChannelMentionEventManager> _channelMentionEventManagerProvider,
      Provider<TeamProfileService> _teamProfileServiceProvider,
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<VideoCallHandler> _videoCallHandlerProvider) {
    this._mentionsHelperProvider = _mentionsHelperProvider;
    this._channelMentionEventManagerProvider = _channelMentionEventManagerProvider;
    this._teamProfileServiceProvider = _teamProfileServiceProvider;
    this._groupServiceProvider = _groupServiceProvider;
    this._videoCallHandlerProvider = _videoCallHandlerProvider;
  }

  /**
   * Same as calling the constructor; it returns the interface type.
   */
  public static MembersInjector<TextMessageView> create(
      Provider<MentionsHelper> _mentionsHelperProvider,
      Provider<ChannelMentionEventManager> _channelMentionEventManagerProvider,
      Provider<TeamProfileService> _teamProfileServiceProvider,
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<VideoCallHandler> _videoCallHandlerProvider) {
    return new TextMessageView_MembersInjector(
        _mentionsHelperProvider,
        _channelMentionEventManagerProvider,
        _teamProfileServiceProvider,
        _groupServiceProvider,
        _videoCallHandlerProvider);
  }

  @Override
  public void injectMembers(TextMessageView instance) {
    // Each provider is queried again on every injection, so each view gets whatever instance that
    // provider hands out at that moment, in the order listed here.
    inject_mentionsHelper(instance, _mentionsHelperProvider.get());
    inject_channelMentionEventManager(instance, _channelMentionEventManagerProvider.get());
    inject_teamProfileService(instance, _teamProfileServiceProvider.get());
    inject_groupService(instance, _groupServiceProvider.get());
    inject_videoCallHandler(instance, _videoCallHandlerProvider.get());
  }

  public static void inject_mentionsHelper(TextMessageView instance, MentionsHelper _mentionsHelper) {
    // A direct field write, so these fields in TextMessageView must not be private for this class
    // in the same package to reach them.
    instance._mentionsHelper = _mentionsHelper;
  }

  public static void inject_channelMentionEventManager(
      TextMessageView instance,
      ChannelMentionEventManager _channelMentionEventManager) {
    instance._channelMentionEventManager = _channelMentionEventManager;
  }

  public static void inject_teamProfileService(
      TextMessageView instance,
      TeamProfileService _teamProfileService) {
    instance._teamProfileService = _teamProfileService;
  }

  public static void inject_groupService(TextMessageView instance, Producer<GroupService> _groupService) {
    instance._groupService = _groupService;
  }

  public static void inject_videoCallHandler(
      TextMessageView instance,
      VideoCallHandler _videoCallHandler) {
    instance._videoCallHandler = _videoCallHandler;
  }
}
