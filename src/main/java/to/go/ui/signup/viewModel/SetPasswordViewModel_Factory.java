/*
 * Keeps the one injected dependency of SetPasswordViewModel, the AccountService provider. The
 * caller supplies the activity, the event listener and the new-account flag at creation time. get
 * merges these runtime arguments with a freshly resolved service and passes all four to the
 * constructor through newInstance. SetPasswordViewModel_Factory_Impl adapts this class to
 * SetPasswordViewModel.Factory.
 */
package to.go.ui.signup.viewModel;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.talk.ui.utils.BaseActivity;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetPasswordViewModel_Factory {
  private final Provider<AccountService> accountServiceProvider;

  public SetPasswordViewModel_Factory(Provider<AccountService> accountServiceProvider) {
    this.accountServiceProvider = accountServiceProvider;
  }

  public SetPasswordViewModel get(BaseActivity baseActivity,
      SetPasswordViewModel.SetPasswordEventListener eventListener, boolean isAddingNewAccount) {
    // The service is resolved on each call, so each view model gets whatever the provider yields
    // at that moment.
    return newInstance(baseActivity, eventListener, isAddingNewAccount, accountServiceProvider.get());
  }

  public static SetPasswordViewModel_Factory create(
      Provider<AccountService> accountServiceProvider) {
    return new SetPasswordViewModel_Factory(accountServiceProvider);
  }

  public static SetPasswordViewModel newInstance(BaseActivity baseActivity,
      SetPasswordViewModel.SetPasswordEventListener eventListener, boolean isAddingNewAccount,
      AccountService accountService) {
    return new SetPasswordViewModel(baseActivity, eventListener, isAddingNewAccount, accountService);
  }
}
