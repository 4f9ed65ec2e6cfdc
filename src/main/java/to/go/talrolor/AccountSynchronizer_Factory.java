/*
 * Creates AccountSynchronizer objects for dependency injection. It stores four providers; get()
 * reads one value from each and passes them to newInstance, which calls the AccountSynchronizer
 * constructor in the order foreground monitor, teams manager, account service, connection config
 * service. The returned object has not run init yet, so its init method still has to be called.
 */
package to.go.talrolor;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.teams.TeamsManager;
import to.go.melroro.config.ConnectionConfigService;
import to.talk.app.AppForegroundMonitor;

public final class AccountSynchronizer_Factory implements Factory<AccountSynchronizer> {
  /**
   * Providers are only stored here and not read until get is called, so no dependency is resolved
   * when the factory is built.
   */
  private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;

  private final Provider<TeamsManager> teamsManagerProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<ConnectionConfigService> connectionConfigServiceProvider;

  public AccountSynchronizer_Factory(
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<TeamsManager> teamsManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<ConnectionConfigService> connectionConfigServiceProvider) {
    this.appForegroundMonitorProvider = appForegroundMonitorProvider;
    this.teamsManagerProvider = teamsManagerProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.connectionConfigServiceProvider = connectionConfigServiceProvider;
  }

  @Override
  public AccountSynchronizer get() {
    // Asks each provider again on every call and returns a new AccountSynchronizer each time.
    return newInstance(
        appForegroundMonitorProvider.get(),
        teamsManagerProvider.get(),
        accountServiceProvider.get(),
        connectionConfigServiceProvider.get());
  }

  public static AccountSynchronizer_Factory create(
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<TeamsManager> teamsManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<ConnectionConfigService> connectionConfigServiceProvider) {
    return new AccountSynchronizer_Factory(
        appForegroundMonitorProvider,
        teamsManagerProvider,
        accountServiceProvider,
        connectionConfigServiceProvider);
  }

  /**
   * Builds the object from values already at hand, without providers.
   */
  public static AccountSynchronizer newInstance(
      AppForegroundMonitor appForegroundMonitor,
      TeamsManager teamsManager,
      AccountService accountService,
      ConnectionConfigService connectionConfigService) {
    return new AccountSynchronizer(
        appForegroundMonitor, teamsManager, accountService, connectionConfigService);
  }
}
