/*
 * Assigns SignUpActivity's package-private collaborator fields from seven providers. injectMembers
 * takes one value from each provider per call. It passes the accounts manager to
 * OnBoardingActivity's injector and the other six to the static setters below, in a fixed order.
 * The constructor and create only store the providers; nothing is resolved until injectMembers
 * runs.
 */
package to.go.ui.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.uiAnalytics.NotificationEvents;
import to.go.talrolor.analytics.uiAnalytics.SignupEvents;
import to.go.talrolor.logging.FeedbackReporter;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  /**
   * Each provider is asked once per injectMembers call; whether get returns a shared or a new
   * instance depends on the provider.
   */
  private final Provider<AccountsManager> _accountsManagerProvider;

  private final Provider<OnBoardingManager> _onBoardingManagerProvider;

  private final Provider<AccountService> _accountServiceProvider;

  private final Provider<TeamsManager> _teamsManagerProvider;

  private final Provider<FeedbackReporter> _feedbackReporterProvider;

  private final Provider<SignupEvents> _signupEventsProvider;

  private final Provider<NotificationEvents> _notificationEventsProvider;

  public SignUpActivity_MembersInjector(
      Provider<AccountsManager> _accountsManagerProvider,
      Provider<OnBoardingManager> _onBoardingManagerProvider,
      Provider<AccountService> _accountServiceProvider,
      Provider<TeamsManager> _teamsManagerProvider,
      Provider<FeedbackReporter> _feedbackReporterProvider,
      Provider<SignupEvents> _signupEventsProvider,
      Provider<NotificationEvents> _notificationEventsProvider) {
    this._accountsManagerProvider = _accountsManagerProvider;
    this._onBoardingManagerProvider = _onBoardingManagerProvider;
    this._accountServiceProvider = _accountServiceProvider;
    this._teamsManagerProvider = _teamsManagerProvider;
    this._feedbackReporterProvider = _feedbackReporterProvider;
    this._signupEventsProvider = _signupEventsProvider;
    this._notificationEventsProvider = _notificationEventsProvider;
  }

  /**
   * Parameter order matches the constructor's and is passed through unchanged.
   */
  public static MembersInjector<SignUpActivity> create(
      Provider<AccountsManager> _accountsManagerProvider,
      Provider<OnBoardingManager> _onBoardingManagerProvider,
      Provider<AccountService> _accountServiceProvider,
      Provider<TeamsManager> _teamsManagerProvider,
      Provider<FeedbackReporter> _feedbackReporterProvider,
      Provider<SignupEvents> _signupEventsProvider,
      Provider<NotificationEvents> _notificationEventsProvider) {
    return new SignUpActivity_MembersInjector(
        _accountsManagerProvider,
        _onBoardingManagerProvider,
        _accountServiceProvider,
        _teamsManagerProvider,
        _feedbackReporterProvider,
        _signupEventsProvider,
        _notificationEventsProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // The accounts manager field belongs to the OnBoardingActivity superclass, so its setter lives
    // in that class's injector; it is assigned first.
    OnBoardingActivity_MembersInjector.inject_accountsManager(
        instance, _accountsManagerProvider.get());
    inject_onBoardingManager(instance, _onBoardingManagerProvider.get());
    inject_accountService(instance, _accountServiceProvider.get());
    inject_teamsManager(instance, _teamsManagerProvider.get());
    inject_feedbackReporter(instance, _feedbackReporterProvider.get());
    inject_signupEvents(instance, _signupEventsProvider.get());
    inject_notificationEvents(instance, _notificationEventsProvider.get());
  }

  /**
   * Each static setter writes one field directly, with no provider involved, so single fields can
   * be set without building the whole injector.
   */
  public static void inject_onBoardingManager(
      SignUpActivity instance, OnBoardingManager _onBoardingManager) {
    instance._onBoardingManager = _onBoardingManager;
  }

  public static void inject_accountService(
      SignUpActivity instance, AccountService _accountService) {
    instance._accountService = _accountService;
  }

  public static void inject_teamsManager(
      SignUpActivity instance, TeamsManager _teamsManager) {
    instance._teamsManager = _teamsManager;
  }

  public static void inject_feedbackReporter(
      SignUpActivity instance, FeedbackReporter _feedbackReporter) {
    instance._feedbackReporter = _feedbackReporter;
  }

  public static void inject_signupEvents(SignUpActivity instance, SignupEvents _signupEvents) {
    instance._signupEvents = _signupEvents;
  }

  public static void inject_notificationEvents(
      SignUpActivity instance, NotificationEvents _notificationEvents) {
    instance._notificationEvents = _notificationEvents;
  }
}
