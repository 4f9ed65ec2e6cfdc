/*
 * Dagger Factory that produces GroupListItemFactory objects from six providers. get forwards the
 * providers unresolved, so nothing is looked up until GroupListItemFactory.create is called for a
 * store entry. The meBotJidProvider parameter here has no qualifier annotation, so which Jid it
 * yields is fixed by whoever supplies it to the constructor or to create.
 */
package to.go.ui.groups.viewModels;

import EldaRel.Producer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

import to.go.zentarel.IContactsService;
import to.go.pellevio.service.IGroupService;
import to.go.ui.utils.GroupChangeMessageDisplayStrings;

public final class GroupListItemFactory_Factory implements Factory<GroupListItemFactory> {
  private final Provider<Context> contextProvider;
  private final Provider<GroupChangeMessageDisplayStrings>
      groupChangeMessageDisplayStringsProvider;
  private final Provider<Producer<IContactsService>> contactsServiceProvider;
  private final Provider<String> userGuidProvider;
  private final Provider<Jid> meBotJidProvider;
  private final Provider<Producer<IGroupService>> groupServiceProvider;

  /**
   * Stores the six providers without calling them. The parameter order must stay in step with
   * GroupListItemFactory's constructor, because get forwards the providers to it positionally.
   */
  public GroupListItemFactory_Factory(
      Provider<Context> contextProvider,
      Provider<GroupChangeMessageDisplayStrings>
          groupChangeMessageDisplayStringsProvider,
      Provider<Producer<IContactsService>> contactsServiceProvider,
      Provider<String> userGuidProvider,
      Provider<Jid> meBotJidProvider,
      Provider<Producer<IGroupService>> groupServiceProvider) {
    this.contextProvider = contextProvider;
    this.groupChangeMessageDisplayStringsProvider = groupChangeMessageDisplayStringsProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.userGuidProvider = userGuidProvider;
    this.meBotJidProvider = meBotJidProvider;
    this.groupServiceProvider = groupServiceProvider;
  }

  /**
   * Builds a new GroupListItemFactory on every call. No instance is shared through this Factory,
   * but all of them receive the same provider references.
   */
  @Override
  public GroupListItemFactory get() {
    return new GroupListItemFactory(
        contextProvider,
        groupChangeMessageDisplayStringsProvider,
        contactsServiceProvider,
        userGuidProvider,
        meBotJidProvider,
        groupServiceProvider);
  }

  /**
   * Static shorthand for the constructor, with the same argument order. It adds no checks or
   * caching.
   */
  public static GroupListItemFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<GroupChangeMessageDisplayStrings>
          groupChangeMessageDisplayStringsProvider,
      Provider<Producer<IContactsService>> contactsServiceProvider,
      Provider<String> userGuidProvider,
      Provider<Jid> meBotJidProvider,
      Provider<Producer<IGroupService>> groupServiceProvider) {
    return new GroupListItemFactory_Factory(
        contextProvider,
        groupChangeMessageDisplayStringsProvider,
        contactsServiceProvider,
        userGuidProvider,
        meBotJidProvider,
        groupServiceProvider);
  }
}
