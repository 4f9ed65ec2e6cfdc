/*
 * Turns seven injected providers into LantaLixService instances, resolving them only when create
 * is called and adding the caller's pinned-chats flag.
 */
package to.go.lantaLix;

import EldaRel.Producer;

import dagger.Lazy;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.lantaLix.store.LantaLixStore;
import to.go.evtavia.MessagingService;
import to.go.lorbelix.HistoryService;
import to.go.ralmeno.SearchService;
import to.go.talbenor.TeamProfileService;

/**
 * Builds LantaLixService instances; the text extractor is supplied per call while every other
 * dependency comes from injected providers.
 */
public final class LantaLixServiceFactory {
  private final Provider<MessagingService> messagingServiceProvider;
  /**
   * Group, contacts and history services arrive as Producers, so LantaLixService receives the
   * Producer itself rather than an already resolved service.
   */
  private final Provider<Producer<GroupService>> groupServiceProvider;
  private final Provider<Producer<ContactsService>> contactsServiceProvider;
  /**
   * LantaLixServiceFactory_Factory builds this by wrapping a plain store provider with
   * ProviderOfLazy; code that constructs this class directly must supply the Lazy form itself.
   */
  private final Provider<Lazy<LantaLixStore>> lantaLixStoreProvider;
  /**
   * Team profile and search services are passed as resolved objects, with no Producer or Lazy
   * wrapper.
   */
  private final Provider<TeamProfileService> teamProfileServiceProvider;
  private final Provider<SearchService> searchServiceProvider;
  private final Provider<Producer<HistoryService>> historyServiceProvider;

  public LantaLixServiceFactory(Provider<MessagingService> messagingServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<Lazy<LantaLixStore>> lantaLixStoreProvider,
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

  /**
   * The store arrives as a Lazy, so it is not opened until LantaLixService first asks for it.
   * Each call fetches fresh values from the providers.
   */
  public LantaLixService create(IChatMsgTextExtractor chatMsgTextExtractor, boolean showPinnedChatsOnTop) {
    // Argument positions must match the LantaLixService constructor: the extractor goes sixth,
    // after the team profile service, and showPinnedChatsOnTop eighth, just before the history
    // Producer.
    return new LantaLixService(messagingServiceProvider.get(), groupServiceProvider.get(),
        contactsServiceProvider.get(), lantaLixStoreProvider.get(),
        teamProfileServiceProvider.get(), chatMsgTextExtractor, searchServiceProvider.get(),
        showPinnedChatsOnTop, historyServiceProvider.get());
  }
}
