/*
 * Exposes VideoConferenceViewModel_Factory through the VideoConferenceViewModel.Factory interface.
 * create passes the action handler, room manager and user email straight to the delegate's get,
 * which adds the injected dependencies. The static create wraps a single adapter in an
 * InstanceFactory, so the returned provider hands out that same adapter each time.
 */
package to.go.talrolor.twilio.viewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.go.talrolor.twilio.room.RoomManager;

public final class VideoConferenceViewModel_Factory_Impl implements VideoConferenceViewModel.Factory{
    private final VideoConferenceViewModel_Factory delegateFactory;

    VideoConferenceViewModel_Factory_Impl(VideoConferenceViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public VideoConferenceViewModel create(VideoRoomActionHandler videoRoomActionHandler,
                                           RoomManager roomManager, String currentUserEmail) {
        return delegateFactory.get(videoRoomActionHandler, roomManager, currentUserEmail);
    }

    public static Provider<VideoConferenceViewModel.Factory> create(VideoConferenceViewModel_Factory delegateFactory) {
        return InstanceFactory.create(new VideoConferenceViewModel_Factory_Impl(delegateFactory));
    }
}
