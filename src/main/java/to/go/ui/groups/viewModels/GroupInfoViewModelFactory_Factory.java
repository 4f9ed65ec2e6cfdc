/*
 * Implements Dagger's Factory for GroupInfoViewModelFactory and holds the same five providers. get
 * passes the providers themselves on, not their values, so no service is resolved until
 * GroupInfoViewModelFactory.create is called. The static create is a plain shorthand for the
 * constructor.
 */
package to.go.ui.groups.viewModels;

import EldaRel.Producer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;
import to.go.pelrivio.UserProfileService;

public final class GroupInfoViewModelFactory_Factory
    implements Factory<GroupInfoViewModelFactory> {
  private final Provider<Producer<GroupService>> groupServiceProvider;
  private final Provider<Producer<ContactsService>> contactsServiceProvider;
  private final Provider<TeamProfileService> teamProfileServiceProvider;
  private final Provider<UserProfileService> userProfileServiceProvider;
  private final Provider<Context> contextProvider;

  public GroupInfoViewModelFactory_Factory(
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<Context> contextProvider) {
    this.groupServiceProvider = groupServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Returns a new GroupInfoViewModelFactory on every call and caches nothing here. Any sharing of
   * that factory therefore has to come from whatever holds this Factory. Each instance gets the
   * same provider references.
   */
  @Override
  public GroupInfoViewModelFactory get() {
    return new GroupInfoViewModelFactory(
        groupServiceProvider,
        contactsServiceProvider,
        teamProfileServiceProvider,
        userProfileServiceProvider,
        contextProvider);
  }

  /**
   * Equivalent to calling the constructor with the five providers in the same order. It adds no
   * checks or caching.
   */
  public static GroupInfoViewModelFactory_Factory create(
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<Context> contextProvider) {
    return new GroupInfoViewModelFactory_Factory(
        groupServiceProvider,
        contactsServiceProvider,
        teamProfileServiceProvider,
        userProfileServiceProvider,
        contextProvider);
  }
}
