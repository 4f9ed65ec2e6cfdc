/*
 * Implements Dagger's MembersInjector for SignupInviteActivity and fills fields across its class
 * chain. The first two values go through ShareTeamInviteLinkBaseActivity_MembersInjector, the next
 * seven through InviteActivity_MembersInjector, and the last four into this class's own fields.
 * OnBoardingManager and PhoneBookSyncer each have two providers because both a base class and this
 * class hold a field of that type. Each of those fields is filled separately from its own
 * provider.
 */
package to.go.ui.signup.invite;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.uiAnalytics.InviteEvents;
import to.go.talrolor.analytics.uiAnalytics.NotificationEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamSwitchingEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.zentarel.ContactsService;
import to.go.ralnotia.upload.PhoneBookSyncer;
import to.go.ui.ScreenshotRestrictionHelper;
import to.go.ui.invite.InviteActivity_MembersInjector;
import to.go.ui.invite.InviteIntentManager;
import to.go.ui.invite.InviteViewModel;
import to.go.ui.signup.shareInviteLink.ShareTeamInviteLinkBaseActivity_MembersInjector;

public final class SignupInviteActivity_MembersInjector implements MembersInjector<SignupInviteActivity> {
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
   * Feeds this class's own _onBoardingManager field, separate from the base-class field filled
   * from _onBoardingManagerProvider.
   */
  private final Provider<OnBoardingManager> _onBoardingManagerProvider2;

  /**
   * Feeds this class's own _phoneBookSyncer field; the InviteActivity layer gets its value from
   * _phoneBookSyncerProvider.
   */
  private final Provider<PhoneBookSyncer> _phoneBookSyncerProvider2;

  private final Provider<AccountsManager> _accountsManagerProvider;

  /**
   * Provides the Producer wrapper, not the service, so the activity resolves ContactsService only
   * when it needs it.
   */
  private final Provider<Producer<ContactsService>> _contactsServiceProvider;

  /**
   * Arguments are positional, and several share a type. Swapping the two OnBoardingManager or the
   * two PhoneBookSyncer providers would still compile but would mix up which field gets which
   * value.
   */
  public SignupInviteActivity_MembersInjector(Provider<OnBoardingManager> _onBoardingManagerProvider, Provider<TeamsManager> _teamsManagerProvider, Provider<InviteViewModel.Factory> _inviteViewModelFactoryProvider, Provider<TeamSwitchingEvents> _teamSwitchingEventsProvider, Provider<NotificationEvents> _notificationEventsProvider, Provider<InviteEvents> _inviteEventsProvider, Provider<PhoneBookSyncer> _phoneBookSyncerProvider, Provider<InviteIntentManager> _inviteIntentManagerProvider, Provider<ScreenshotRestrictionHelper> _screenshotRestrictionHelperProvider, Provider<OnBoardingManager> _onBoardingManagerProvider2, Provider<PhoneBookSyncer> _phoneBookSyncerProvider2, Provider<AccountsManager> _accountsManagerProvider, Provider<Producer<ContactsService>> _contactsServiceProvider) {  
    this._onBoardingManagerProvider = _onBoardingManagerProvider;
    this._teamsManagerProvider = _teamsManagerProvider;
    this._inviteViewModelFactoryProvider = _inviteViewModelFactoryProvider;
    this._teamSwitchingEventsProvider = _teamSwitchingEventsProvider;
    this._notificationEventsProvider = _notificationEventsProvider;
    this._inviteEventsProvider = _inviteEventsProvider;
    this._phoneBookSyncerProvider = _phoneBookSyncerProvider;
    this._inviteIntentManagerProvider = _inviteIntentManagerProvider;
    this._screenshotRestrictionHelperProvider = _screenshotRestrictionHelperProvider;
    this._onBoardingManagerProvider2 = _onBoardingManagerProvider2;
    this._phoneBookSyncerProvider2 = _phoneBookSyncerProvider2;
    this._accountsManagerProvider = _accountsManagerProvider;
    this._contactsServiceProvider = _contactsServiceProvider;
  }

  /**
   * Static factory that passes all thirteen providers, in the same order, to the constructor.
   */
  public static MembersInjector<SignupInviteActivity> create(Provider<OnBoardingManager> _onBoardingManagerProvider, Provider<TeamsManager> _teamsManagerProvider, Provider<InviteViewModel.Factory> _inviteViewModelFactoryProvider, Provider<TeamSwitchingEvents> _teamSwitchingEventsProvider, Provider<NotificationEvents> _notificationEventsProvider, Provider<InviteEvents> _inviteEventsProvider, Provider<PhoneBookSyncer> _phoneBookSyncerProvider, Provider<InviteIntentManager> _inviteIntentManagerProvider, Provider<ScreenshotRestrictionHelper> _screenshotRestrictionHelperProvider, Provider<OnBoardingManager> _onBoardingManagerProvider2, Provider<PhoneBookSyncer> _phoneBookSyncerProvider2, Provider<AccountsManager> _accountsManagerProvider, Provider<Producer<ContactsService>> _contactsServiceProvider) {  
      return new SignupInviteActivity_MembersInjector(_onBoardingManagerProvider, _teamsManagerProvider, _inviteViewModelFactoryProvider, _teamSwitchingEventsProvider, _notificationEventsProvider, _inviteEventsProvider, _phoneBookSyncerProvider, _inviteIntentManagerProvider, _screenshotRestrictionHelperProvider, _onBoardingManagerProvider2, _phoneBookSyncerProvider2, _accountsManagerProvider, _contactsServiceProvider);
  }

  @Override
  public void injectMembers(SignupInviteActivity instance) {  
    // Injection runs from the most basic class outward: ShareTeamInviteLinkBaseActivity fields
    // first.
    ShareTeamInviteLinkBaseActivity_MembersInjector.inject_onBoardingManager(instance, _onBoardingManagerProvider.get());
    ShareTeamInviteLinkBaseActivity_MembersInjector.inject_teamsManager(instance, _teamsManagerProvider.get());
    // Then the seven InviteActivity-level fields, including the view model factory and the
    // phone-book syncer.
    InviteActivity_MembersInjector.inject_inviteViewModelFactory(instance, _inviteViewModelFactoryProvider.get());
    InviteActivity_MembersInjector.inject_teamSwitchingEvents(instance, _teamSwitchingEventsProvider.get());
    InviteActivity_MembersInjector.inject_notificationEvents(instance, _notificationEventsProvider.get());
    InviteActivity_MembersInjector.inject_inviteEvents(instance, _inviteEventsProvider.get());
    InviteActivity_MembersInjector.inject_phoneBookSyncer(instance, _phoneBookSyncerProvider.get());
    InviteActivity_MembersInjector.inject_inviteIntentManager(instance, _inviteIntentManagerProvider.get());
    InviteActivity_MembersInjector.inject_screenshotRestrictionHelper(instance, _screenshotRestrictionHelperProvider.get());
    // This class's own four fields are written last, each from a separate get() call.
    inject_onBoardingManager(instance, _onBoardingManagerProvider2.get());
    inject_phoneBookSyncer(instance, _phoneBookSyncerProvider2.get());
    inject_accountsManager(instance, _accountsManagerProvider.get());
    inject_contactsService(instance, _contactsServiceProvider.get());
  }

  /**
   * Writes the field directly with no null check; it can be called without creating an injector.
   */
  public static void inject_onBoardingManager(SignupInviteActivity instance, OnBoardingManager _onBoardingManager) {
    instance._onBoardingManager = _onBoardingManager;
  }

  public static void inject_phoneBookSyncer(SignupInviteActivity instance, PhoneBookSyncer _phoneBookSyncer) {
    instance._phoneBookSyncer = _phoneBookSyncer;
  }

  public static void inject_accountsManager(SignupInviteActivity instance, AccountsManager _accountsManager) {
    instance._accountsManager = _accountsManager;
  }

  /**
   * Stores the Producer itself; nothing is produced at injection time.
   */
  public static void inject_contactsService(SignupInviteActivity instance, Producer<ContactsService> _contactsService) {
    instance._contactsService = _contactsService;
  }
}
