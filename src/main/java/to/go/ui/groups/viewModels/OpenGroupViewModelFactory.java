/*
 * Implements OpenGroupViewModel.Factory by joining three injected dependencies with per-group data
 * the caller already holds. The dependencies are a context, the team profile service and a
 * contacts Producer. The caller's data includes the name, avatar URL, description, member count,
 * creator, channel criteria and last-active time. The built view model receives the services
 * first, then the listener, then the caller's values unchanged.
 */
package to.go.ui.groups.viewModels;

import EldaRel.Producer;

import android.content.Context;

import java.util.List;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

import to.go.zentarel.ContactsService;
import to.go.pellevio.businessObjects.Criteria;
import to.go.talbenor.TeamProfileService;

public final class OpenGroupViewModelFactory implements OpenGroupViewModel.Factory {
  private final Provider<Context> contextProvider;
  private final Provider<TeamProfileService> teamProfileServiceProvider;
  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  public OpenGroupViewModelFactory(
      Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    this.contextProvider = contextProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
  }

  /**
   * Resolves the three providers again on each call. numOfMembers, lastActive, channelCriteria and
   * the other caller values are passed through exactly as given, with no range or null checks
   * here.
   */
  @Override
  public OpenGroupViewModel create(
      OpenGroupViewModel.OpenGroupViewModelListener openGroupListener,
      Jid groupJid,
      String groupName,
      String groupAvatarUrl,
      String groupDescription,
      int numOfMembers,
      Jid groupCreatorJid,
      List<Criteria> channelCriteria,
      long lastActive) {
    return new OpenGroupViewModel(
        contextProvider.get(),
        teamProfileServiceProvider.get(),
        contactsServiceProvider.get(),
        openGroupListener,
        groupJid,
        groupName,
        groupAvatarUrl,
        groupDescription,
        numOfMembers,
        groupCreatorJid,
        channelCriteria,
        lastActive);
  }
}
