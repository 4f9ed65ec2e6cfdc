/*
 * Creates ActiveChatItem objects for the assisted factory. The constructor or create stores one
 * Dagger provider per injected dependency. get merges the two caller values into the
 * ActiveChatItem constructor's parameter order and passes everything to newInstance, which calls
 * that constructor.
 */
package to.go.ui.activeChats.viewModels;

import EldaRel.Producer;

import android.content.Context;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

import to.go.lantaLix.store.LantaLixStoreEntry;
import to.go.pellevio.service.IGroupService;
import to.go.ui.utils.IGroupChangeMessageDisplayStrings;
import to.go.zentarel.IContactsService;

/**
 * Assisted factory: the chat entry and the unread flag come from the caller, the rest
 * from providers resolved on each get().
 */
public final class ActiveChatItem_Factory {
  /**
   * Supplies the Jid passed as meBotJid, which ActiveChatItem compares in isMeBot.
   */
  private final Provider<Jid> meBotJidProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IGroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider;

  private final Provider<Producer<IContactsService>> contactsServiceProvider;

  /**
   * Supplies the String passed as userGuid, which ActiveChatItem uses to tell the user's own
   * messages from others'.
   */
  private final Provider<String> userGuidProvider;

  private final Provider<Producer<IGroupService>> groupServiceProvider;

  public ActiveChatItem_Factory(
      Provider<Jid> meBotJidProvider,
      Provider<Context> contextProvider,
      Provider<IGroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider,
      Provider<Producer<IContactsService>> contactsServiceProvider,
      Provider<String> userGuidProvider,
      Provider<Producer<IGroupService>> groupServiceProvider) {
    this.meBotJidProvider = meBotJidProvider;
    this.contextProvider = contextProvider;
    this.groupChangeMessageDisplayStringsProvider = groupChangeMessageDisplayStringsProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.userGuidProvider = userGuidProvider;
    this.groupServiceProvider = groupServiceProvider;
  }

  public ActiveChatItem get(LantaLixStoreEntry activeChatEntry, boolean isChatUnread) {
    // The entry goes in third and the flag fifth, matching the constructor. Every call resolves
    // all six providers, so unscoped bindings give each item its own instances.
    return newInstance(meBotJidProvider.get(), contextProvider.get(), activeChatEntry, groupChangeMessageDisplayStringsProvider.get(), isChatUnread, contactsServiceProvider.get(), userGuidProvider.get(), groupServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor; like it, this stores the providers without calling any
   * of them.
   */
  public static ActiveChatItem_Factory create(
      Provider<Jid> meBotJidProvider,
      Provider<Context> contextProvider,
      Provider<IGroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider,
      Provider<Producer<IContactsService>> contactsServiceProvider,
      Provider<String> userGuidProvider,
      Provider<Producer<IGroupService>> groupServiceProvider) {
    return new ActiveChatItem_Factory(meBotJidProvider, contextProvider, groupChangeMessageDisplayStringsProvider, contactsServiceProvider, userGuidProvider, groupServiceProvider);
  }

  /**
   * Takes ready values and calls no provider, so a caller can build an item without a factory
   * instance.
   */
  public static ActiveChatItem newInstance(
      Jid meBotJid,
      Context context,
      LantaLixStoreEntry activeChatEntry,
      IGroupChangeMessageDisplayStrings groupChangeMessageDisplayStrings,
      boolean isChatUnread,
      Producer<IContactsService> contactsService,
      String userGuid,
      Producer<IGroupService> groupService) {
    return new ActiveChatItem(meBotJid, context, activeChatEntry, groupChangeMessageDisplayStrings, isChatUnread, contactsService, userGuid, groupService);
  }
}
