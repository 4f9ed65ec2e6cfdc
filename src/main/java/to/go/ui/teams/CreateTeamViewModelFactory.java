/*
 * Implements CreateTeamViewModel.Factory by building CreateTeamViewModel objects from three
 * injected services and two per-call arguments.
 */
package to.go.ui.teams;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents;
import to.go.talrolor.teams.TeamsManager;

public final class CreateTeamViewModelFactory implements CreateTeamViewModel.Factory {
    private final Provider<TeamCreationEvents> teamCreationEventsProvider;

    private final Provider<TeamsManager> teamsManagerProvider;

    private final Provider<AccountService> accountServiceProvider;

    public CreateTeamViewModelFactory(Provider<TeamCreationEvents> teamCreationEventsProvider, Provider<TeamsManager> teamsManagerProvider, Provider<AccountService> accountServiceProvider) {
        this.teamCreationEventsProvider = teamCreationEventsProvider;
        this.teamsManagerProvider = teamsManagerProvider;
        this.accountServiceProvider = accountServiceProvider;
    }

    /**
     * Fetches the services in the order team creation events, teams manager, account service, each
     * by its own get() on every call, so two view models share a service only if its provider
     * returns one instance. isOnBoarding and actionListener are passed through as given.
     */
    public CreateTeamViewModel create(boolean isOnBoarding, CreateTeamViewModel.ActionListener actionListener) {
        return new CreateTeamViewModel(teamCreationEventsProvider.get(), teamsManagerProvider.get(), accountServiceProvider.get(), isOnBoarding, actionListener);
    }
}
