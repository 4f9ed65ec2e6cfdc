/*
 * Builds ForwardActiveChatItem instances for Dagger's assisted injection. It holds one Provider
 * for each injected constructor argument. On every call, get asks each provider for a value and
 * merges those values with the caller's entry and unread flag in the constructor's argument order.
 * The Factory_Impl wrapper calls get; create and newInstance are the static entry points for
 * wiring the factory and for building an item from ready values.
 */
package to.go.ui.activeChats.viewModels;

import EldaRel.Producer;

import android.content.Context;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

import to.go.lantaLix.store.LantaLixStoreEntry;
import to.go.pellevio.service.IGroupService;
import to.go.ui.utils.GroupChangeMessageDisplayStrings;
import to.go.zentarel.IContactsService;

/**
 * Assisted factory for the items of the forward list; like ActiveChatItem_Factory but
 * with the concrete GroupChangeMessageDisplayStrings.
 */
public final class ForwardActiveChatItem_Factory {
  /**
   * One provider for each non-assisted constructor argument; none is resolved until get runs.
   */
  private final Provider<Jid> meBotJidProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider;

  private final Provider<Producer<IContactsService>> contactsServiceProvider;

  private final Provider<String> userGuidProvider;

  private final Provider<Producer<IGroupService>> groupServiceProvider;

  public ForwardActiveChatItem_Factory(
      Provider<Jid> meBotJidProvider,
      Provider<Context> contextProvider,
      Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider,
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
   * The providers are read at call time, not when the factory is built, so each item gets whatever
   * the graph supplies at that moment. The two assisted values go into positions three and five to
   * match the ForwardActiveChatItem constructor; swapping them would not compile, because their
   * types differ.
   */
  public ForwardActiveChatItem get(LantaLixStoreEntry activeChatEntry, boolean isChatUnread) {
    return newInstance(meBotJidProvider.get(), contextProvider.get(), activeChatEntry, groupChangeMessageDisplayStringsProvider.get(), isChatUnread, contactsServiceProvider.get(), userGuidProvider.get(), groupServiceProvider.get());
  }

  /**
   * Static entry point for wiring: it only stores the six providers and resolves none of them, so
   * it is cheap to call and can't fail on a missing dependency until get is used.
   */
  public static ForwardActiveChatItem_Factory create(
      Provider<Jid> meBotJidProvider,
      Provider<Context> contextProvider,
      Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider,
      Provider<Producer<IContactsService>> contactsServiceProvider,
      Provider<String> userGuidProvider,
      Provider<Producer<IGroupService>> groupServiceProvider) {
    return new ForwardActiveChatItem_Factory(meBotJidProvider, contextProvider, groupChangeMessageDisplayStringsProvider, contactsServiceProvider, userGuidProvider, groupServiceProvider);
  }

  /**
   * Builds an item from values the caller already holds, bypassing the providers; get funnels
   * through here, so any change to the constructor's argument list must be made in both places.
   */
  public static ForwardActiveChatItem newInstance(
      Jid meBotJid,
      Context context,
      LantaLixStoreEntry activeChatEntry,
      GroupChangeMessageDisplayStrings groupChangeMessageDisplayStrings,
      boolean isChatUnread,
      Producer<IContactsService> contactsService,
      String userGuid,
      Producer<IGroupService> groupService) {
    return new ForwardActiveChatItem(meBotJid, context, activeChatEntry, groupChangeMessageDisplayStrings, isChatUnread, contactsService, userGuid, groupService);
  }
}
