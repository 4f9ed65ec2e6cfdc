/*
 * Combines the injected SignupEvents and AccountService providers with the caller's arguments to
 * build a SignupVerifyViewModel. get resolves both providers on every call, then passes the two
 * flags, the fragment and the listener through newInstance to the constructor.
 * SignupVerifyViewModel_Factory_Impl exposes this class as SignupVerifyViewModel.Factory.
 */
package to.go.ui.signup.viewModel;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.uiAnalytics.SignupEvents;
import to.talk.ui.utils.BaseFragment;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignupVerifyViewModel_Factory {
  private final Provider<SignupEvents> signupEventsProvider;

  private final Provider<AccountService> accountServiceProvider;

  public SignupVerifyViewModel_Factory(Provider<SignupEvents> signupEventsProvider,
      Provider<AccountService> accountServiceProvider) {
    this.signupEventsProvider = signupEventsProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  // The parameter named activity is a BaseFragment. It becomes the view model's fragment, which
  // the view model uses for OTP observation and toasts.
  public SignupVerifyViewModel get(boolean isAddingNewAccount, boolean shouldUsePassword,
      BaseFragment activity, SignupVerifyViewModel.SignupVerifyEventListener signupVerifyEventListener) {
    // The argument order differs from get: the injected services come first, matching the
    // constructor.
    return newInstance(signupEventsProvider.get(), accountServiceProvider.get(), isAddingNewAccount, shouldUsePassword, activity, signupVerifyEventListener);
  }

  public static SignupVerifyViewModel_Factory create(
      Provider<SignupEvents> signupEventsProvider, Provider<AccountService> accountServiceProvider) {
    return new SignupVerifyViewModel_Factory(signupEventsProvider, accountServiceProvider);
  }

  public static SignupVerifyViewModel newInstance(SignupEvents signupEvents,
      AccountService accountService, boolean isAddingNewAccount, boolean shouldUsePassword,
      BaseFragment activity, SignupVerifyViewModel.SignupVerifyEventListener signupVerifyEventListener) {
    return new SignupVerifyViewModel(signupEvents, accountService, isAddingNewAccount, shouldUsePassword, activity, signupVerifyEventListener);
  }
}
