/*
 * Sets OnBoardingActivity's one injected field, AccountsManager, from its provider; subclass
 * injectors also call the static inject_accountsManager to fill this inherited field.
 */
package to.go.ui.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.accounts.AccountsManager;

public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<AccountsManager> _accountsManagerProvider;

  public OnBoardingActivity_MembersInjector(Provider<AccountsManager> _accountsManagerProvider) {
    this._accountsManagerProvider = _accountsManagerProvider;
  }

  public static MembersInjector<OnBoardingActivity> create(
      Provider<AccountsManager> _accountsManagerProvider) {
    return new OnBoardingActivity_MembersInjector(_accountsManagerProvider);
  }

  @Override
  public void injectMembers(OnBoardingActivity instance) {
    // get() is called on every injection, so which instance arrives depends on the provider's
    // scope.
    inject_accountsManager(instance, _accountsManagerProvider.get());
  }

  public static void inject_accountsManager(OnBoardingActivity instance,
      AccountsManager _accountsManager) {
    instance._accountsManager = _accountsManager;
  }
}
