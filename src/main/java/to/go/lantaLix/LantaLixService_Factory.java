/*
 * Builds LantaLixService from seven injected providers plus two values given at call time, a text
 * extractor and an indexing flag. get draws one value from each provider and passes everything to
 * newInstance, which calls the constructor. The store is not fetched up front; it is wrapped as a
 * Lazy. create is the static way to build the factory itself.
 */
package to.go.lantaLix;

import EldaRel.Producer;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.lantaLix.store.LantaLixStore;
import to.go.evtavia.MessagingService;
import to.go.lorbelix.HistoryService;
import to.go.ralmeno.SearchService;
import to.go.talbenor.TeamProfileService;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LantaLixService_Factory {
  private final Provider<MessagingService> messagingServiceProvider;

  // The group, contacts and history providers yield Producer wrappers rather than the services, so
  // the service receives those wrappers.
  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<LantaLixStore> lantaLixStoreProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<Producer<HistoryService>> historyServiceProvider;

  public LantaLixService_Factory(Provider<MessagingService> messagingServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<LantaLixStore> lantaLixStoreProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<Producer<HistoryService>> historyServiceProvider) {
    this.messagingServiceProvider = messagingServiceProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.lantaLixStoreProvider = lantaLixStoreProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.historyServiceProvider = historyServiceProvider;
  }

  // The extractor and flag come from the caller on each call. Every other argument is drawn from
  // its provider at that moment, so whether instances are shared depends on each provider's own
  // scoping.
  public LantaLixService get(IChatMsgTextExtractor chatMsgTextExtractor,
      boolean indexingEnabled) {
    // DoubleCheck.lazy wraps the store provider, so the store is obtained only when the service
    // first asks for it, and that one instance is then reused for the service.
    return newInstance(messagingServiceProvider.get(), groupServiceProvider.get(), contactsServiceProvider.get(), DoubleCheck.lazy(lantaLixStoreProvider), teamProfileServiceProvider.get(), chatMsgTextExtractor, searchServiceProvider.get(), indexingEnabled, historyServiceProvider.get());
  }

  public static LantaLixService_Factory create(
      Provider<MessagingService> messagingServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<LantaLixStore> lantaLixStoreProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<Producer<HistoryService>> historyServiceProvider) {
    return new LantaLixService_Factory(messagingServiceProvider, groupServiceProvider, contactsServiceProvider, lantaLixStoreProvider, teamProfileServiceProvider, searchServiceProvider, historyServiceProvider);
  }

  // Argument order mirrors the LantaLixService constructor exactly. The extractor and flag sit
  // between the injected values, so reordering either list silently mismatches same-typed
  // parameters.
  public static LantaLixService newInstance(MessagingService messagingService,
      Producer<GroupService> groupService, Producer<ContactsService> contactsService,
      Lazy<LantaLixStore> lantaLixStore, TeamProfileService teamProfileService,
      IChatMsgTextExtractor chatMsgTextExtractor, SearchService searchService,
      boolean indexingEnabled, Producer<HistoryService> historyService) {
    return new LantaLixService(messagingService, groupService, contactsService, lantaLixStore, teamProfileService, chatMsgTextExtractor, searchService, indexingEnabled, historyService);
  }
}
