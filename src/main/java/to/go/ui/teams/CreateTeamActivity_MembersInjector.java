/*
 * Sets the seven dependencies of a CreateTeamActivity from providers. The static create wraps the
 * providers in an injector, and injectMembers then takes one value from each provider and writes
 * it through a static inject_ method straight into the activity's non-private field. Every
 * injectMembers call calls get() on every provider again, so whether two activities share an
 * object depends only on how each provider is scoped. The static inject_ methods can also be
 * called on their own to set a single field, for example from a test.
 */
package to.go.ui.teams;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;

/**
 * Fills the fields of CreateTeamActivity.
 */
public final class CreateTeamActivity_MembersInjector implements MembersInjector<CreateTeamActivity> {
  /**
   * Providers are kept for the injector's whole life and are read only inside injectMembers, never
   * at construction.
   */
  private final Provider<TeamsManager> _teamsManagerProvider;

  private final Provider<OnBoardingManager> _onBoardingManagerProvider;

  private final Provider<CreateTeamViewModel.Factory> _createTeamViewModelFactoryProvider;

  private final Provider<SelectTeamUrlViewModel.Factory> _selectTeamUrlViewModelFactoryProvider;

  private final Provider<TeamCreationEvents> _teamCreationEventsProvider;

  private final Provider<AccountsManager> _accountsManagerProvider;

  private final Provider<MedusaAccountEvents> _medusaAccountEventsProvider;

  /**
   * Only stores the providers; no dependency is created or looked up until injectMembers runs.
   */
  public CreateTeamActivity_MembersInjector(
      Provider<TeamsManager> _teamsManagerProvider,
      Provider<OnBoardingManager> _onBoardingManagerProvider,
      Provider<CreateTeamViewModel.Factory> _createTeamViewModelFactoryProvider,
      Provider<SelectTeamUrlViewModel.Factory> _selectTeamUrlViewModelFactoryProvider,
      Provider<TeamCreationEvents> _teamCreationEventsProvider,
      Provider<AccountsManager> _accountsManagerProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider) {
    this._teamsManagerProvider = _teamsManagerProvider;
    this._onBoardingManagerProvider = _onBoardingManagerProvider;
    this._createTeamViewModelFactoryProvider = _createTeamViewModelFactoryProvider;
    this._selectTeamUrlViewModelFactoryProvider = _selectTeamUrlViewModelFactoryProvider;
    this._teamCreationEventsProvider = _teamCreationEventsProvider;
    this._accountsManagerProvider = _accountsManagerProvider;
    this._medusaAccountEventsProvider = _medusaAccountEventsProvider;
  }

  /**
   * Same as the constructor, behind a static entry point, so callers need not name the concrete
   * class.
   */
  public static MembersInjector<CreateTeamActivity> create(
      Provider<TeamsManager> _teamsManagerProvider,
      Provider<OnBoardingManager> _onBoardingManagerProvider,
      Provider<CreateTeamViewModel.Factory> _createTeamViewModelFactoryProvider,
      Provider<SelectTeamUrlViewModel.Factory> _selectTeamUrlViewModelFactoryProvider,
      Provider<TeamCreationEvents> _teamCreationEventsProvider,
      Provider<AccountsManager> _accountsManagerProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider) {
    return new CreateTeamActivity_MembersInjector(_teamsManagerProvider, _onBoardingManagerProvider, _createTeamViewModelFactoryProvider, _selectTeamUrlViewModelFactoryProvider, _teamCreationEventsProvider, _accountsManagerProvider, _medusaAccountEventsProvider);
  }

  /**
   * Fields are set in declaration order with one get() per provider. If a provider throws, the
   * fields set before it stay set and the later ones stay as they were.
   */
  @Override
  public void injectMembers(CreateTeamActivity instance) {
    inject_teamsManager(instance, _teamsManagerProvider.get());
    inject_onBoardingManager(instance, _onBoardingManagerProvider.get());
    inject_createTeamViewModelFactory(instance, _createTeamViewModelFactoryProvider.get());
    inject_selectTeamUrlViewModelFactory(instance, _selectTeamUrlViewModelFactoryProvider.get());
    inject_teamCreationEvents(instance, _teamCreationEventsProvider.get());
    inject_accountsManager(instance, _accountsManagerProvider.get());
    inject_medusaAccountEvents(instance, _medusaAccountEventsProvider.get());
  }

  /**
   * A plain field write with no null check, so a null from the provider is stored as is. It
   * compiles only because the field is not private and this class shares the activity's package.
   */
  public static void inject_teamsManager(CreateTeamActivity instance, TeamsManager _teamsManager) {
    instance._teamsManager = _teamsManager;
  }

  public static void inject_onBoardingManager(CreateTeamActivity instance, OnBoardingManager _onBoardingManager) {
    instance._onBoardingManager = _onBoardingManager;
  }

  public static void inject_createTeamViewModelFactory(CreateTeamActivity instance, CreateTeamViewModel.Factory _createTeamViewModelFactory) {
    instance._createTeamViewModelFactory = _createTeamViewModelFactory;
  }

  public static void inject_selectTeamUrlViewModelFactory(CreateTeamActivity instance, SelectTeamUrlViewModel.Factory _selectTeamUrlViewModelFactory) {
    instance._selectTeamUrlViewModelFactory = _selectTeamUrlViewModelFactory;
  }

  public static void inject_teamCreationEvents(CreateTeamActivity instance, TeamCreationEvents _teamCreationEvents) {
    instance._teamCreationEvents = _teamCreationEvents;
  }

  public static void inject_accountsManager(CreateTeamActivity instance, AccountsManager _accountsManager) {
    instance._accountsManager = _accountsManager;
  }

  public static void inject_medusaAccountEvents(CreateTeamActivity instance, MedusaAccountEvents _medusaAccountEvents) {
    instance._medusaAccountEvents = _medusaAccountEvents;
  }
}
