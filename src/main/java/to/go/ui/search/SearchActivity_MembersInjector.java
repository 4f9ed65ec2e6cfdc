/*
 * Fills the injectable fields of a SearchActivity with ten dependencies taken from Dagger
 * providers. The providers are handed over once, through the constructor or the static create
 * factory, and are kept for the injector's lifetime. Each injectMembers call asks every provider
 * for a value and writes it straight into the matching package-visible field of the activity,
 * using one static helper per field. GroupService and ContactsService are held wrapped in a
 * Producer, so the activity receives the wrappers rather than the services themselves.
 */
package to.go.ui.search;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.AppEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.talrolor.analytics.uiAnalytics.InviteEvents;
import to.go.talrolor.medusa.MedusaService;
import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.ralnotia.upload.PhoneBookSyncer;
import to.go.ralmeno.SearchService;
import to.go.ui.appConfig.CreateChannelActivityManager;
import to.go.ui.invite.InviteIntentManager;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  /**
   * Providers are stored rather than values, so each injectMembers call fetches again; whether
   * that yields a new object or a shared one depends on how each provider is bound.
   */
  private final Provider<InviteEvents> _inviteEventsProvider;

  private final Provider<ChatStartedEvents> _chatStartedEventsProvider;

  /**
   * A provider of a Producer, so the activity's field gets the Producer wrapper and not a
   * GroupService; the contacts provider below works the same way.
   */
  private final Provider<Producer<GroupService>> _groupServiceProvider;

  private final Provider<AppEvents> _appEventsProvider;

  private final Provider<CreateChannelActivityManager> _createChannelActivityManagerProvider;

  private final Provider<PhoneBookSyncer> _phoneBookSyncerProvider;

  private final Provider<Producer<ContactsService>> _contactsServiceProvider;

  private final Provider<MedusaService> _medusaServiceProvider;

  private final Provider<InviteIntentManager> _inviteIntentManagerProvider;

  private final Provider<SearchService> _searchServiceProvider;

  public SearchActivity_MembersInjector(Provider<InviteEvents> _inviteEventsProvider,
      Provider<ChatStartedEvents> _chatStartedEventsProvider,
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<AppEvents> _appEventsProvider,
      Provider<CreateChannelActivityManager> _createChannelActivityManagerProvider,
      Provider<PhoneBookSyncer> _phoneBookSyncerProvider,
      Provider<Producer<ContactsService>> _contactsServiceProvider,
      Provider<MedusaService> _medusaServiceProvider,
      Provider<InviteIntentManager> _inviteIntentManagerProvider,
      Provider<SearchService> _searchServiceProvider) {
    this._inviteEventsProvider = _inviteEventsProvider;
    this._chatStartedEventsProvider = _chatStartedEventsProvider;
    this._groupServiceProvider = _groupServiceProvider;
    this._appEventsProvider = _appEventsProvider;
    this._createChannelActivityManagerProvider = _createChannelActivityManagerProvider;
    this._phoneBookSyncerProvider = _phoneBookSyncerProvider;
    this._contactsServiceProvider = _contactsServiceProvider;
    this._medusaServiceProvider = _medusaServiceProvider;
    this._inviteIntentManagerProvider = _inviteIntentManagerProvider;
    this._searchServiceProvider = _searchServiceProvider;
  }

  /**
   * Static factory with the same argument order as the constructor and no added logic, so callers
   * may use either.
   */
  public static MembersInjector<SearchActivity> create(
      Provider<InviteEvents> _inviteEventsProvider,
      Provider<ChatStartedEvents> _chatStartedEventsProvider,
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<AppEvents> _appEventsProvider,
      Provider<CreateChannelActivityManager> _createChannelActivityManagerProvider,
      Provider<PhoneBookSyncer> _phoneBookSyncerProvider,
      Provider<Producer<ContactsService>> _contactsServiceProvider,
      Provider<MedusaService> _medusaServiceProvider,
      Provider<InviteIntentManager> _inviteIntentManagerProvider,
      Provider<SearchService> _searchServiceProvider) {
    return new SearchActivity_MembersInjector(
        _inviteEventsProvider,
        _chatStartedEventsProvider,
        _groupServiceProvider,
        _appEventsProvider,
        _createChannelActivityManagerProvider,
        _phoneBookSyncerProvider,
        _contactsServiceProvider,
        _medusaServiceProvider,
        _inviteIntentManagerProvider,
        _searchServiceProvider);
  }

  /**
   * Calls each provider's get once per injection, in the fixed order listed, and assigns the
   * result. If one get throws, the fields after it stay unset. No result is checked for null, so a
   * provider returning null leaves that field null.
   */
  @Override
  public void injectMembers(SearchActivity instance) {
    inject_inviteEvents(instance, _inviteEventsProvider.get());
    inject_chatStartedEvents(instance, _chatStartedEventsProvider.get());
    inject_groupService(instance, _groupServiceProvider.get());
    inject_appEvents(instance, _appEventsProvider.get());
    inject_createChannelActivityManager(instance, _createChannelActivityManagerProvider.get());
    inject_phoneBookSyncer(instance, _phoneBookSyncerProvider.get());
    inject_contactsService(instance, _contactsServiceProvider.get());
    inject_medusaService(instance, _medusaServiceProvider.get());
    inject_inviteIntentManager(instance, _inviteIntentManagerProvider.get());
    inject_searchService(instance, _searchServiceProvider.get());
  }

  /**
   * Writes the field directly with no check, overwriting any earlier value; a null instance fails
   * with a NullPointerException. The nine helpers below follow the same pattern, and being public
   * static they let one field be set without a provider.
   */
  public static void inject_inviteEvents(SearchActivity instance, InviteEvents _inviteEvents) {
    instance._inviteEvents = _inviteEvents;
  }

  public static void inject_chatStartedEvents(
      SearchActivity instance, ChatStartedEvents _chatStartedEvents) {
    instance._chatStartedEvents = _chatStartedEvents;
  }

  public static void inject_groupService(SearchActivity instance,
      Producer<GroupService> _groupService) {
    instance._groupService = _groupService;
  }

  public static void inject_appEvents(SearchActivity instance, AppEvents _appEvents) {
    instance._appEvents = _appEvents;
  }

  public static void inject_createChannelActivityManager(SearchActivity instance,
      CreateChannelActivityManager _createChannelActivityManager) {
    instance._createChannelActivityManager = _createChannelActivityManager;
  }

  public static void inject_phoneBookSyncer(SearchActivity instance,
      PhoneBookSyncer _phoneBookSyncer) {
    instance._phoneBookSyncer = _phoneBookSyncer;
  }

  public static void inject_contactsService(SearchActivity instance,
      Producer<ContactsService> _contactsService) {
    instance._contactsService = _contactsService;
  }

  public static void inject_medusaService(SearchActivity instance, MedusaService _medusaService) {
    instance._medusaService = _medusaService;
  }

  public static void inject_inviteIntentManager(SearchActivity instance,
      InviteIntentManager _inviteIntentManager) {
    instance._inviteIntentManager = _inviteIntentManager;
  }

  public static void inject_searchService(SearchActivity instance, SearchService _searchService) {
    instance._searchService = _searchService;
  }
}
