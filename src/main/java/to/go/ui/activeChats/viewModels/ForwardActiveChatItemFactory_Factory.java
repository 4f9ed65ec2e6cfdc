/*
 * Lets Dagger supply ForwardActiveChatItemFactory objects by passing its six stored providers
 * straight into each new factory. No provider is read during get, so resolution waits until the
 * factory's create builds an item. The concrete display-strings type needs its own binding.
 */
package to.go.ui.activeChats.viewModels;

import EldaRel.Producer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

import to.go.zentarel.IContactsService;
import to.go.pellevio.service.IGroupService;
import to.go.ui.utils.GroupChangeMessageDisplayStrings;

public final class ForwardActiveChatItemFactory_Factory implements Factory<ForwardActiveChatItemFactory> {
  /**
   * Has no MeBot annotation, so the caller of create must hand in the provider bound to the MeBot
   * Jid so that forward items get the right one.
   */
  private final Provider<Jid> mebotJidProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider;

  private final Provider<Producer<IContactsService>> contactsServiceProvider;

  private final Provider<String> userGuidProvider;

  private final Provider<Producer<IGroupService>> groupServiceProvider;

  /**
   * Only stores the providers; none of them is called here.
   */
  public ForwardActiveChatItemFactory_Factory(
      Provider<Jid> mebotJidProvider,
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
   * Returns a new ForwardActiveChatItemFactory on every call, and all of them share these provider
   * objects.
   */
  @Override
  public ForwardActiveChatItemFactory get() {
    return new ForwardActiveChatItemFactory(
        mebotJidProvider,
        contextProvider,
        groupChangeMessageDisplayStringsProvider,
        contactsServiceProvider,
        userGuidProvider,
        groupServiceProvider);
  }

  /**
   * Static counterpart to the constructor, for wiring code that uses a factory method instead of
   * new.
   */
  public static ForwardActiveChatItemFactory_Factory create(
      Provider<Jid> mebotJidProvider,
      Provider<Context> contextProvider,
      Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider,
      Provider<Producer<IContactsService>> contactsServiceProvider,
      Provider<String> userGuidProvider,
      Provider<Producer<IGroupService>> groupServiceProvider) {
    return new ForwardActiveChatItemFactory_Factory(
        mebotJidProvider,
        contextProvider,
        groupChangeMessageDisplayStringsProvider,
        contactsServiceProvider,
        userGuidProvider,
        groupServiceProvider);
  }
}
