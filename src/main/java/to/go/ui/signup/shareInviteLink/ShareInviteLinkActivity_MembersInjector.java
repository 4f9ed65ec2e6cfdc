/*
 * Dagger members injector for ShareInviteLinkActivity. It sets the base activity's onboarding
 * manager and teams manager through ShareTeamInviteLinkBaseActivity_MembersInjector, then sets the
 * activity's own analytics events, team profile service and onboarding manager. There are two
 * OnBoardingManager providers because the subclass declares its own _onBoardingManager field,
 * which hides the base field, and each field gets its value from its own provider.
 */
package to.go.ui.signup.shareInviteLink;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.talbenor.TeamProfileService;

public final class ShareInviteLinkActivity_MembersInjector implements MembersInjector<ShareInviteLinkActivity> {
  private final Provider<OnBoardingManager> _onBoardingManagerProvider;

  private final Provider<TeamsManager> _teamsManagerProvider;

  private final Provider<MedusaAccountEvents> _medusaAccountEventsProvider;

  private final Provider<TeamProfileService> _teamProfileServiceProvider;

  /**
   * Supplies the subclass's _onBoardingManager; _onBoardingManagerProvider supplies the base class
   * field that markAndFinish uses.
   */
  private final Provider<OnBoardingManager> _onBoardingManagerProvider2;

  public ShareInviteLinkActivity_MembersInjector(Provider<OnBoardingManager> _onBoardingManagerProvider,
      Provider<TeamsManager> _teamsManagerProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<TeamProfileService> _teamProfileServiceProvider,
      Provider<OnBoardingManager> _onBoardingManagerProvider2) {
    this._onBoardingManagerProvider = _onBoardingManagerProvider;
    this._teamsManagerProvider = _teamsManagerProvider;
    this._medusaAccountEventsProvider = _medusaAccountEventsProvider;
    this._teamProfileServiceProvider = _teamProfileServiceProvider;
    this._onBoardingManagerProvider2 = _onBoardingManagerProvider2;
  }

  public static MembersInjector<ShareInviteLinkActivity> create(
      Provider<OnBoardingManager> _onBoardingManagerProvider,
      Provider<TeamsManager> _teamsManagerProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<TeamProfileService> _teamProfileServiceProvider,
      Provider<OnBoardingManager> _onBoardingManagerProvider2) {
    return new ShareInviteLinkActivity_MembersInjector(
        _onBoardingManagerProvider,
        _teamsManagerProvider,
        _medusaAccountEventsProvider,
        _teamProfileServiceProvider,
        _onBoardingManagerProvider2);
  }

  @Override
  public void injectMembers(ShareInviteLinkActivity instance) {
    // The base fields are set first, through helpers typed on the base class, so they reach the
    // fields declared there.
    ShareTeamInviteLinkBaseActivity_MembersInjector.inject_onBoardingManager(instance, _onBoardingManagerProvider.get());
    ShareTeamInviteLinkBaseActivity_MembersInjector.inject_teamsManager(instance, _teamsManagerProvider.get());
    instance._medusaAccountEvents = _medusaAccountEventsProvider.get();
    instance._teamProfileService = _teamProfileServiceProvider.get();
    // Assigns the hiding field in ShareInviteLinkActivity, which its onCreate reads for the guest
    // path and the invite count.
    instance._onBoardingManager = _onBoardingManagerProvider2.get();
  }

  /**
   * Setters here cover only the fields declared in ShareInviteLinkActivity.
   */
  public static void inject_medusaAccountEvents(
      ShareInviteLinkActivity instance, MedusaAccountEvents _medusaAccountEvents) {
    instance._medusaAccountEvents = _medusaAccountEvents;
  }

  public static void inject_teamProfileService(
      ShareInviteLinkActivity instance, TeamProfileService _teamProfileService) {
    instance._teamProfileService = _teamProfileService;
  }

  public static void inject_onBoardingManager(
      ShareInviteLinkActivity instance, OnBoardingManager _onBoardingManager) {
    instance._onBoardingManager = _onBoardingManager;
  }
}
