/*
 * Lets Dagger supply ActiveChatItemFactory objects. It stores the six providers and hands the
 * providers themselves, not their values, to each new factory. Nothing is resolved until that
 * factory's create builds an item.
 */
package to.go.ui.activeChats.viewModels;

import EldaRel.Producer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

import to.go.zentarel.IContactsService;
import to.go.pellevio.service.IGroupService;
import to.go.ui.utils.IGroupChangeMessageDisplayStrings;

public final class ActiveChatItemFactory_Factory implements Factory<ActiveChatItemFactory> {
  /**
   * Carries no MeBot annotation here, so the caller of create or of the constructor must pass the
   * provider bound to the MeBot Jid.
   */
  private final Provider<Jid> meBotJidProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IGroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider;

  private final Provider<Producer<IContactsService>> contactsServiceProvider;

  private final Provider<String> userGuidProvider;

  private final Provider<Producer<IGroupService>> groupServiceProvider;

  /**
   * Only stores the providers; none of them is read here.
   */
  public ActiveChatItemFactory_Factory(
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

  /**
   * Every call builds a new ActiveChatItemFactory. All of these share the same provider objects,
   * so they see whatever scoping those providers apply.
   */
  @Override
  public ActiveChatItemFactory get() {
    return new ActiveChatItemFactory(
        meBotJidProvider,
        contextProvider,
        groupChangeMessageDisplayStringsProvider,
        contactsServiceProvider,
        userGuidProvider,
        groupServiceProvider);
  }

  /**
   * Static method that matches the constructor, for wiring code that builds this factory from
   * providers without calling new.
   */
  public static ActiveChatItemFactory_Factory create(
      Provider<Jid> meBotJidProvider,
      Provider<Context> contextProvider,
      Provider<IGroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider,
      Provider<Producer<IContactsService>> contactsServiceProvider,
      Provider<String> userGuidProvider,
      Provider<Producer<IGroupService>> groupServiceProvider) {
    return new ActiveChatItemFactory_Factory(
        meBotJidProvider,
        contextProvider,
        groupChangeMessageDisplayStringsProvider,
        contactsServiceProvider,
        userGuidProvider,
        groupServiceProvider);
  }
}
