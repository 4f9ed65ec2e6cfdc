/*
 * Dagger members injector that sets the onboarding manager and teams manager fields of
 * ShareTeamInviteLinkBaseActivity. injectMembers draws one value from each provider per call. The
 * static inject_ helpers let subclass injectors, such as ShareInviteLinkActivity's, fill these
 * inherited fields.
 */
package to.go.ui.signup.shareInviteLink;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;

public final class ShareTeamInviteLinkBaseActivity_MembersInjector implements MembersInjector<ShareTeamInviteLinkBaseActivity> {
  private final Provider<OnBoardingManager> _onBoardingManagerProvider;

  private final Provider<TeamsManager> _teamsManagerProvider;

  public ShareTeamInviteLinkBaseActivity_MembersInjector(
      Provider<OnBoardingManager> _onBoardingManagerProvider,
      Provider<TeamsManager> _teamsManagerProvider) {
    this._onBoardingManagerProvider = _onBoardingManagerProvider;
    this._teamsManagerProvider = _teamsManagerProvider;
  }

  public static MembersInjector<ShareTeamInviteLinkBaseActivity> create(
      Provider<OnBoardingManager> _onBoardingManagerProvider,
      Provider<TeamsManager> _teamsManagerProvider) {
    return new ShareTeamInviteLinkBaseActivity_MembersInjector(
        _onBoardingManagerProvider, _teamsManagerProvider);
  }

  @Override
  public void injectMembers(ShareTeamInviteLinkBaseActivity instance) {
    instance._onBoardingManager = _onBoardingManagerProvider.get();
    instance._teamsManager = _teamsManagerProvider.get();
  }

  /**
   * The parameter is typed as the base class, so this reaches the base field even when a subclass
   * declares a field of the same name.
   */
  public static void inject_onBoardingManager(
      ShareTeamInviteLinkBaseActivity instance, OnBoardingManager _onBoardingManager) {
    instance._onBoardingManager = _onBoardingManager;
  }

  public static void inject_teamsManager(
      ShareTeamInviteLinkBaseActivity instance, TeamsManager _teamsManager) {
    instance._teamsManager = _teamsManager;
  }
}
