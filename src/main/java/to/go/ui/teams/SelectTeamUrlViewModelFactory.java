/*
 * Implements SelectTeamUrlViewModel.Factory, producing SelectTeamUrlViewModel objects from two
 * injected services and three per-call arguments.
 */
package to.go.ui.teams;

import android.content.Context;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents;
import to.go.talrolor.teams.TeamsManager;

public final class SelectTeamUrlViewModelFactory implements SelectTeamUrlViewModel.Factory {
    private final Provider<TeamCreationEvents> teamCreationEventsProvider;

    private final Provider<TeamsManager> teamsManagerProvider;

    public SelectTeamUrlViewModelFactory(Provider<TeamCreationEvents> teamCreationEventsProvider, Provider<TeamsManager> teamsManagerProvider) {
        this.teamCreationEventsProvider = teamCreationEventsProvider;
        this.teamsManagerProvider = teamsManagerProvider;
    }

    /**
     * The constructor call interleaves injected and caller values as events, isOnBoarding,
     * context, teams manager, actionListener. Each get() runs once per create call, and the
     * context is forwarded without being stored here.
     */
    public SelectTeamUrlViewModel create(boolean isOnBoarding, Context context,
            SelectTeamUrlViewModel.ActionListener actionListener) {
        return new SelectTeamUrlViewModel(teamCreationEventsProvider.get(), isOnBoarding, context,
                teamsManagerProvider.get(), actionListener);
    }
}
