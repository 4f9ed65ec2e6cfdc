/*
 * Builds SelectTeamUrlViewModel instances by combining injected dependencies with per-call
 * assisted arguments. The static create stores the two Providers. get pulls fresh values from them
 * and passes everything to newInstance, which calls the constructor in its parameter order.
 */
package to.go.ui.teams;

import android.content.Context;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents;
import to.go.talrolor.teams.TeamsManager;

public final class SelectTeamUrlViewModel_Factory {
  private final Provider<TeamCreationEvents> teamCreationEventsProvider;

  private final Provider<TeamsManager> teamsManagerProvider;

  public SelectTeamUrlViewModel_Factory(Provider<TeamCreationEvents> teamCreationEventsProvider,
      Provider<TeamsManager> teamsManagerProvider) {
    this.teamCreationEventsProvider = teamCreationEventsProvider;
    this.teamsManagerProvider = teamsManagerProvider;
  }

  /**
   * Each call queries both providers again, so whether view models share a TeamsManager or
   * TeamCreationEvents depends on how those providers are scoped.
   */
  public SelectTeamUrlViewModel get(boolean isOnBoarding, Context ctx,
      SelectTeamUrlViewModel.ActionListener actionListener) {
    return newInstance(teamCreationEventsProvider.get(), isOnBoarding, ctx, teamsManagerProvider.get(), actionListener);
  }

  public static SelectTeamUrlViewModel_Factory create(
      Provider<TeamCreationEvents> teamCreationEventsProvider,
      Provider<TeamsManager> teamsManagerProvider) {
    return new SelectTeamUrlViewModel_Factory(teamCreationEventsProvider, teamsManagerProvider);
  }

  public static SelectTeamUrlViewModel newInstance(TeamCreationEvents teamCreationEvents,
      boolean isOnBoarding, Context ctx, TeamsManager teamsManager,
      SelectTeamUrlViewModel.ActionListener actionListener) {
    return new SelectTeamUrlViewModel(teamCreationEvents, isOnBoarding, ctx, teamsManager, actionListener);
  }
}
