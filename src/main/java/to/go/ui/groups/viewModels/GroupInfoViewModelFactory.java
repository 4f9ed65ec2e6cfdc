/*
 * Builds GroupInfoViewModel instances from two per-call arguments, a group Jid and an event
 * listener, plus five dependencies taken from injected providers. The providers are stored when
 * the factory is constructed and are called only inside create. Each create call therefore asks
 * every provider again, and the binding behind each provider decides whether it returns a fresh or
 * a shared instance.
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

public final class GroupInfoViewModelFactory {
  private final Provider<Producer<GroupService>> groupServiceProvider;
  private final Provider<Producer<ContactsService>> contactsServiceProvider;
  private final Provider<TeamProfileService> teamProfileServiceProvider;
  private final Provider<UserProfileService> userProfileServiceProvider;
  private final Provider<Context> contextProvider;

  /**
   * Only stores the five providers and calls none of them, so no dependency is resolved until
   * create runs.
   */
  public GroupInfoViewModelFactory(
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
   * Calls get on each provider in argument order on every call. It then passes those results,
   * together with groupJid and the listener unchanged, to the GroupInfoViewModel constructor, with
   * no null checks here.
   */
  public GroupInfoViewModel create(
      Jid groupJid,
      GroupInfoViewModel.GroupInfoEventListener groupInfoEventListener) {
    return new GroupInfoViewModel(
        groupServiceProvider.get(),
        contactsServiceProvider.get(),
        teamProfileServiceProvider.get(),
        userProfileServiceProvider.get(),
        contextProvider.get(),
        groupJid,
        groupInfoEventListener);
  }
}
