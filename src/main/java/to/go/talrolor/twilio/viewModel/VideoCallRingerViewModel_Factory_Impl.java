/*
 * Adapts VideoCallRingerViewModel_Factory to the VideoCallRingerViewModel.Factory interface so
 * callers supply only the runtime arguments, which create forwards to the delegate's get. The
 * static create wraps one adapter in an InstanceFactory, so that provider returns the same adapter
 * object on every request.
 */
package to.go.talrolor.twilio.viewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.go.talrolor.twilio.ringer.VideoCallRingerActivity;

public final class VideoCallRingerViewModel_Factory_Impl implements VideoCallRingerViewModel.Factory {
  private final VideoCallRingerViewModel_Factory delegateFactory;

  VideoCallRingerViewModel_Factory_Impl(VideoCallRingerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VideoCallRingerViewModel create(String conversationId,
      VideoCallRingerActivity.ActionHandler actionHandler) {
    return delegateFactory.get(conversationId, actionHandler);
  }

  public static Provider<VideoCallRingerViewModel.Factory> create(
      VideoCallRingerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new VideoCallRingerViewModel_Factory_Impl(delegateFactory));
  }
}
