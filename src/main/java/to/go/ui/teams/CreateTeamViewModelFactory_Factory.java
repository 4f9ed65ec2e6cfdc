/*
 * Factory that builds CreateTeamViewModelFactory objects, which in turn build CreateTeamViewModel
 * instances. It holds the three providers the resulting factory needs and hands them over as
 * providers, so values are drawn only when a view model is created.
 */
package to.go.ui.teams;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents;
import to.go.talrolor.teams.TeamsManager;

public final class CreateTeamViewModelFactory_Factory implements Factory<CreateTeamViewModelFactory> {
    private final Provider<TeamCreationEvents> teamCreationEventsProvider;

    private final Provider<TeamsManager> teamsManagerProvider;

    private final Provider<AccountService> accountServiceProvider;

    public CreateTeamViewModelFactory_Factory(Provider<TeamCreationEvents> teamCreationEventsProvider, Provider<TeamsManager> teamsManagerProvider, Provider<AccountService> accountServiceProvider) {
        this.teamCreationEventsProvider = teamCreationEventsProvider;
        this.teamsManagerProvider = teamsManagerProvider;
        this.accountServiceProvider = accountServiceProvider;
    }

    /**
     * Builds a separate CreateTeamViewModelFactory on every call without querying any of the three
     * providers. The argument order of events, teams, accounts must match that class's
     * constructor.
     */
    @Override
    public CreateTeamViewModelFactory get() {
        return new CreateTeamViewModelFactory(teamCreationEventsProvider, teamsManagerProvider, accountServiceProvider);
    }

    /**
     * Static alias for the constructor, which wires this factory to its three providers in the
     * same order.
     */
    public static CreateTeamViewModelFactory_Factory create(Provider<TeamCreationEvents> teamCreationEventsProvider, Provider<TeamsManager> teamsManagerProvider, Provider<AccountService> accountServiceProvider) {
        return new CreateTeamViewModelFactory_Factory(teamCreationEventsProvider, teamsManagerProvider, accountServiceProvider);
    }
}
