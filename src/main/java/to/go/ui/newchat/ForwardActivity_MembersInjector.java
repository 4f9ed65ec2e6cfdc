/*
 * Fills the eight injectable fields of ForwardActivity from Dagger providers. injectMembers
 * resolves most providers immediately and assigns the results, with two kinds of deferral.
 * TeamsManager is wrapped by DoubleCheck.lazy, so it is created only on the first Lazy.get().
 * ContactsService and GroupService arrive as Producer wrappers that the activity unwraps itself.
 * Each public static inject method writes a single field and can be called on its own.
 */
package to.go.ui.newchat;

import EldaRel.Producer;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.uiAnalytics.TeamSwitchingEvents;
import to.go.talrolor.settings.SettingsStore;
import to.go.talrolor.share.SharedMediaUtil;
import to.go.talrolor.teams.TeamsManager;
import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.ui.invite.InviteIntentManager;

public final class ForwardActivity_MembersInjector implements MembersInjector<ForwardActivity> {
  /**
   * Every provider is kept for the injector's lifetime and queried anew on each injectMembers
   * call, so one injector can fill many activity instances.
   */
  private final Provider<AccountsManager> _accountsManagerProvider;

  private final Provider<TeamsManager> _teamsManagerProvider;

  private final Provider<TeamSwitchingEvents> _teamSwitchingEventsProvider;

  private final Provider<Producer<ContactsService>> _contactsServiceProvider;

  private final Provider<InviteIntentManager> _inviteIntentManagerProvider;

  private final Provider<Producer<GroupService>> _groupServiceProvider;

  private final Provider<SharedMediaUtil> _sharedMediaUtilProvider;

  private final Provider<SettingsStore> _settingsStoreProvider;

  public ForwardActivity_MembersInjector(Provider<AccountsManager> _accountsManagerProvider,
      Provider<TeamsManager> _teamsManagerProvider,
      Provider<TeamSwitchingEvents> _teamSwitchingEventsProvider,
      Provider<Producer<ContactsService>> _contactsServiceProvider,
      Provider<InviteIntentManager> _inviteIntentManagerProvider,
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<SharedMediaUtil> _sharedMediaUtilProvider,
      Provider<SettingsStore> _settingsStoreProvider) {
    this._accountsManagerProvider = _accountsManagerProvider;
    this._teamsManagerProvider = _teamsManagerProvider;
    this._teamSwitchingEventsProvider = _teamSwitchingEventsProvider;
    this._contactsServiceProvider = _contactsServiceProvider;
    this._inviteIntentManagerProvider = _inviteIntentManagerProvider;
    this._groupServiceProvider = _groupServiceProvider;
    this._sharedMediaUtilProvider = _sharedMediaUtilProvider;
    this._settingsStoreProvider = _settingsStoreProvider;
  }

  public static MembersInjector<ForwardActivity> create(
      Provider<AccountsManager> _accountsManagerProvider,
      Provider<TeamsManager> _teamsManagerProvider,
      Provider<TeamSwitchingEvents> _teamSwitchingEventsProvider,
      Provider<Producer<ContactsService>> _contactsServiceProvider,
      Provider<InviteIntentManager> _inviteIntentManagerProvider,
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<SharedMediaUtil> _sharedMediaUtilProvider,
      Provider<SettingsStore> _settingsStoreProvider) {
    return new ForwardActivity_MembersInjector(_accountsManagerProvider, _teamsManagerProvider, _teamSwitchingEventsProvider, _contactsServiceProvider, _inviteIntentManagerProvider, _groupServiceProvider, _sharedMediaUtilProvider, _settingsStoreProvider);
  }

  @Override
  public void injectMembers(ForwardActivity instance) {
    inject_accountsManager(instance, _accountsManagerProvider.get());
    // DoubleCheck.lazy calls the provider on the first get() of the Lazy and caches the result.
    // Later gets return that same instance even if the provider is unscoped. A new Lazy is made on
    // each injectMembers call, so separate activities do not share this cache.
    inject_teamsManager(instance, DoubleCheck.lazy(_teamsManagerProvider));
    inject_teamSwitchingEvents(instance, _teamSwitchingEventsProvider.get());
    // The activity receives the Producer wrapper, and obtaining a ContactsService from it is left
    // to the activity. GroupService below is handled the same way.
    inject_contactsService(instance, _contactsServiceProvider.get());
    inject_inviteIntentManager(instance, _inviteIntentManagerProvider.get());
    inject_groupService(instance, _groupServiceProvider.get());
    inject_sharedMediaUtil(instance, _sharedMediaUtilProvider.get());
    inject_settingsStore(instance, _settingsStoreProvider.get());
  }

  public static void inject_accountsManager(ForwardActivity instance,
      AccountsManager _accountsManager) {
    // Assigns straight to the activity's field, so that field cannot be private to the activity.
    instance._accountsManager = _accountsManager;
  }

  public static void inject_teamsManager(ForwardActivity instance,
      Lazy<TeamsManager> _teamsManager) {
    // The field holds a Lazy<TeamsManager>, so activity code must call get() on it to reach the
    // manager.
    instance._teamsManager = _teamsManager;
  }

  public static void inject_teamSwitchingEvents(ForwardActivity instance,
      TeamSwitchingEvents _teamSwitchingEvents) {
    instance._teamSwitchingEvents = _teamSwitchingEvents;
  }

  public static void inject_contactsService(ForwardActivity instance,
      Producer<ContactsService> _contactsService) {
    instance._contactsService = _contactsService;
  }

  public static void inject_inviteIntentManager(ForwardActivity instance,
      InviteIntentManager _inviteIntentManager) {
    instance._inviteIntentManager = _inviteIntentManager;
  }

  public static void inject_groupService(ForwardActivity instance,
      Producer<GroupService> _groupService) {
    // Stores the wrapper, not a GroupService. The activity unwraps it when it needs group data.
    instance._groupService = _groupService;
  }

  public static void inject_sharedMediaUtil(ForwardActivity instance,
      SharedMediaUtil _sharedMediaUtil) {
    instance._sharedMediaUtil = _sharedMediaUtil;
  }

  public static void inject_settingsStore(ForwardActivity instance,
      SettingsStore _settingsStore) {
    instance._settingsStore = _settingsStore;
  }
}
