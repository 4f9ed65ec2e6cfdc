/*
 * Implements Dagger's MembersInjector for ProfileFragmentImpl. injectMembers first fills the three
 * fields declared on ProfileFragment through that class's static injector methods. It then sets
 * this class's own _userProfileService. Each field gets its value from its own provider.
 */
package to.go.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.uiAnalytics.ProfileEvents;
import to.go.ui.signup.profile.ProfileFragment_MembersInjector;
import to.go.pelrivio.UserProfileService;

public final class ProfileFragmentImpl_MembersInjector
    implements MembersInjector<ProfileFragmentImpl> {
  private final Provider<ProfileEvents> _profileEventsProvider;

  private final Provider<AccountService> _accountServiceProvider;

  /**
   * Two providers of the same type: the first feeds the field declared on ProfileFragment, the
   * second feeds the one declared on ProfileFragmentImpl.
   */
  private final Provider<UserProfileService> _userProfileServiceProvider;

  private final Provider<UserProfileService> _userProfileServiceProvider2;

  public ProfileFragmentImpl_MembersInjector(
      Provider<ProfileEvents> _profileEventsProvider,
      Provider<AccountService> _accountServiceProvider,
      Provider<UserProfileService> _userProfileServiceProvider,
      Provider<UserProfileService> _userProfileServiceProvider2) {
    this._profileEventsProvider = _profileEventsProvider;
    this._accountServiceProvider = _accountServiceProvider;
    this._userProfileServiceProvider = _userProfileServiceProvider;
    this._userProfileServiceProvider2 = _userProfileServiceProvider2;
  }

  public static MembersInjector<ProfileFragmentImpl> create(
      Provider<ProfileEvents> _profileEventsProvider,
      Provider<AccountService> _accountServiceProvider,
      Provider<UserProfileService> _userProfileServiceProvider,
      Provider<UserProfileService> _userProfileServiceProvider2) {
    return new ProfileFragmentImpl_MembersInjector(_profileEventsProvider,
        _accountServiceProvider, _userProfileServiceProvider, _userProfileServiceProvider2);
  }

  /**
   * Parent fields are set first. The two UserProfileService values come from separate get() calls,
   * so they are the same object only if the bindings behind the providers make them so.
   */
  @Override
  public void injectMembers(ProfileFragmentImpl instance) {
    ProfileFragment_MembersInjector.inject_profileEvents(instance, _profileEventsProvider.get());
    ProfileFragment_MembersInjector.inject_accountService(instance, _accountServiceProvider.get());
    ProfileFragment_MembersInjector.inject_userProfileService(instance, _userProfileServiceProvider.get());
    inject_userProfileService(instance, _userProfileServiceProvider2.get());
  }

  /**
   * Sets only the field declared on ProfileFragmentImpl; the ProfileFragment field of the same
   * name is set through ProfileFragment_MembersInjector.
   */
  public static void inject_userProfileService(
      ProfileFragmentImpl instance, UserProfileService _userProfileService) {
    instance._userProfileService = _userProfileService;
  }
}
