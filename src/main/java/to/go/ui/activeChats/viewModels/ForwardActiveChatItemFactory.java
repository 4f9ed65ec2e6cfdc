/*
 * Produces ForwardActiveChatItem view models from a stored chat entry and its unread flag,
 * mirroring ActiveChatItemFactory. Unlike that factory, it takes the concrete
 * GroupChangeMessageDisplayStrings type instead of its interface. The dependencies stay as
 * providers and are read only in create, once per item.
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
import to.go.ui.utils.GroupChangeMessageDisplayStrings;

public final class ForwardActiveChatItemFactory {
  /**
   * Spelled mebotJidProvider here, unlike meBotJidProvider in ActiveChatItemFactory.
   */
  private final Provider<Jid> mebotJidProvider;

  private final Provider<Context> contextProvider;

  /**
   * Typed to the concrete class, so a binding for the interface alone does not satisfy this
   * provider.
   */
  private final Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider;

  private final Provider<Producer<IContactsService>> contactsServiceProvider;

  private final Provider<String> userGuidProvider;

  private final Provider<Producer<IGroupService>> groupServiceProvider;

  public ForwardActiveChatItemFactory(
      @MeBot.MeBotJid Provider<Jid> mebotJidProvider,
      Provider<Context> contextProvider,
      Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider,
      Provider<Producer<IContactsService>> contactsServiceProvider,
      Provider<String> userGuidProvider,
      Provider<Producer<IGroupService>> groupServiceProvider) {
    this.mebotJidProvider = mebotJidProvider;
    this.contextProvider = contextProvider;
    this.groupChangeMessageDisplayStringsProvider = groupChangeMessageDisplayStringsProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.userGuidProvider = userGuidProvider;
    this.groupServiceProvider = groupServiceProvider;
  }

  /**
   * The entry goes third and the unread flag fifth, matching the parameter order of
   * ForwardActiveChatItem's constructor. Each call reads every provider again, and the contacts
   * and group services are passed as Producer wrappers.
   */
  public ForwardActiveChatItem create(LantaLixStoreEntry activeChatEntry, boolean isChatUnread) {
    return new ForwardActiveChatItem(
        mebotJidProvider.get(),
        contextProvider.get(),
        activeChatEntry,
        groupChangeMessageDisplayStringsProvider.get(),
        isChatUnread,
        contactsServiceProvider.get(),
        userGuidProvider.get(),
        groupServiceProvider.get());
  }
}
