/*
 * Builds VideoConferenceViewModel instances by combining three per-call arguments (action handler,
 * room manager, chat id) with six injected dependencies. The constructor only stores the six
 * Providers, and nothing is resolved then. Each create call invokes every Provider's get once and
 * passes the results, followed by the call-site arguments, to the view model constructor.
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

public final class VideoConferenceViewModelFactory {
  /**
   * Providers are held instead of values so that each create call fetches its dependencies at that
   * moment. Whether a call gets a fresh or a shared object depends on how each Provider is bound.
   */
  private final Provider<SelfStreamManager> selfStreamManagerProvider;
  private final Provider<Producer<ContactsService>> contactsServiceProvider;
  private final Provider<UserProfileService> userProfileServiceProvider;
  private final Provider<NetworkInfoProvider> networkInfoProviderProvider;
  private final Provider<Producer<GroupService>> groupServiceProvider;
  private final Provider<Context> contextProvider;

  public VideoConferenceViewModelFactory(
      Provider<SelfStreamManager> selfStreamManagerProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<NetworkInfoProvider> networkInfoProviderProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Context> contextProvider) {
    this.selfStreamManagerProvider = selfStreamManagerProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.networkInfoProviderProvider = networkInfoProviderProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.contextProvider = contextProvider;
  }

  public VideoConferenceViewModel create(
      VideoRoomActionHandler actionHandler, RoomManager roomManager, String chatJid) {
    // Arguments are positional and must match the VideoConferenceViewModel constructor order: the
    // six provided values first, then actionHandler, roomManager and chatJid, which pass through
    // unchecked.
    return new VideoConferenceViewModel(selfStreamManagerProvider.get(), contactsServiceProvider.get(), userProfileServiceProvider.get(), networkInfoProviderProvider.get(), groupServiceProvider.get(), contextProvider.get(), actionHandler, roomManager, chatJid);
  }
}
