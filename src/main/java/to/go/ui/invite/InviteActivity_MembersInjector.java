/*
 * Fills the dependency fields of an InviteActivity from nine Providers held since construction. A
 * caller builds the injector through create or the constructor, then calls injectMembers once the
 * activity exists. injectMembers pulls one value from each Provider and writes it into the
 * activity. The first two values go through the static helpers of
 * ShareTeamInviteLinkBaseActivity_MembersInjector, so fields declared higher in the class
 * hierarchy are set by that class's code. The remaining seven go through this class's own static
 * inject methods, which can also be called alone to set a single field.
 */
package to.go.ui.invite;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.InviteEvents;
import to.go.talrolor.analytics.uiAnalytics.NotificationEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamSwitchingEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.ralnotia.upload.PhoneBookSyncer;
import to.go.ui.ScreenshotRestrictionHelper;
import to.go.ui.signup.shareInviteLink.ShareTeamInviteLinkBaseActivity_MembersInjector;

public final class InviteActivity_MembersInjector implements MembersInjector<InviteActivity> {
  /**
   * Each field holds a Provider rather than a value, so a fresh lookup happens on every
   * injectMembers call; whether that lookup yields a new or a shared object depends on how the
   * binding is scoped.
   */
  private final Provider<OnBoardingManager> _onBoardingManagerProvider;

  private final Provider<TeamsManager> _teamsManagerProvider;

  private final Provider<InviteViewModel.Factory> _inviteViewModelFactoryProvider;

  private final Provider<TeamSwitchingEvents> _teamSwitchingEventsProvider;

  private final Provider<NotificationEvents> _notificationEventsProvider;

  private final Provider<InviteEvents> _inviteEventsProvider;

  private final Provider<PhoneBookSyncer> _phoneBookSyncerProvider;

  private final Provider<InviteIntentManager> _inviteIntentManagerProvider;

  private final Provider<ScreenshotRestrictionHelper> _screenshotRestrictionHelperProvider;

  /**
   * Stores the nine Providers without calling any of them, so nothing is resolved until
   * injectMembers runs.
   */
  public InviteActivity_MembersInjector(
      Provider<OnBoardingManager> onBoardingManagerProvider,
      Provider<TeamsManager> teamsManagerProvider,
      Provider<InviteViewModel.Factory> inviteViewModelFactoryProvider,
      Provider<TeamSwitchingEvents> teamSwitchingEventsProvider,
      Provider<NotificationEvents> notificationEventsProvider,
      Provider<InviteEvents> inviteEventsProvider,
      Provider<PhoneBookSyncer> phoneBookSyncerProvider,
      Provider<InviteIntentManager> inviteIntentManagerProvider,
      Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider) {
    this._onBoardingManagerProvider = onBoardingManagerProvider;
    this._teamsManagerProvider = teamsManagerProvider;
    this._inviteViewModelFactoryProvider = inviteViewModelFactoryProvider;
    this._teamSwitchingEventsProvider = teamSwitchingEventsProvider;
    this._notificationEventsProvider = notificationEventsProvider;
    this._inviteEventsProvider = inviteEventsProvider;
    this._phoneBookSyncerProvider = phoneBookSyncerProvider;
    this._inviteIntentManagerProvider = inviteIntentManagerProvider;
    this._screenshotRestrictionHelperProvider = screenshotRestrictionHelperProvider;
  }

  /**
   * Static entry that forwards its nine arguments unchanged to the constructor and returns the
   * injector typed as the MembersInjector interface.
   */
  public static MembersInjector<InviteActivity> create(
      Provider<OnBoardingManager> onBoardingManagerProvider,
      Provider<TeamsManager> teamsManagerProvider,
      Provider<InviteViewModel.Factory> inviteViewModelFactoryProvider,
      Provider<TeamSwitchingEvents> teamSwitchingEventsProvider,
      Provider<NotificationEvents> notificationEventsProvider,
      Provider<InviteEvents> inviteEventsProvider,
      Provider<PhoneBookSyncer> phoneBookSyncerProvider,
      Provider<InviteIntentManager> inviteIntentManagerProvider,
      Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider) {
    return new InviteActivity_MembersInjector(
        onBoardingManagerProvider,
        teamsManagerProvider,
        inviteViewModelFactoryProvider,
        teamSwitchingEventsProvider,
        notificationEventsProvider,
        inviteEventsProvider,
        phoneBookSyncerProvider,
        inviteIntentManagerProvider,
        screenshotRestrictionHelperProvider);
  }

  @Override
  public void injectMembers(InviteActivity instance) {
    ShareTeamInviteLinkBaseActivity_MembersInjector.inject_onBoardingManager(
        instance, _onBoardingManagerProvider.get());
    ShareTeamInviteLinkBaseActivity_MembersInjector.inject_teamsManager(
        instance, _teamsManagerProvider.get());
    // From here on the targets are fields declared on InviteActivity itself, set through the
    // static methods below.
    inject_inviteViewModelFactory(instance, _inviteViewModelFactoryProvider.get());
    inject_teamSwitchingEvents(instance, _teamSwitchingEventsProvider.get());
    inject_notificationEvents(instance, _notificationEventsProvider.get());
    inject_inviteEvents(instance, _inviteEventsProvider.get());
    inject_phoneBookSyncer(instance, _phoneBookSyncerProvider.get());
    inject_inviteIntentManager(instance, _inviteIntentManagerProvider.get());
    inject_screenshotRestrictionHelper(instance, _screenshotRestrictionHelperProvider.get());
  }

  /**
   * Assigns the field directly, which requires the field in InviteActivity to be visible from this
   * package. The six methods below follow the same single-assignment pattern and do no null check.
   */
  public static void inject_inviteViewModelFactory(
      InviteActivity instance, InviteViewModel.Factory _inviteViewModelFactory) {
    instance._inviteViewModelFactory = _inviteViewModelFactory;
  }

  public static void inject_teamSwitchingEvents(
      InviteActivity instance, TeamSwitchingEvents _teamSwitchingEvents) {
    instance._teamSwitchingEvents = _teamSwitchingEvents;
  }

  public static void inject_notificationEvents(
      InviteActivity instance, NotificationEvents _notificationEvents) {
    instance._notificationEvents = _notificationEvents;
  }

  public static void inject_inviteEvents(
      InviteActivity instance, InviteEvents _inviteEvents) {
    instance._inviteEvents = _inviteEvents;
  }

  public static void inject_phoneBookSyncer(
      InviteActivity instance, PhoneBookSyncer _phoneBookSyncer) {
    instance._phoneBookSyncer = _phoneBookSyncer;
  }

  public static void inject_inviteIntentManager(
      InviteActivity instance, InviteIntentManager _inviteIntentManager) {
    instance._inviteIntentManager = _inviteIntentManager;
  }

  public static void inject_screenshotRestrictionHelper(
      InviteActivity instance, ScreenshotRestrictionHelper _screenshotRestrictionHelper) {
    instance._screenshotRestrictionHelper = _screenshotRestrictionHelper;
  }
}
