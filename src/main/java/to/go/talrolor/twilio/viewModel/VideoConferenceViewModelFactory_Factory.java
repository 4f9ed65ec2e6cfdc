/*
 * A Dagger Factory that produces VideoConferenceViewModelFactory objects. It is built from six
 * Providers, either through its constructor or through the static create. Each get call wraps
 * those same Providers in a new VideoConferenceViewModelFactory without invoking any of them. The
 * Providers are resolved only later, inside VideoConferenceViewModelFactory.create.
 */
package to.go.talrolor.twilio.viewModel;

import EldaRel.Producer;

import android.content.Context;

import arda.utils.network.NetworkInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.twilio.stream.SelfStreamManager;
import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.pelrivio.UserProfileService;

public final class VideoConferenceViewModelFactory_Factory implements Factory<VideoConferenceViewModelFactory> {
  private final Provider<SelfStreamManager> selfStreamManagerProvider;
  private final Provider<Producer<ContactsService>> contactsServiceProvider;
  private final Provider<UserProfileService> userProfileServiceProvider;
  /**
   * The field is named networkInfoProvider but holds a Provider of NetworkInfoProvider. In the
   * built factory it becomes networkInfoProviderProvider.
   */
  private final Provider<NetworkInfoProvider> networkInfoProvider;
  private final Provider<Producer<GroupService>> groupServiceProvider;
  private final Provider<Context> contextProvider;

  public VideoConferenceViewModelFactory_Factory(
      Provider<SelfStreamManager> selfStreamManagerProvider,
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

  /**
   * Returns a new object on every call with no caching. Two get calls therefore yield two distinct
   * factories that share the same six Providers.
   */
  @Override
  public VideoConferenceViewModelFactory get() {
    return new VideoConferenceViewModelFactory(selfStreamManagerProvider, contactsServiceProvider, userProfileServiceProvider, networkInfoProvider, groupServiceProvider, contextProvider);
  }

  /**
   * Static path equivalent to the constructor. Its argument order must line up with the
   * VideoConferenceViewModelFactory constructor, because get forwards the fields positionally.
   */
  public static VideoConferenceViewModelFactory_Factory create(
      Provider<SelfStreamManager> selfStreamManagerProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<NetworkInfoProvider> networkInfoProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Context> contextProvider) {
    return new VideoConferenceViewModelFactory_Factory(selfStreamManagerProvider, contactsServiceProvider, userProfileServiceProvider, networkInfoProvider, groupServiceProvider, contextProvider);
  }
}
