/*
 * Builds SignupNotificationManager objects for dagger from ten providers, one per constructor
 * argument. Each get() pulls a current value from every provider and constructs a new manager.
 * Because that constructor may register auth and foreground listeners and schedule an alarm, every
 * get() call can repeat those side effects. The static create method only wraps providers without
 * invoking them. The static newInstance takes ready values and skips the providers entirely, for
 * callers that already hold the dependencies.
 */
package to.go.talrolor.notifications.signup;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.uiAnalytics.NotificationEvents;
import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.Notifier;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;
import to.talk.app.AppForegroundMonitor;

/**
 * Implements dagger's Factory, so a component can hold it as a Provider of
 * SignupNotificationManager.
 */
public final class SignupNotificationManager_Factory implements Factory<SignupNotificationManager> {
  private final Provider<Context> contextProvider;

  /**
   * Same String type as accountIdProvider; only their positions in the constructor, create and
   * newInstance tell them apart.
   */
  private final Provider<String> appStorePrefixProvider;

  private final Provider<NotificationChannels> notificationChannelsProvider;

  private final Provider<TeamsManager> teamsManagerProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;

  private final Provider<OnBoardingManager> onBoardingManagerProvider;

  private final Provider<Notifier> notifierProvider;

  private final Provider<NotificationEvents> notificationEventsProvider;

  /**
   * Feeds the manager's account id, which goes into both the alarm intent extra and the
   * SignUpActivity intents.
   */
  private final Provider<String> accountIdProvider;

  public SignupNotificationManager_Factory(Provider<Context> contextProvider,
      Provider<String> appStorePrefixProvider,
      Provider<NotificationChannels> notificationChannelsProvider,
      Provider<TeamsManager> teamsManagerProvider, Provider<AccountService> accountServiceProvider,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<OnBoardingManager> onBoardingManagerProvider, Provider<Notifier> notifierProvider,
      Provider<NotificationEvents> notificationEventsProvider,
      Provider<String> accountIdProvider) {
    this.contextProvider = contextProvider;
    this.appStorePrefixProvider = appStorePrefixProvider;
    this.notificationChannelsProvider = notificationChannelsProvider;
    this.teamsManagerProvider = teamsManagerProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.appForegroundMonitorProvider = appForegroundMonitorProvider;
    this.onBoardingManagerProvider = onBoardingManagerProvider;
    this.notifierProvider = notifierProvider;
    this.notificationEventsProvider = notificationEventsProvider;
    this.accountIdProvider = accountIdProvider;
  }

  @Override
  public SignupNotificationManager get() {
    // Providers are called in constructor-parameter order, once each, on every call; no instance
    // is cached here.
    return newInstance(contextProvider.get(), appStorePrefixProvider.get(), notificationChannelsProvider.get(), teamsManagerProvider.get(), accountServiceProvider.get(), appForegroundMonitorProvider.get(), onBoardingManagerProvider.get(), notifierProvider.get(), notificationEventsProvider.get(), accountIdProvider.get());
  }

  /**
   * No provider is called at this point; values are fetched only later, when get() runs.
   */
  public static SignupNotificationManager_Factory create(Provider<Context> contextProvider,
      Provider<String> appStorePrefixProvider,
      Provider<NotificationChannels> notificationChannelsProvider,
      Provider<TeamsManager> teamsManagerProvider, Provider<AccountService> accountServiceProvider,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<OnBoardingManager> onBoardingManagerProvider, Provider<Notifier> notifierProvider,
      Provider<NotificationEvents> notificationEventsProvider,
      Provider<String> accountIdProvider) {
    return new SignupNotificationManager_Factory(contextProvider, appStorePrefixProvider, notificationChannelsProvider, teamsManagerProvider, accountServiceProvider, appForegroundMonitorProvider, onBoardingManagerProvider, notifierProvider, notificationEventsProvider, accountIdProvider);
  }

  /**
   * Passes values straight to the constructor, so the onboarding check and any listener
   * registration happen during this call.
   */
  public static SignupNotificationManager newInstance(Context context, String appStorePrefix,
      NotificationChannels notificationChannels, TeamsManager teamsManager,
      AccountService accountService, AppForegroundMonitor appForegroundMonitor,
      OnBoardingManager onBoardingManager, Notifier notifier, NotificationEvents notificationEvents,
      String accountid) {
    return new SignupNotificationManager(context, appStorePrefix, notificationChannels, teamsManager, accountService, appForegroundMonitor, onBoardingManager, notifier, notificationEvents, accountid);
  }
}
