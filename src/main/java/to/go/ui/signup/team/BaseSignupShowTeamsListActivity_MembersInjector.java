/*
 * Fills the four service fields of BaseSignupShowTeamsListActivity from providers that are kept
 * since construction. injectMembers reads each provider once per call and passes the value to a
 * static setter that assigns the field. The order is teams manager, onboarding manager,
 * team-creation events, then account events. The setters accept any subclass instance, since the
 * fields are declared on the base type.
 */
package to.go.ui.signup.team;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;

/**
 * Fills the fields of BaseSignupShowTeamsListActivity.
 */
public final class BaseSignupShowTeamsListActivity_MembersInjector implements MembersInjector<BaseSignupShowTeamsListActivity> {
  /**
   * Each field keeps a Provider rather than a value, so the injector holds no service until
   * injectMembers runs.
   */
  private final Provider<TeamsManager> _teamsManagerProvider;

  private final Provider<OnBoardingManager> _onBoardingManagerProvider;

  private final Provider<TeamCreationEvents> _teamCreationEventsProvider;

  private final Provider<MedusaAccountEvents> _medusaAccountEventsProvider;

  public BaseSignupShowTeamsListActivity_MembersInjector(
      Provider<TeamsManager> _teamsManagerProvider,
      Provider<OnBoardingManager> _onBoardingManagerProvider,
      Provider<TeamCreationEvents> _teamCreationEventsProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider) {
    this._teamsManagerProvider = _teamsManagerProvider;
    this._onBoardingManagerProvider = _onBoardingManagerProvider;
    this._teamCreationEventsProvider = _teamCreationEventsProvider;
    this._medusaAccountEventsProvider = _medusaAccountEventsProvider;
  }

  public static MembersInjector<BaseSignupShowTeamsListActivity> create(
      Provider<TeamsManager> _teamsManagerProvider,
      Provider<OnBoardingManager> _onBoardingManagerProvider,
      Provider<TeamCreationEvents> _teamCreationEventsProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider) {
    return new BaseSignupShowTeamsListActivity_MembersInjector(_teamsManagerProvider, _onBoardingManagerProvider, _teamCreationEventsProvider, _medusaAccountEventsProvider);
  }

  @Override
  public void injectMembers(BaseSignupShowTeamsListActivity instance) {
    // All four fields must be set before onCreate calls loadTeams; a provider that throws leaves
    // the later fields null.
    inject_teamsManager(instance, _teamsManagerProvider.get());
    inject_onBoardingManager(instance, _onBoardingManagerProvider.get());
    inject_teamCreationEvents(instance, _teamCreationEventsProvider.get());
    inject_medusaAccountEvents(instance, _medusaAccountEventsProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay visible to this package.
   */
  public static void inject_teamsManager(BaseSignupShowTeamsListActivity instance, TeamsManager _teamsManager) {
    instance._teamsManager = _teamsManager;
  }

  public static void inject_onBoardingManager(BaseSignupShowTeamsListActivity instance, OnBoardingManager _onBoardingManager) {
    instance._onBoardingManager = _onBoardingManager;
  }

  public static void inject_teamCreationEvents(BaseSignupShowTeamsListActivity instance, TeamCreationEvents _teamCreationEvents) {
    instance._teamCreationEvents = _teamCreationEvents;
  }

  public static void inject_medusaAccountEvents(BaseSignupShowTeamsListActivity instance, MedusaAccountEvents _medusaAccountEvents) {
    instance._medusaAccountEvents = _medusaAccountEvents;
  }
}
