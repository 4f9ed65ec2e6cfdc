/*
 * Dagger members injector that fills three package-visible fields of a ProfileFragment from
 * providers. The providers are stored and are not called until injectMembers runs, which draws one
 * value from each per call and assigns them. The static inject_ helpers each set a single field,
 * so subclass injectors, such as the signup fragment's, can reuse them for these inherited fields.
 */
package to.go.ui.signup.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.uiAnalytics.ProfileEvents;
import to.go.pelrivio.UserProfileService;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfileEvents> _profileEventsProvider;

  private final Provider<AccountService> _accountServiceProvider;

  private final Provider<UserProfileService> _userProfileServiceProvider;

  public ProfileFragment_MembersInjector(Provider<ProfileEvents> _profileEventsProvider,
      Provider<AccountService> _accountServiceProvider,
      Provider<UserProfileService> _userProfileServiceProvider) {
    this._profileEventsProvider = _profileEventsProvider;
    this._accountServiceProvider = _accountServiceProvider;
    this._userProfileServiceProvider = _userProfileServiceProvider;
  }

  /**
   * Static factory equivalent to the constructor; it only stores the providers.
   */
  public static MembersInjector<ProfileFragment> create(
      Provider<ProfileEvents> _profileEventsProvider,
      Provider<AccountService> _accountServiceProvider,
      Provider<UserProfileService> _userProfileServiceProvider) {
    return new ProfileFragment_MembersInjector(
        _profileEventsProvider, _accountServiceProvider, _userProfileServiceProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Each provider's get() is called at injection time, so whether the same instance comes back
    // each time depends on that provider, not on this class.
    instance._profileEvents = _profileEventsProvider.get();
    instance._accountService = _accountServiceProvider.get();
    instance._userProfileService = _userProfileServiceProvider.get();
  }

  /**
   * Sets one field directly; SignupProfileFragment_MembersInjector uses it to reach the field
   * declared on ProfileFragment.
   */
  public static void inject_profileEvents(
      ProfileFragment instance, ProfileEvents _profileEvents) {
    instance._profileEvents = _profileEvents;
  }

  public static void inject_accountService(
      ProfileFragment instance, AccountService _accountService) {
    instance._accountService = _accountService;
  }

  public static void inject_userProfileService(
      ProfileFragment instance, UserProfileService _userProfileService) {
    instance._userProfileService = _userProfileService;
  }
}
