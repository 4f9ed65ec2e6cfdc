/*
 * Dagger factory that builds TeamsEventsManager from four providers. get() resolves every provider
 * on each call and constructs a fresh manager. Because the TeamsEventsManager constructor
 * registers a foreground handler, each get() call adds another handler to the
 * AppForegroundMonitor. create() only wraps the providers, while newInstance() builds directly
 * from already-resolved dependencies.
 */
package to.go.talrolor;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.teams.TeamsManager;
import to.talk.app.AppForegroundMonitor;

public final class TeamsEventsManager_Factory implements Factory<TeamsEventsManager> {
  private final Provider<TeamsManager> teamsManagerProvider;
  private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;
  private final Provider<AccountService> accountServiceProvider;
  private final Provider<TimeSpentEventManager> timeSpentEventManagerProvider;

  public TeamsEventsManager_Factory(Provider<TeamsManager> teamsManagerProvider,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<TimeSpentEventManager> timeSpentEventManagerProvider) {
    this.teamsManagerProvider = teamsManagerProvider;
    this.appForegroundMonitorProvider = appForegroundMonitorProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.timeSpentEventManagerProvider = timeSpentEventManagerProvider;
  }

  /**
   * There is no caching: two get() calls yield two managers, each of which listens to foreground
   * changes and sends its own events.
   */
  @Override public TeamsEventsManager get() {
    return newInstance(teamsManagerProvider.get(), appForegroundMonitorProvider.get(), accountServiceProvider.get(), timeSpentEventManagerProvider.get());
  }

  public static TeamsEventsManager_Factory create(
      Provider<TeamsManager> teamsManagerProvider,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<TimeSpentEventManager> timeSpentEventManagerProvider) {
    return new TeamsEventsManager_Factory(teamsManagerProvider, appForegroundMonitorProvider, accountServiceProvider, timeSpentEventManagerProvider);
  }

  /**
   * Argument order must match the TeamsEventsManager constructor: teams manager, foreground
   * monitor, account service, then time-spent manager.
   */
  public static TeamsEventsManager newInstance(TeamsManager teamsManager,
      AppForegroundMonitor appForegroundMonitor, AccountService accountService,
      TimeSpentEventManager timeSpentEventManager) {
    return new TeamsEventsManager(teamsManager, appForegroundMonitor, accountService, timeSpentEventManager);
  }
}
