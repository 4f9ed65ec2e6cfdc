/*
 * Builds GroupListItem instances by joining a per-call store entry with the context, display
 * strings, services, user guid and bot jid drawn from javax.inject Providers. The providers are
 * kept for the factory's lifetime and queried again on each get, so every new row sees whatever
 * those providers return at that moment. The static create wraps a set of providers in a new
 * factory, and newInstance calls the GroupListItem constructor directly with ready values.
 */
package to.go.ui.groups.viewModels;

import EldaRel.Producer;

import android.content.Context;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

import to.go.zentarel.IContactsService;
import to.go.pellevio.service.IGroupService;
import to.go.lantaLix.store.LantaLixStoreEntry;
import to.go.ui.utils.GroupChangeMessageDisplayStrings;

public final class GroupListItem_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider;

  private final Provider<Producer<IContactsService>> contactsServiceProvider;

  private final Provider<String> userGuidProvider;

  private final Provider<Jid> meBotJidProvider;

  private final Provider<Producer<IGroupService>> groupServiceProvider;

  public GroupListItem_Factory(Provider<Context> contextProvider,
      Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider,
      Provider<Producer<IContactsService>> contactsServiceProvider,
      Provider<String> userGuidProvider, Provider<Jid> meBotJidProvider,
      Provider<Producer<IGroupService>> groupServiceProvider) {
    this.contextProvider = contextProvider;
    this.groupChangeMessageDisplayStringsProvider = groupChangeMessageDisplayStringsProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.userGuidProvider = userGuidProvider;
    this.meBotJidProvider = meBotJidProvider;
    this.groupServiceProvider = groupServiceProvider;
  }

  public GroupListItem get(LantaLixStoreEntry lantaLixStoreEntry) {
    // Argument order must match the GroupListItem constructor, with the store entry second, after
    // the context.
    return newInstance(contextProvider.get(), lantaLixStoreEntry, groupChangeMessageDisplayStringsProvider.get(), contactsServiceProvider.get(), userGuidProvider.get(), meBotJidProvider.get(), groupServiceProvider.get());
  }

  public static GroupListItem_Factory create(Provider<Context> contextProvider,
      Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider,
      Provider<Producer<IContactsService>> contactsServiceProvider,
      Provider<String> userGuidProvider, Provider<Jid> meBotJidProvider,
      Provider<Producer<IGroupService>> groupServiceProvider) {
    return new GroupListItem_Factory(contextProvider, groupChangeMessageDisplayStringsProvider, contactsServiceProvider, userGuidProvider, meBotJidProvider, groupServiceProvider);
  }

  public static GroupListItem newInstance(Context context, LantaLixStoreEntry item,
      GroupChangeMessageDisplayStrings groupChangeMessageDisplayStrings,
      Producer<IContactsService> contactsService, String userGuid, Jid meBotJid,
      Producer<IGroupService> groupService) {
    return new GroupListItem(context, item, groupChangeMessageDisplayStrings, contactsService, userGuid, meBotJid, groupService);
  }
}
