/*
 * Implements Dagger's MembersInjector for JoinOpenGroupsActivity. It keeps one provider per
 * injected field. On injectMembers it pulls a value from each provider and writes it straight into
 * the activity's package-visible fields. The static inject_ methods set a single field without
 * building an injector.
 */
package to.go.ui.signup.group;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;

public final class JoinOpenGroupsActivity_MembersInjector implements MembersInjector<JoinOpenGroupsActivity> {
  private final Provider<OnBoardingManager> _onBoardingManagerProvider;

  private final Provider<TeamsManager> _teamsManagerProvider;

  public JoinOpenGroupsActivity_MembersInjector(Provider<OnBoardingManager> _onBoardingManagerProvider, Provider<TeamsManager> _teamsManagerProvider) {  
    this._onBoardingManagerProvider = _onBoardingManagerProvider;
    this._teamsManagerProvider = _teamsManagerProvider;
  }

  public static MembersInjector<JoinOpenGroupsActivity> create(Provider<OnBoardingManager> _onBoardingManagerProvider, Provider<TeamsManager> _teamsManagerProvider) {  
      return new JoinOpenGroupsActivity_MembersInjector(_onBoardingManagerProvider, _teamsManagerProvider);
  }

  /**
   * Calls get() on every injection, so whether activities share manager instances depends on how
   * each provider is scoped.
   */
  @Override
  public void injectMembers(JoinOpenGroupsActivity instance) {  
    inject_onBoardingManager(instance, _onBoardingManagerProvider.get());
    inject_teamsManager(instance, _teamsManagerProvider.get());
  }

  public static void inject_onBoardingManager(JoinOpenGroupsActivity instance, OnBoardingManager _onBoardingManager) {
    instance._onBoardingManager = _onBoardingManager;
  }

  public static void inject_teamsManager(JoinOpenGroupsActivity instance, TeamsManager _teamsManager) {
    instance._teamsManager = _teamsManager;
  }
}
