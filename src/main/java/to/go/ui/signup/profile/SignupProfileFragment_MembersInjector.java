/*
 * Dagger members injector for SignupProfileFragment, covering three fields inherited from
 * ProfileFragment and two of its own. The inherited fields are set first through
 * ProfileFragment_MembersInjector's static helpers, and then the subclass's own fields are
 * assigned. There are two AccountService providers because the subclass declares its own
 * _accountService field, which hides the parent's field, so each of the two fields gets its value
 * from a separate provider.
 */
package to.go.ui.signup.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.uiAnalytics.ProfileEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamProfileEvents;
import to.go.pelrivio.UserProfileService;

public final class SignupProfileFragment_MembersInjector implements MembersInjector<SignupProfileFragment> {
  private final Provider<ProfileEvents> _profileEventsProvider;

  private final Provider<AccountService> _accountServiceProvider;

  private final Provider<UserProfileService> _userProfileServiceProvider;

  /**
   * Feeds the subclass's own _accountService; _accountServiceProvider feeds the parent field of
   * the same name.
   */
  private final Provider<AccountService> _accountServiceProvider2;

  private final Provider<TeamProfileEvents> _teamProfileEventsProvider;

  public SignupProfileFragment_MembersInjector(Provider<ProfileEvents> _profileEventsProvider,
      Provider<AccountService> _accountServiceProvider,
      Provider<UserProfileService> _userProfileServiceProvider,
      Provider<AccountService> _accountServiceProvider2,
      Provider<TeamProfileEvents> _teamProfileEventsProvider) {
    this._profileEventsProvider = _profileEventsProvider;
    this._accountServiceProvider = _accountServiceProvider;
    this._userProfileServiceProvider = _userProfileServiceProvider;
    this._accountServiceProvider2 = _accountServiceProvider2;
    this._teamProfileEventsProvider = _teamProfileEventsProvider;
  }

  public static MembersInjector<SignupProfileFragment> create(
      Provider<ProfileEvents> _profileEventsProvider,
      Provider<AccountService> _accountServiceProvider,
      Provider<UserProfileService> _userProfileServiceProvider,
      Provider<AccountService> _accountServiceProvider2,
      Provider<TeamProfileEvents> _teamProfileEventsProvider) {
    return new SignupProfileFragment_MembersInjector(
        _profileEventsProvider,
        _accountServiceProvider,
        _userProfileServiceProvider,
        _accountServiceProvider2,
        _teamProfileEventsProvider);
  }

  @Override
  public void injectMembers(SignupProfileFragment instance) {
    // The parent helpers take a ProfileFragment parameter, so these assignments reach the fields
    // declared there and not the hiding field in the subclass.
    ProfileFragment_MembersInjector.inject_profileEvents(instance, _profileEventsProvider.get());
    ProfileFragment_MembersInjector.inject_accountService(instance, _accountServiceProvider.get());
    ProfileFragment_MembersInjector.inject_userProfileService(instance, _userProfileServiceProvider.get());
    // Here instance is typed SignupProfileFragment, so this assigns the subclass field that
    // updateProfile and updateAvatar use.
    instance._accountService = _accountServiceProvider2.get();
    instance._teamProfileEvents = _teamProfileEventsProvider.get();
  }

  /**
   * Setters exist here only for the subclass's two fields; the inherited ones use
   * ProfileFragment_MembersInjector.
   */
  public static void inject_accountService(
      SignupProfileFragment instance, AccountService _accountService) {
    instance._accountService = _accountService;
  }

  public static void inject_teamProfileEvents(
      SignupProfileFragment instance, TeamProfileEvents _teamProfileEvents) {
    instance._teamProfileEvents = _teamProfileEvents;
  }
}
