/*
 * Factory that yields SelectTeamUrlViewModelFactory objects, passing its team creation events and
 * teams manager providers through without resolving them.
 */
package to.go.ui.teams;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents;
import to.go.talrolor.teams.TeamsManager;

public final class SelectTeamUrlViewModelFactory_Factory implements Factory<SelectTeamUrlViewModelFactory> {
    private final Provider<TeamCreationEvents> teamCreationEventsProvider;

    private final Provider<TeamsManager> teamsManagerProvider;

    public SelectTeamUrlViewModelFactory_Factory(Provider<TeamCreationEvents> teamCreationEventsProvider, Provider<TeamsManager> teamsManagerProvider) {
        this.teamCreationEventsProvider = teamCreationEventsProvider;
        this.teamsManagerProvider = teamsManagerProvider;
    }

    /**
     * Returns a new factory on each get(); the providers are first queried only when that
     * factory's create runs, so building this object does no service lookup.
     */
    @Override
    public SelectTeamUrlViewModelFactory get() {
        return new SelectTeamUrlViewModelFactory(teamCreationEventsProvider, teamsManagerProvider);
    }

    /**
     * Static alias for the constructor, taking the providers in events-then-teams order.
     */
    public static SelectTeamUrlViewModelFactory_Factory create(Provider<TeamCreationEvents> teamCreationEventsProvider, Provider<TeamsManager> teamsManagerProvider) {
        return new SelectTeamUrlViewModelFactory_Factory(teamCreationEventsProvider, teamsManagerProvider);
    }
}
