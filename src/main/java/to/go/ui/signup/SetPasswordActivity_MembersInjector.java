/*
 * Fills the injected fields of SetPasswordActivity, which the call to
 * OnBoardingActivity_MembersInjector shows is an OnBoardingActivity. injectMembers first sets the
 * inherited AccountsManager through that class's static injector. It then sets the four fields
 * SetPasswordActivity declares: onboarding manager, view model factory, account events and account
 * service. Each provider's get() runs once per injection. The static inject methods write
 * package-visible fields directly, so they must stay in the same package as the activity.
 */
package to.go.ui.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.ui.signup.viewModel.SetPasswordViewModel;

public final class SetPasswordActivity_MembersInjector implements MembersInjector<SetPasswordActivity> {
  /**
   * Supplies the inherited OnBoardingActivity field, not a field of SetPasswordActivity itself.
   */
  private final Provider<AccountsManager> _accountsManagerProvider;

  private final Provider<OnBoardingManager> onBoardingManagerProvider;

  private final Provider<SetPasswordViewModel.Factory> setPasswordViewModelFactoryProvider;

  private final Provider<MedusaAccountEvents> medusaAccountEventsProvider;

  private final Provider<AccountService> accountServiceProvider;

  /**
   * The constructor and create take the providers in the same order, and both must stay aligned
   * with the field assignments.
   */
  public SetPasswordActivity_MembersInjector(Provider<AccountsManager> _accountsManagerProvider,
      Provider<OnBoardingManager> onBoardingManagerProvider,
      Provider<SetPasswordViewModel.Factory> setPasswordViewModelFactoryProvider,
      Provider<MedusaAccountEvents> medusaAccountEventsProvider,
      Provider<AccountService> accountServiceProvider) {
    this._accountsManagerProvider = _accountsManagerProvider;
    this.onBoardingManagerProvider = onBoardingManagerProvider;
    this.setPasswordViewModelFactoryProvider = setPasswordViewModelFactoryProvider;
    this.medusaAccountEventsProvider = medusaAccountEventsProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<SetPasswordActivity> create(
      Provider<AccountsManager> _accountsManagerProvider,
      Provider<OnBoardingManager> onBoardingManagerProvider,
      Provider<SetPasswordViewModel.Factory> setPasswordViewModelFactoryProvider,
      Provider<MedusaAccountEvents> medusaAccountEventsProvider,
      Provider<AccountService> accountServiceProvider) {
    return new SetPasswordActivity_MembersInjector(_accountsManagerProvider, onBoardingManagerProvider, setPasswordViewModelFactoryProvider, medusaAccountEventsProvider, accountServiceProvider);
  }

  @Override
  public void injectMembers(SetPasswordActivity instance) {
    // The inherited field comes first, matching the superclass-then-subclass order the other
    // injectors use.
    OnBoardingActivity_MembersInjector.inject_accountsManager(instance, _accountsManagerProvider.get());
    injectOnBoardingManager(instance, onBoardingManagerProvider.get());
    // The factory itself is injected, not a view model instance.
    injectSetPasswordViewModelFactory(instance, setPasswordViewModelFactoryProvider.get());
    injectMedusaAccountEvents(instance, medusaAccountEventsProvider.get());
    injectAccountService(instance, accountServiceProvider.get());
  }

  public static void injectOnBoardingManager(SetPasswordActivity instance,
      OnBoardingManager onBoardingManager) {
    instance.onBoardingManager = onBoardingManager;
  }

  public static void injectSetPasswordViewModelFactory(SetPasswordActivity instance,
      SetPasswordViewModel.Factory setPasswordViewModelFactory) {
    instance.setPasswordViewModelFactory = setPasswordViewModelFactory;
  }

  public static void injectMedusaAccountEvents(SetPasswordActivity instance,
      MedusaAccountEvents medusaAccountEvents) {
    instance.medusaAccountEvents = medusaAccountEvents;
  }

  public static void injectAccountService(SetPasswordActivity instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }
}
