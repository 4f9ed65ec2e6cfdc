/*
 * Fills the injectable fields of an IpNotWhitelistedFragment for Dagger. injectMembers resolves a
 * SwitchTeamHelper and a StreamService at injection time and writes them straight into the
 * fragment. For the view model it hands over the Provider itself, so the fragment decides when,
 * and how often, to obtain one. Each public static inject method sets exactly one field and can be
 * called on its own with a ready value.
 */
package to.go.ui.ipNotWhitelisted;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.melberio.StreamService;
import to.go.ui.SwitchTeamHelper;

public final class IpNotWhitelistedFragment_MembersInjector implements MembersInjector<IpNotWhitelistedFragment> {
  /**
   * The provider fields are kept for the injector's lifetime and queried afresh on each
   * injectMembers call, so one injector can fill many fragment instances.
   */
  private final Provider<SwitchTeamHelper> switchTeamHelperProvider;

  private final Provider<StreamService> streamServiceProvider;

  private final Provider<IpNotWhitelistedFragmentViewModel> ipNotWhitelistedFragmentViewModelProvider;

  public IpNotWhitelistedFragment_MembersInjector(Provider<SwitchTeamHelper> switchTeamHelperProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<IpNotWhitelistedFragmentViewModel> ipNotWhitelistedFragmentViewModelProvider) {
    this.switchTeamHelperProvider = switchTeamHelperProvider;
    this.streamServiceProvider = streamServiceProvider;
    this.ipNotWhitelistedFragmentViewModelProvider = ipNotWhitelistedFragmentViewModelProvider;
  }

  public static MembersInjector<IpNotWhitelistedFragment> create(
      Provider<SwitchTeamHelper> switchTeamHelperProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<IpNotWhitelistedFragmentViewModel> ipNotWhitelistedFragmentViewModelProvider) {
    return new IpNotWhitelistedFragment_MembersInjector(switchTeamHelperProvider, streamServiceProvider, ipNotWhitelistedFragmentViewModelProvider);
  }

  @Override
  public void injectMembers(IpNotWhitelistedFragment instance) {
    injectSwitchTeamHelper(instance, switchTeamHelperProvider.get());
    injectStreamService(instance, streamServiceProvider.get());
    // The provider is passed unresolved, so no view model is built during injection. The fragment
    // obtains one only when it calls get() on this provider.
    injectIpNotWhitelistedFragmentViewModelProvider(instance, ipNotWhitelistedFragmentViewModelProvider);
  }

  public static void injectSwitchTeamHelper(IpNotWhitelistedFragment instance,
      SwitchTeamHelper switchTeamHelper) {
    // Assigns directly to the fragment's field, so that field cannot be private to the fragment.
    instance.switchTeamHelper = switchTeamHelper;
  }

  public static void injectStreamService(IpNotWhitelistedFragment instance,
      StreamService streamService) {
    instance.streamService = streamService;
  }

  public static void injectIpNotWhitelistedFragmentViewModelProvider(
      IpNotWhitelistedFragment instance,
      Provider<IpNotWhitelistedFragmentViewModel> ipNotWhitelistedFragmentViewModelProvider) {
    instance.ipNotWhitelistedFragmentViewModelProvider = ipNotWhitelistedFragmentViewModelProvider;
  }
}
