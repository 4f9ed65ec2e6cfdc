/*
 * Builds one GroupListItem per store entry. The entry is paired with six values taken from
 * injected providers: the context, the display strings, the contacts and group service Producers,
 * the user guid string and the MeBot Jid. The providers are kept and called only inside create, so
 * every item gets its values looked up again.
 */
package to.go.ui.groups.viewModels;

import EldaRel.Producer;

import android.content.Context;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

import to.go.welroro.MeBot;
import to.go.zentarel.IContactsService;
import to.go.pellevio.service.IGroupService;
import to.go.lantaLix.store.LantaLixStoreEntry;
import to.go.ui.utils.GroupChangeMessageDisplayStrings;

public final class GroupListItemFactory {
  private final Provider<Context> contextProvider;
  private final Provider<GroupChangeMessageDisplayStrings>
      groupChangeMessageDisplayStringsProvider;
  private final Provider<Producer<IContactsService>> contactsServiceProvider;
  private final Provider<String> userGuidProvider;
  private final Provider<Jid> meBotJidProvider;
  private final Provider<Producer<IGroupService>> groupServiceProvider;

  /**
   * The MeBotJid qualifier selects which Jid binding fills meBotJidProvider. userGuidProvider
   * carries no qualifier, so it receives whatever unqualified String binding the graph supplies.
   */
  public GroupListItemFactory(
      Provider<Context> contextProvider,
      Provider<GroupChangeMessageDisplayStrings>
          groupChangeMessageDisplayStringsProvider,
      Provider<Producer<IContactsService>> contactsServiceProvider,
      Provider<String> userGuidProvider,
      @MeBot.MeBotJid Provider<Jid> meBotJidProvider,
      Provider<Producer<IGroupService>> groupServiceProvider) {
    this.contextProvider = contextProvider;
    this.groupChangeMessageDisplayStringsProvider = groupChangeMessageDisplayStringsProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.userGuidProvider = userGuidProvider;
    this.meBotJidProvider = meBotJidProvider;
    this.groupServiceProvider = groupServiceProvider;
  }

  /**
   * Resolves all six providers afresh on each call. chatItemStoreEntry goes second, right after
   * the context, because that is the order the GroupListItem constructor expects; this differs
   * from the field order here.
   */
  public GroupListItem create(LantaLixStoreEntry chatItemStoreEntry) {
    return new GroupListItem(
        contextProvider.get(),
        chatItemStoreEntry,
        groupChangeMessageDisplayStringsProvider.get(),
        contactsServiceProvider.get(),
        userGuidProvider.get(),
        meBotJidProvider.get(),
        groupServiceProvider.get());
  }
}
