/*
 * Fills the injected fields of a GoogleOauthWebViewFragment from seven providers. create and the
 * constructor take the providers in the same order and store them. injectMembers then takes one
 * value from each provider and writes it into a field. The first two values go to fields declared
 * by GoogleOAuthBaseFragment, through that class's own injector. The other five go to the
 * fragment's own fields, through the static setters here.
 */
package to.go.ui.signup.googleOAuth;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.web.GoogleOauthUrlHelper;

public final class GoogleOauthWebViewFragment_MembersInjector implements MembersInjector<GoogleOauthWebViewFragment> {
  /**
   * Feeds the base class's pre-auth events field; _medusaPreAuthEventsProvider2 feeds the
   * fragment's own _medusaPreAuthEvents field, so these are separate fields that may receive
   * separate instances.
   */
  private final Provider<MedusaPreAuthEvents> _medusaPreAuthEventsProvider;

  /**
   * Used only for the base class field.
   */
  private final Provider<AccountsManager> _accountsManagerProvider;

  private final Provider<GoogleOauthUrlHelper> _googleOauthUrlHelperProvider;

  private final Provider<AccountService> _accountServiceProvider;

  private final Provider<OnBoardingManager> _onBoardingManagerProvider;

  private final Provider<MedusaAccountEvents> _medusaAccountEventsProvider;

  private final Provider<MedusaPreAuthEvents> _medusaPreAuthEventsProvider2;

  public GoogleOauthWebViewFragment_MembersInjector(
      Provider<MedusaPreAuthEvents> _medusaPreAuthEventsProvider,
      Provider<AccountsManager> _accountsManagerProvider,
      Provider<GoogleOauthUrlHelper> _googleOauthUrlHelperProvider,
      Provider<AccountService> _accountServiceProvider,
      Provider<OnBoardingManager> _onBoardingManagerProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<MedusaPreAuthEvents> _medusaPreAuthEventsProvider2) {
    this._medusaPreAuthEventsProvider = _medusaPreAuthEventsProvider;
    this._accountsManagerProvider = _accountsManagerProvider;
    this._googleOauthUrlHelperProvider = _googleOauthUrlHelperProvider;
    this._accountServiceProvider = _accountServiceProvider;
    this._onBoardingManagerProvider = _onBoardingManagerProvider;
    this._medusaAccountEventsProvider = _medusaAccountEventsProvider;
    this._medusaPreAuthEventsProvider2 = _medusaPreAuthEventsProvider2;
  }

  /**
   * Static factory; its parameter order must match the constructor's, since the arguments are
   * passed by position.
   */
  public static MembersInjector<GoogleOauthWebViewFragment> create(
      Provider<MedusaPreAuthEvents> _medusaPreAuthEventsProvider,
      Provider<AccountsManager> _accountsManagerProvider,
      Provider<GoogleOauthUrlHelper> _googleOauthUrlHelperProvider,
      Provider<AccountService> _accountServiceProvider,
      Provider<OnBoardingManager> _onBoardingManagerProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<MedusaPreAuthEvents> _medusaPreAuthEventsProvider2) {
    return new GoogleOauthWebViewFragment_MembersInjector(
        _medusaPreAuthEventsProvider,
        _accountsManagerProvider,
        _googleOauthUrlHelperProvider,
        _accountServiceProvider,
        _onBoardingManagerProvider,
        _medusaAccountEventsProvider,
        _medusaPreAuthEventsProvider2);
  }

  /**
   * Base-class fields are written first, then the subclass's own; if a provider's get() throws,
   * the fields after it stay unset.
   */
  @Override
  public void injectMembers(GoogleOauthWebViewFragment instance) {
    GoogleOAuthBaseFragment_MembersInjector.inject_medusaPreAuthEvents(instance, _medusaPreAuthEventsProvider.get());
    GoogleOAuthBaseFragment_MembersInjector.inject_accountsManager(instance, _accountsManagerProvider.get());
    inject_googleOauthUrlHelper(instance, _googleOauthUrlHelperProvider.get());
    inject_accountService(instance, _accountServiceProvider.get());
    inject_onBoardingManager(instance, _onBoardingManagerProvider.get());
    inject_medusaAccountEvents(instance, _medusaAccountEventsProvider.get());
    inject_medusaPreAuthEvents(instance, _medusaPreAuthEventsProvider2.get());
  }

  /**
   * Writes the field directly, which needs the fragment's field to be non-private and in this
   * package; the setters are public static so other injectors can reuse them, as this class reuses
   * the base fragment's setters.
   */
  public static void inject_googleOauthUrlHelper(GoogleOauthWebViewFragment instance,
      GoogleOauthUrlHelper googleOauthUrlHelper) {
    instance._googleOauthUrlHelper = googleOauthUrlHelper;
  }

  public static void inject_accountService(GoogleOauthWebViewFragment instance,
      AccountService accountService) {
    instance._accountService = accountService;
  }

  public static void inject_onBoardingManager(GoogleOauthWebViewFragment instance,
      OnBoardingManager onBoardingManager) {
    instance._onBoardingManager = onBoardingManager;
  }

  public static void inject_medusaAccountEvents(GoogleOauthWebViewFragment instance,
      MedusaAccountEvents medusaAccountEvents) {
    instance._medusaAccountEvents = medusaAccountEvents;
  }

  public static void inject_medusaPreAuthEvents(GoogleOauthWebViewFragment instance,
      MedusaPreAuthEvents medusaPreAuthEvents) {
    instance._medusaPreAuthEvents = medusaPreAuthEvents;
  }
}
