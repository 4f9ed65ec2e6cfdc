/*
 * Supplies LantaLixServiceFactory objects to Dagger by holding seven providers and passing them to
 * a new factory on every get(). Only the store provider changes on the way, from a plain provider
 * into one that hands out Lazy handles; the rest go through as they are. The static create method
 * is a plain constructor call.
 */
package to.go.lantaLix;

import EldaRel.Producer;

import dagger.internal.Factory;
import dagger.internal.ProviderOfLazy;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.lantaLix.store.LantaLixStore;
import to.go.evtavia.MessagingService;
import to.go.lorbelix.HistoryService;
import to.go.ralmeno.SearchService;
import to.go.talbenor.TeamProfileService;

/**
 * Dagger factory for LantaLixServiceFactory; it takes a plain store provider and adapts it to
 * the Lazy form the constructor expects.
 */
public final class LantaLixServiceFactory_Factory implements Factory<LantaLixServiceFactory> {
  private final Provider<MessagingService> messagingServiceProvider;
  private final Provider<Producer<GroupService>> groupServiceProvider;
  private final Provider<Producer<ContactsService>> contactsServiceProvider;
  /**
   * Plain store provider, unlike the Provider<Lazy<LantaLixStore>> that the LantaLixServiceFactory
   * constructor takes.
   */
  private final Provider<LantaLixStore> lantaLixStoreProvider;
  private final Provider<TeamProfileService> teamProfileServiceProvider;
  private final Provider<SearchService> searchServiceProvider;
  private final Provider<Producer<HistoryService>> historyServiceProvider;

  public LantaLixServiceFactory_Factory(Provider<MessagingService> messagingServiceProvider,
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

  @Override
  public LantaLixServiceFactory get() {
    // Each call makes a new LantaLixServiceFactory sharing these provider objects;
    // ProviderOfLazy.create returns a provider whose every get() wraps the store provider in a new
    // Lazy that resolves it once, on first use.
    return new LantaLixServiceFactory(messagingServiceProvider, groupServiceProvider, contactsServiceProvider, ProviderOfLazy.create(lantaLixStoreProvider), teamProfileServiceProvider, searchServiceProvider, historyServiceProvider);
  }

  /**
   * Callers pass an ordinary LantaLixStore provider here; the Lazy wrapping happens only in
   * get(), so it must not be wrapped beforehand.
   */
  public static LantaLixServiceFactory_Factory create(
      Provider<MessagingService> messagingServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<LantaLixStore> lantaLixStoreProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<Producer<HistoryService>> historyServiceProvider) {
    // No provider is resolved here or in get(); values are fetched only when
    // LantaLixServiceFactory.create runs.
    return new LantaLixServiceFactory_Factory(messagingServiceProvider, groupServiceProvider, contactsServiceProvider, lantaLixStoreProvider, teamProfileServiceProvider, searchServiceProvider, historyServiceProvider);
  }
}
