/*
 * Sets the four dependencies a VerifyFragment needs, its SignupVerifyViewModel.Factory, the two
 * Medusa event reporters and the AccountService, straight into the fragment's fields. The
 * constructor and create only keep the providers, and nothing is fetched until injectMembers runs.
 * injectMembers calls get() on each provider once per injected fragment and hands each value to
 * the matching static setter. The static setters can also be called on their own to set one field
 * from a ready value without any provider.
 */
package to.go.ui.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents;
import to.go.ui.signup.viewModel.SignupVerifyViewModel;

/**
 * Fills the fields of VerifyFragment.
 */
public final class VerifyFragment_MembersInjector implements MembersInjector<VerifyFragment> {
  /**
   * Providers are held instead of values, so each injectMembers call gets whatever instance the
   * provider hands out at that moment.
   */
  private final Provider<SignupVerifyViewModel.Factory> _signupVerifyViewModelFactoryProvider;

  private final Provider<MedusaAccountEvents> _medusaAccountEventsProvider;

  private final Provider<MedusaPreAuthEvents> _medusaPreAuthEventsProvider;

  private final Provider<AccountService> _accountServiceProvider;

  public VerifyFragment_MembersInjector(
      Provider<SignupVerifyViewModel.Factory> _signupVerifyViewModelFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<MedusaPreAuthEvents> _medusaPreAuthEventsProvider,
      Provider<AccountService> _accountServiceProvider) {
    this._signupVerifyViewModelFactoryProvider = _signupVerifyViewModelFactoryProvider;
    this._medusaAccountEventsProvider = _medusaAccountEventsProvider;
    this._medusaPreAuthEventsProvider = _medusaPreAuthEventsProvider;
    this._accountServiceProvider = _accountServiceProvider;
  }

  /**
   * Same as calling the constructor; the providers are kept and none is read here.
   */
  public static MembersInjector<VerifyFragment> create(
      Provider<SignupVerifyViewModel.Factory> _signupVerifyViewModelFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<MedusaPreAuthEvents> _medusaPreAuthEventsProvider,
      Provider<AccountService> _accountServiceProvider) {
    return new VerifyFragment_MembersInjector(_signupVerifyViewModelFactoryProvider, _medusaAccountEventsProvider, _medusaPreAuthEventsProvider, _accountServiceProvider);
  }

  @Override
  public void injectMembers(VerifyFragment instance) {
    // Fields are set in declaration order, so a provider whose get() throws leaves the fields
    // after it unset on this instance.
    inject_signupVerifyViewModelFactory(instance, _signupVerifyViewModelFactoryProvider.get());
    inject_medusaAccountEvents(instance, _medusaAccountEventsProvider.get());
    inject_medusaPreAuthEvents(instance, _medusaPreAuthEventsProvider.get());
    inject_accountService(instance, _accountServiceProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible to this package; a null value is
   * stored as given.
   */
  public static void inject_signupVerifyViewModelFactory(VerifyFragment instance, SignupVerifyViewModel.Factory _signupVerifyViewModelFactory) {
    instance._signupVerifyViewModelFactory = _signupVerifyViewModelFactory;
  }

  public static void inject_medusaAccountEvents(VerifyFragment instance, MedusaAccountEvents _medusaAccountEvents) {
    instance._medusaAccountEvents = _medusaAccountEvents;
  }

  public static void inject_medusaPreAuthEvents(VerifyFragment instance, MedusaPreAuthEvents _medusaPreAuthEvents) {
    instance._medusaPreAuthEvents = _medusaPreAuthEvents;
  }

  public static void inject_accountService(VerifyFragment instance, AccountService _accountService) {
    instance._accountService = _accountService;
  }
}
