/*
 * Dagger members injector for SignUpProfileActivity. It fills the accounts manager inherited from
 * OnBoardingActivity through that class's static helper, then sets the activity's own profile
 * events and onboarding manager. The providers are held until injectMembers, which calls each
 * get() once per injection.
 */
package to.go.ui.signup.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.uiAnalytics.AccountProfileEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.ui.signup.OnBoardingActivity_MembersInjector;

public final class SignUpProfileActivity_MembersInjector implements MembersInjector<SignUpProfileActivity> {
  private final Provider<AccountsManager> _accountsManagerProvider;

  private final Provider<AccountProfileEvents> _profileEventsProvider;

  private final Provider<OnBoardingManager> _onBoardingManagerProvider;

  public SignUpProfileActivity_MembersInjector(Provider<AccountsManager> _accountsManagerProvider,
      Provider<AccountProfileEvents> _profileEventsProvider,
      Provider<OnBoardingManager> _onBoardingManagerProvider) {
    this._accountsManagerProvider = _accountsManagerProvider;
    this._profileEventsProvider = _profileEventsProvider;
    this._onBoardingManagerProvider = _onBoardingManagerProvider;
  }

  public static MembersInjector<SignUpProfileActivity> create(
      Provider<AccountsManager> _accountsManagerProvider,
      Provider<AccountProfileEvents> _profileEventsProvider,
      Provider<OnBoardingManager> _onBoardingManagerProvider) {
    return new SignUpProfileActivity_MembersInjector(
        _accountsManagerProvider, _profileEventsProvider, _onBoardingManagerProvider);
  }

  @Override
  public void injectMembers(SignUpProfileActivity instance) {
    // The inherited field is set through OnBoardingActivity_MembersInjector rather than directly,
    // which reuses the parent injector's helper.
    OnBoardingActivity_MembersInjector.inject_accountsManager(instance, _accountsManagerProvider.get());
    instance._profileEvents = _profileEventsProvider.get();
    instance._onBoardingManager = _onBoardingManagerProvider.get();
  }

  /**
   * The static setters cover only the fields declared on SignUpProfileActivity; the accounts
   * manager has none here because it belongs to the parent.
   */
  public static void inject_profileEvents(
      SignUpProfileActivity instance, AccountProfileEvents _profileEvents) {
    instance._profileEvents = _profileEvents;
  }

  public static void inject_onBoardingManager(
      SignUpProfileActivity instance, OnBoardingManager _onBoardingManager) {
    instance._onBoardingManager = _onBoardingManager;
  }
}
