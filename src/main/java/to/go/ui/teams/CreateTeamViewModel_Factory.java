/*
 * Builds CreateTeamViewModel instances by combining dependencies from injected providers with the
 * two arguments only the caller knows, isOnBoarding and the action listener. create wraps the
 * three providers, get pulls a fresh value from each and passes everything to newInstance, and
 * newInstance is the single place the constructor is called. CreateTeamViewModel_Factory_Impl
 * hands its calls to get.
 */
package to.go.ui.teams;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents;
import to.go.talrolor.teams.TeamsManager;

/**
 * Assisted factory: isOnBoarding and the action listener come from the caller.
 */
public final class CreateTeamViewModel_Factory {
  private final Provider<TeamCreationEvents> teamCreationEventsProvider;

  private final Provider<TeamsManager> teamsManagerProvider;

  private final Provider<AccountService> accountServiceProvider;

  public CreateTeamViewModel_Factory(
      Provider<TeamCreationEvents> teamCreationEventsProvider,
      Provider<TeamsManager> teamsManagerProvider,
      Provider<AccountService> accountServiceProvider) {
    this.teamCreationEventsProvider = teamCreationEventsProvider;
    this.teamsManagerProvider = teamsManagerProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  /**
   * Each call asks every provider again, so how many view models share a dependency depends on the
   * providers' scopes.
   */
  public CreateTeamViewModel get(boolean isOnBoarding, CreateTeamViewModel.ActionListener actionListener) {
    return newInstance(teamCreationEventsProvider.get(), teamsManagerProvider.get(), accountServiceProvider.get(), isOnBoarding, actionListener);
  }

  public static CreateTeamViewModel_Factory create(
      Provider<TeamCreationEvents> teamCreationEventsProvider,
      Provider<TeamsManager> teamsManagerProvider,
      Provider<AccountService> accountServiceProvider) {
    return new CreateTeamViewModel_Factory(teamCreationEventsProvider, teamsManagerProvider, accountServiceProvider);
  }

  public static CreateTeamViewModel newInstance(
      TeamCreationEvents teamCreationEvents,
      TeamsManager teamsManager,
      AccountService accountService,
      boolean isOnBoarding,
      CreateTeamViewModel.ActionListener actionListener) {
    // The argument order must match the @AssistedInject constructor exactly, with the assisted
    // values last.
    return new CreateTeamViewModel(teamCreationEvents, teamsManager, accountService, isOnBoarding, actionListener);
  }
}
