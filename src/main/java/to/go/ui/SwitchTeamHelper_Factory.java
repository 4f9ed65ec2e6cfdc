/*
 * Dagger factory that builds a SwitchTeamHelper from four providers, one per constructor argument.
 * Each get() call asks every provider for its current value and passes them, in constructor order,
 * to newInstance, which always creates a new SwitchTeamHelper. Whether the dependencies themselves
 * are shared is decided by the providers handed in through create or the constructor.
 */
package to.go.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.uiAnalytics.TeamSwitchingEvents;
import to.go.talrolor.teams.TeamsManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SwitchTeamHelper_Factory implements Factory<SwitchTeamHelper> {
  private final Provider<TeamsManager> teamsManagerProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<TeamSwitchingEvents> teamSwitchingEventsProvider;

  private final Provider<AccountsManager> accountsManagerProvider;

  public SwitchTeamHelper_Factory(Provider<TeamsManager> teamsManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<TeamSwitchingEvents> teamSwitchingEventsProvider,
      Provider<AccountsManager> accountsManagerProvider) {
    this.teamsManagerProvider = teamsManagerProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.teamSwitchingEventsProvider = teamSwitchingEventsProvider;
    this.accountsManagerProvider = accountsManagerProvider;
  }

  @Override
  public SwitchTeamHelper get() {
    // Providers are queried on each call rather than at construction, so a factory built before
    // its dependencies are ready still works as long as they are ready by the first get().
    return newInstance(teamsManagerProvider.get(), accountServiceProvider.get(), teamSwitchingEventsProvider.get(), accountsManagerProvider.get());
  }

  public static SwitchTeamHelper_Factory create(Provider<TeamsManager> teamsManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<TeamSwitchingEvents> teamSwitchingEventsProvider,
      Provider<AccountsManager> accountsManagerProvider) {
    return new SwitchTeamHelper_Factory(teamsManagerProvider, accountServiceProvider, teamSwitchingEventsProvider, accountsManagerProvider);
  }

  public static SwitchTeamHelper newInstance(TeamsManager teamsManager,
      AccountService accountService, TeamSwitchingEvents teamSwitchingEvents,
      AccountsManager accountsManager) {
    return new SwitchTeamHelper(teamsManager, accountService, teamSwitchingEvents, accountsManager);
  }
}
