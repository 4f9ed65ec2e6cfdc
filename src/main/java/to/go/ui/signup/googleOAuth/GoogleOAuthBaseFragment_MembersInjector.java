/*
 * Dagger's field injector for GoogleOAuthBaseFragment sets its two @Inject fields from providers.
 * It covers the analytics events and the accounts manager. The component builds it once with
 * create and then calls injectMembers for each fragment.
 */
package to.go.ui.signup.googleOAuth;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents;

public final class GoogleOAuthBaseFragment_MembersInjector implements MembersInjector<GoogleOAuthBaseFragment> {
  private final Provider<MedusaPreAuthEvents> _medusaPreAuthEventsProvider;

  private final Provider<AccountsManager> _accountsManagerProvider;

  public GoogleOAuthBaseFragment_MembersInjector(
      Provider<MedusaPreAuthEvents> _medusaPreAuthEventsProvider,
      Provider<AccountsManager> _accountsManagerProvider) {
    this._medusaPreAuthEventsProvider = _medusaPreAuthEventsProvider;
    this._accountsManagerProvider = _accountsManagerProvider;
  }

  public static MembersInjector<GoogleOAuthBaseFragment> create(
      Provider<MedusaPreAuthEvents> _medusaPreAuthEventsProvider,
      Provider<AccountsManager> _accountsManagerProvider) {
    return new GoogleOAuthBaseFragment_MembersInjector(_medusaPreAuthEventsProvider, _accountsManagerProvider);
  }

  /**
   * Both fields are set on every call, each from a fresh provider get(). Until this runs, the
   * fragment's failure handling and its duplicate-account checks have no collaborators.
   */
  @Override
  public void injectMembers(GoogleOAuthBaseFragment instance) {
    inject_medusaPreAuthEvents(instance, _medusaPreAuthEventsProvider.get());
    inject_accountsManager(instance, _accountsManagerProvider.get());
  }

  /**
   * Writes the package-visible field directly, so the fragment's field and this class must stay in
   * the same package.
   */
  public static void inject_medusaPreAuthEvents(GoogleOAuthBaseFragment instance,
      MedusaPreAuthEvents _medusaPreAuthEvents) {
    instance._medusaPreAuthEvents = _medusaPreAuthEvents;
  }

  public static void inject_accountsManager(GoogleOAuthBaseFragment instance,
      AccountsManager _accountsManager) {
    instance._accountsManager = _accountsManager;
  }
}
