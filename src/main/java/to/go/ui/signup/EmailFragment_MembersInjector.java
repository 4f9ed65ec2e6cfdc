/*
 * Fills the @Inject fields of an EmailFragment from providers. injectMembers first sets the two
 * fields owned by GoogleOAuthBaseFragment through that class's injector, then the seven fields
 * EmailFragment declares itself, calling get() on each provider once per call. Because of this
 * split, AccountsManager and MedusaPreAuthEvents each have two providers: one for the superclass
 * field and one for the subclass field. The static inject_ methods let other injectors set single
 * fields.
 */
package to.go.ui.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents;
import to.go.talrolor.analytics.uiAnalytics.SignupEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.ui.signup.googleOAuth.GoogleOAuthBaseFragment_MembersInjector;
import to.go.ui.signup.googleOAuth.GoogleOAuthScopesManager;

public final class EmailFragment_MembersInjector implements MembersInjector<EmailFragment> {
  /**
   * Feeds the superclass's MedusaPreAuthEvents field; it is separate from
   * _medusaPreAuthEventsProvider, which feeds EmailFragment's own field.
   */
  private final Provider<MedusaPreAuthEvents> _baseMedusaPreAuthEventsProvider;

  /**
   * Feeds the superclass's AccountsManager field; _accountsManagerProvider feeds EmailFragment's
   * own field.
   */
  private final Provider<AccountsManager> _baseAccountsManagerProvider;

  private final Provider<SignupEvents> _signupEventsProvider;

  private final Provider<AccountsManager> _accountsManagerProvider;

  private final Provider<AccountService> _accountServiceProvider;

  private final Provider<OnBoardingManager> _onBoardingManagerProvider;

  private final Provider<WorkEmailPromptHandler> _workEmailPromptHandlerProvider;

  private final Provider<GoogleOAuthScopesManager> _googleOAuthScopesManagerProvider;

  private final Provider<MedusaPreAuthEvents> _medusaPreAuthEventsProvider;

  /**
   * The argument order must match create: both base-class providers come first, then the
   * EmailFragment providers in the order injectMembers uses.
   */
  public EmailFragment_MembersInjector(
      Provider<MedusaPreAuthEvents> baseMedusaPreAuthEventsProvider,
      Provider<AccountsManager> baseAccountsManagerProvider,
      Provider<SignupEvents> signupEventsProvider,
      Provider<AccountsManager> accountsManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<OnBoardingManager> onBoardingManagerProvider,
      Provider<WorkEmailPromptHandler> workEmailPromptHandlerProvider,
      Provider<GoogleOAuthScopesManager> googleOAuthScopesManagerProvider,
      Provider<MedusaPreAuthEvents> medusaPreAuthEventsProvider) {
    this._baseMedusaPreAuthEventsProvider = baseMedusaPreAuthEventsProvider;
    this._baseAccountsManagerProvider = baseAccountsManagerProvider;
    this._signupEventsProvider = signupEventsProvider;
    this._accountsManagerProvider = accountsManagerProvider;
    this._accountServiceProvider = accountServiceProvider;
    this._onBoardingManagerProvider = onBoardingManagerProvider;
    this._workEmailPromptHandlerProvider = workEmailPromptHandlerProvider;
    this._googleOAuthScopesManagerProvider = googleOAuthScopesManagerProvider;
    this._medusaPreAuthEventsProvider = medusaPreAuthEventsProvider;
  }

  /**
   * Forwards to the constructor in the same argument order; swapping two providers of the same
   * type would still compile but would wire the wrong field.
   */
  public static MembersInjector<EmailFragment> create(
      Provider<MedusaPreAuthEvents> baseMedusaPreAuthEventsProvider,
      Provider<AccountsManager> baseAccountsManagerProvider,
      Provider<SignupEvents> signupEventsProvider,
      Provider<AccountsManager> accountsManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<OnBoardingManager> onBoardingManagerProvider,
      Provider<WorkEmailPromptHandler> workEmailPromptHandlerProvider,
      Provider<GoogleOAuthScopesManager> googleOAuthScopesManagerProvider,
      Provider<MedusaPreAuthEvents> medusaPreAuthEventsProvider) {
    return new EmailFragment_MembersInjector(baseMedusaPreAuthEventsProvider, baseAccountsManagerProvider, signupEventsProvider, accountsManagerProvider, accountServiceProvider, onBoardingManagerProvider, workEmailPromptHandlerProvider, googleOAuthScopesManagerProvider, medusaPreAuthEventsProvider);
  }

  @Override
  public void injectMembers(EmailFragment instance) {
    // Superclass fields are set first. The writes assign fields directly, so each class's
    // package-private fields are set by an injector in that class's own package.
    GoogleOAuthBaseFragment_MembersInjector.inject_medusaPreAuthEvents(instance, _baseMedusaPreAuthEventsProvider.get());
    GoogleOAuthBaseFragment_MembersInjector.inject_accountsManager(instance, _baseAccountsManagerProvider.get());
    inject_signupEvents(instance, _signupEventsProvider.get());
    inject_accountsManager(instance, _accountsManagerProvider.get());
    inject_accountService(instance, _accountServiceProvider.get());
    inject_onBoardingManager(instance, _onBoardingManagerProvider.get());
    inject_workEmailPromptHandler(instance, _workEmailPromptHandlerProvider.get());
    inject_googleOAuthScopesManager(instance, _googleOAuthScopesManagerProvider.get());
    inject_medusaPreAuthEvents(instance, _medusaPreAuthEventsProvider.get());
  }

  /**
   * Assigns straight to the package-private field, with no null check.
   */
  public static void inject_signupEvents(EmailFragment instance, SignupEvents _signupEvents) {
    instance._signupEvents = _signupEvents;
  }

  public static void inject_accountsManager(EmailFragment instance, AccountsManager _accountsManager) {
    instance._accountsManager = _accountsManager;
  }

  public static void inject_accountService(EmailFragment instance, AccountService _accountService) {
    instance._accountService = _accountService;
  }

  public static void inject_onBoardingManager(EmailFragment instance, OnBoardingManager _onBoardingManager) {
    instance._onBoardingManager = _onBoardingManager;
  }

  public static void inject_workEmailPromptHandler(EmailFragment instance,
      WorkEmailPromptHandler _workEmailPromptHandler) {
    instance._workEmailPromptHandler = _workEmailPromptHandler;
  }

  public static void inject_googleOAuthScopesManager(EmailFragment instance,
      GoogleOAuthScopesManager _googleOAuthScopesManager) {
    instance._googleOAuthScopesManager = _googleOAuthScopesManager;
  }

  public static void inject_medusaPreAuthEvents(EmailFragment instance,
      MedusaPreAuthEvents _medusaPreAuthEvents) {
    instance._medusaPreAuthEvents = _medusaPreAuthEvents;
  }
}
