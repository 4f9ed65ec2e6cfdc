/*
 * Builds GroupInfoViewModel instances by joining two per-call arguments, the group jid and the
 * event listener, with services taken from javax.inject Providers. The providers are kept for the
 * factory's lifetime, and each get call asks every one of them again, so whether instances are
 * shared depends on how they are bound. The static create wraps a set of providers in a new
 * factory, while newInstance skips providers and calls the view model constructor directly.
 */
package to.go.ui.groups.viewModels;

import EldaRel.Producer;

import android.content.Context;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;
import to.go.pelrivio.UserProfileService;

public final class GroupInfoViewModel_Factory {
  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * The fields hold providers, not services, so nothing is resolved until get runs.
   */
  public GroupInfoViewModel_Factory(Provider<Producer<GroupService>> groupServiceProvider,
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

  public GroupInfoViewModel get(Jid groupJid, GroupInfoViewModel.GroupInfoEventListener groupInfoEventListener) {
    // Argument order must match the view model constructor: the two producers, the team and user
    // profile services, the context, then jid and listener.
    return newInstance(groupServiceProvider.get(), contactsServiceProvider.get(), teamProfileServiceProvider.get(), userProfileServiceProvider.get(), contextProvider.get(), groupJid, groupInfoEventListener);
  }

  public static GroupInfoViewModel_Factory create(
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<Context> contextProvider) {
    return new GroupInfoViewModel_Factory(groupServiceProvider, contactsServiceProvider, teamProfileServiceProvider, userProfileServiceProvider, contextProvider);
  }

  public static GroupInfoViewModel newInstance(Producer<GroupService> groupService,
      Producer<ContactsService> contactsService, TeamProfileService teamProfileService,
      UserProfileService userProfileService, Context context, Jid groupJid,
      GroupInfoViewModel.GroupInfoEventListener groupInfoEventListener) {
    return new GroupInfoViewModel(groupService, contactsService, teamProfileService, userProfileService, context, groupJid, groupInfoEventListener);
  }
}
