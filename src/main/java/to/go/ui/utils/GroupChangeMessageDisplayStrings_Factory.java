/*
 * A Dagger factory that builds GroupChangeMessageDisplayStrings from five providers: context, user
 * GUID, the group and contact service producers, and the team profile service. Each get() pulls
 * fresh values from every provider and constructs a new instance.
 */
package to.go.ui.utils;

import EldaRel.Producer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;

public final class GroupChangeMessageDisplayStrings_Factory implements Factory<GroupChangeMessageDisplayStrings> {
  /**
   * The providers are held, not their values, so resolution is deferred to each get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<String> userGuidProvider;

  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<Producer<ContactsService>> contactServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  public GroupChangeMessageDisplayStrings_Factory(
      Provider<Context> contextProvider,
      Provider<String> userGuidProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Producer<ContactsService>> contactServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider) {  
    this.contextProvider = contextProvider;
    this.userGuidProvider = userGuidProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.contactServiceProvider = contactServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
  }

  /**
   * Nothing is cached: every call resolves all five providers and returns a separate instance.
   */
  @Override
  public GroupChangeMessageDisplayStrings get() {  
    return newInstance(contextProvider.get(), userGuidProvider.get(), groupServiceProvider.get(), contactServiceProvider.get(), teamProfileServiceProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory.
   */
  public static GroupChangeMessageDisplayStrings_Factory create(
      Provider<Context> contextProvider,
      Provider<String> userGuidProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Producer<ContactsService>> contactServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider) {  
    return new GroupChangeMessageDisplayStrings_Factory(contextProvider, userGuidProvider, groupServiceProvider, contactServiceProvider, teamProfileServiceProvider);
  }

  /**
   * Builds an instance directly from already resolved values, with no providers involved.
   */
  public static GroupChangeMessageDisplayStrings newInstance(Context context, String userGuid, Producer<GroupService> groupService, Producer<ContactsService> contactService, TeamProfileService teamProfileService) {  
    return new GroupChangeMessageDisplayStrings(context, userGuid, groupService, contactService, teamProfileService);
  }
}
