/*
 * Fills the dependency fields of a SignupCreateTeamActivity that already exists, using seven
 * providers handed in at construction. The constructor and create only store the providers, and
 * nothing is fetched until injectMembers runs. injectMembers first passes one value from each
 * provider to the static setters of CreateTeamActivity_MembersInjector. It then fetches the
 * accounts, teams and onboarding managers again and stores them into the activity's underscore
 * fields through the three static inject_ methods below.
 */
package to.go.ui.signup.team;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.ui.teams.CreateTeamActivity_MembersInjector;
import to.go.ui.teams.CreateTeamViewModelFactory;
import to.go.ui.teams.SelectTeamUrlViewModelFactory;

public final class SignupCreateTeamActivity_MembersInjector implements MembersInjector<SignupCreateTeamActivity> {
    /**
     * Each provider is kept as is, and a value is drawn from it only inside injectMembers, so
     * whether repeated calls give a new or a shared object depends on the provider.
     */
    private final Provider<TeamsManager> teamsManagerProvider;

    private final Provider<OnBoardingManager> onBoardingManagerProvider;

    private final Provider<CreateTeamViewModelFactory> createTeamViewModelFactoryProvider;

    private final Provider<SelectTeamUrlViewModelFactory> selectTeamUrlViewModelFactoryProvider;

    private final Provider<TeamCreationEvents> teamCreationEventsProvider;

    private final Provider<AccountsManager> accountsManagerProvider;

    private final Provider<MedusaAccountEvents> medusaAccountEventsProvider;

    public SignupCreateTeamActivity_MembersInjector(Provider<TeamsManager> teamsManagerProvider, Provider<OnBoardingManager> onBoardingManagerProvider, Provider<CreateTeamViewModelFactory> createTeamViewModelFactoryProvider, Provider<SelectTeamUrlViewModelFactory> selectTeamUrlViewModelFactoryProvider, Provider<TeamCreationEvents> teamCreationEventsProvider, Provider<AccountsManager> accountsManagerProvider, Provider<MedusaAccountEvents> medusaAccountEventsProvider) {
        this.teamsManagerProvider = teamsManagerProvider;
        this.onBoardingManagerProvider = onBoardingManagerProvider;
        this.createTeamViewModelFactoryProvider = createTeamViewModelFactoryProvider;
        this.selectTeamUrlViewModelFactoryProvider = selectTeamUrlViewModelFactoryProvider;
        this.teamCreationEventsProvider = teamCreationEventsProvider;
        this.accountsManagerProvider = accountsManagerProvider;
        this.medusaAccountEventsProvider = medusaAccountEventsProvider;
    }

    /**
     * Returns a new injector on each call, with arguments in the same order as the constructor.
     */
    public static MembersInjector<SignupCreateTeamActivity> create(Provider<TeamsManager> teamsManagerProvider, Provider<OnBoardingManager> onBoardingManagerProvider, Provider<CreateTeamViewModelFactory> createTeamViewModelFactoryProvider, Provider<SelectTeamUrlViewModelFactory> selectTeamUrlViewModelFactoryProvider, Provider<TeamCreationEvents> teamCreationEventsProvider, Provider<AccountsManager> accountsManagerProvider, Provider<MedusaAccountEvents> medusaAccountEventsProvider) {
        return new SignupCreateTeamActivity_MembersInjector(teamsManagerProvider, onBoardingManagerProvider, createTeamViewModelFactoryProvider, selectTeamUrlViewModelFactoryProvider, teamCreationEventsProvider, accountsManagerProvider, medusaAccountEventsProvider);
    }

    /**
     * Runs against an already constructed activity and calls every provider's get() in turn, so a
     * provider that throws stops injection partway, with the earlier fields already set.
     */
    @Override
    public void injectMembers(SignupCreateTeamActivity instance) {
        CreateTeamActivity_MembersInjector.inject_teamsManager(instance, teamsManagerProvider.get());
        CreateTeamActivity_MembersInjector.inject_onBoardingManager(instance, onBoardingManagerProvider.get());
        CreateTeamActivity_MembersInjector.inject_createTeamViewModelFactory(instance, createTeamViewModelFactoryProvider.get());
        CreateTeamActivity_MembersInjector.inject_selectTeamUrlViewModelFactory(instance, selectTeamUrlViewModelFactoryProvider.get());
        CreateTeamActivity_MembersInjector.inject_teamCreationEvents(instance, teamCreationEventsProvider.get());
        CreateTeamActivity_MembersInjector.inject_accountsManager(instance, accountsManagerProvider.get());
        CreateTeamActivity_MembersInjector.inject_medusaAccountEvents(instance, medusaAccountEventsProvider.get());
        // These three providers are queried a second time, one get() per line, so the underscore
        // fields hold the same objects as the ones passed to the setters above only when the
        // provider returns a single instance.
        inject_accountsManager(instance, accountsManagerProvider.get());
        inject_teamsManager(instance, teamsManagerProvider.get());
        inject_onBoardingManager(instance, onBoardingManagerProvider.get());
    }

    /**
     * Assigns the field directly from this class, so _teamsManager must be visible to this
     * package; the value is stored as given, with no null check.
     */
    public static void inject_teamsManager(SignupCreateTeamActivity instance, TeamsManager teamsManager) {
        instance._teamsManager = teamsManager;
    }

    /**
     * Same direct assignment for _onBoardingManager, and it can be called alone to set just this
     * field.
     */
    public static void inject_onBoardingManager(SignupCreateTeamActivity instance,
            OnBoardingManager onBoardingManager) {
        instance._onBoardingManager = onBoardingManager;
    }

    /**
     * Sets only _accountsManager; the accounts manager passed to
     * CreateTeamActivity_MembersInjector in injectMembers is a separate call.
     */
    public static void inject_accountsManager(SignupCreateTeamActivity instance,
            AccountsManager accountsManager) {
        instance._accountsManager = accountsManager;
    }
}
