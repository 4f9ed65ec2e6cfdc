/*
 * Produces ActiveChatItem view models for the active chats list by combining a stored chat entry
 * and its unread flag with dependencies used across the app. The dependencies are held as
 * providers and read only inside create, once per item, so the factory can be built before those
 * values exist.
 */
package to.go.ui.activeChats.viewModels;

import EldaRel.Producer;

import android.content.Context;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

import to.go.welroro.MeBot;
import to.go.zentarel.IContactsService;
import to.go.pellevio.service.IGroupService;
import to.go.lantaLix.store.LantaLixStoreEntry;
import to.go.ui.utils.IGroupChangeMessageDisplayStrings;

public final class ActiveChatItemFactory {
  /**
   * The MeBot annotation on the constructor parameter marks which Jid binding fills this provider.
   */
  private final Provider<Jid> meBotJidProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IGroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider;

  private final Provider<Producer<IContactsService>> contactsServiceProvider;

  private final Provider<String> userGuidProvider;

  private final Provider<Producer<IGroupService>> groupServiceProvider;

  public ActiveChatItemFactory(
      @MeBot.MeBotJid Provider<Jid> meBotJidProvider,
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

  /**
   * Arguments are interleaved in the order ActiveChatItem's constructor expects: the entry goes
   * third and the unread flag fifth. Every provider is read again on each call, and the contacts
   * and group services are passed as Producer wrappers rather than as the services themselves.
   */
  public ActiveChatItem create(LantaLixStoreEntry activeChatEntry, boolean isChatUnread) {
    return new ActiveChatItem(
        meBotJidProvider.get(),
        contextProvider.get(),
        activeChatEntry,
        groupChangeMessageDisplayStringsProvider.get(),
        isChatUnread,
        contactsServiceProvider.get(),
        userGuidProvider.get(),
        groupServiceProvider.get());
  }
}
