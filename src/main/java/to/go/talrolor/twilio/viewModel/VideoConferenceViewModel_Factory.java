/*
 * Assembles a VideoConferenceViewModel from six injected dependencies and three arguments given
 * per request. Each injected dependency is held as a Provider, and get resolves all six at call
 * time. newInstance then passes them, together with the video room action handler, room manager
 * and current user email, to the constructor in a fixed order. The six providers are the only
 * state; they are set once in the constructor and never replaced.
 */
package to.go.talrolor.twilio.viewModel;

import EldaRel.Producer;

import android.content.Context;

import arda.utils.network.NetworkInfoProvider;

import javax.inject.Provider;

import to.go.talrolor.twilio.room.RoomManager;
import to.go.talrolor.twilio.stream.SelfStreamManager;
import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.pelrivio.UserProfileService;

public final class VideoConferenceViewModel_Factory {
  private final Provider<SelfStreamManager> selfStreamManagerProvider;

  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  private final Provider<NetworkInfoProvider> networkInfoProvider;

  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<Context> contextProvider;

  public VideoConferenceViewModel_Factory(Provider<SelfStreamManager> selfStreamManagerProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<NetworkInfoProvider> networkInfoProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Context> contextProvider) {
    this.selfStreamManagerProvider = selfStreamManagerProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.contextProvider = contextProvider;
  }

  public VideoConferenceViewModel get(VideoRoomActionHandler videoRoomActionHandler,
      RoomManager roomManager, String currentUserEmail) {
    // Each provider's get runs in argument order before the view model is built, so if a provider
    // throws, construction stops and no instance is created.
    return newInstance(selfStreamManagerProvider.get(), contactsServiceProvider.get(), userProfileServiceProvider.get(), networkInfoProvider.get(), groupServiceProvider.get(), contextProvider.get(), videoRoomActionHandler, roomManager, currentUserEmail);
  }

  /**
   * Static entry point for building the factory; it only stores the providers and resolves none of
   * them, so no dependency is created until get runs.
   */
  public static VideoConferenceViewModel_Factory create(
      Provider<SelfStreamManager> selfStreamManagerProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<NetworkInfoProvider> networkInfoProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Context> contextProvider) {
    return new VideoConferenceViewModel_Factory(selfStreamManagerProvider, contactsServiceProvider, userProfileServiceProvider, networkInfoProvider, groupServiceProvider, contextProvider);
  }

  /**
   * Argument order follows the VideoConferenceViewModel constructor: the six dependencies first,
   * then the three per-call values. The two Producer parameters differ only by type argument, and
   * that type argument is what keeps them apart at compile time.
   */
  public static VideoConferenceViewModel newInstance(SelfStreamManager selfStreamManager,
      Producer<ContactsService> contactsService, UserProfileService userProfileService,
      NetworkInfoProvider networkInfoProvider, Producer<GroupService> groupService,
      Context context, VideoRoomActionHandler videoRoomActionHandler, RoomManager roomManager,
      String currentUserEmail) {
    return new VideoConferenceViewModel(selfStreamManager, contactsService, userProfileService, networkInfoProvider, groupService, context, videoRoomActionHandler, roomManager, currentUserEmail);
  }
}
