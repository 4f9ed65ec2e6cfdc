/*
 * Dagger factory for CachedChannelMentionFilterProvider. It keeps three providers: two yield
 * Producer wrappers around GroupService and ContactsService, and one yields TeamProfileService
 * directly. Its constructor and create only store these providers and fetch nothing. On each get
 * it asks every provider once, in the order group, team profile, contacts, and passes the results
 * to newInstance, the single place that calls the constructor.
 */
package to.go.ui.chatpane.mentions;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;

public final class CachedChannelMentionFilterProvider_Factory implements Factory<CachedChannelMentionFilterProvider> {
  /**
   * This provider yields a Producer rather than a GroupService, so no GroupService is obtained in
   * this class; the contacts provider works the same way.
   */
  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  public CachedChannelMentionFilterProvider_Factory(
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider, Provider<Producer<ContactsService>> contactsServiceProvider) {
    this.groupServiceProvider = groupServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
  }

  @Override
  public CachedChannelMentionFilterProvider get() {
    return newInstance(groupServiceProvider.get(), teamProfileServiceProvider.get(), contactsServiceProvider.get());
  }

  public static CachedChannelMentionFilterProvider_Factory create(
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider, Provider<Producer<ContactsService>> contactsServiceProvider) {
    return new CachedChannelMentionFilterProvider_Factory(groupServiceProvider, teamProfileServiceProvider, contactsServiceProvider);
  }

  public static CachedChannelMentionFilterProvider newInstance(
      Producer<GroupService> groupServiceProducer,
      TeamProfileService teamProfileService, Producer<ContactsService> contactsServiceProducer) {
    return new CachedChannelMentionFilterProvider(groupServiceProducer, teamProfileService, contactsServiceProducer);
  }
}
