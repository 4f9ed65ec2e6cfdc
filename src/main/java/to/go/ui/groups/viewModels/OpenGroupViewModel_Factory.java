/*
 * Creates OpenGroupViewModel instances by combining three injected providers with the per-item
 * values a caller passes. get draws a fresh value from each provider on every call and forwards
 * everything to newInstance, which calls the constructor with arguments in its declared order. The
 * static create builds the factory itself from the providers. OpenGroupViewModel_Factory_Impl
 * reaches this class through get.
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
import to.go.ui.groups.viewModels.OpenGroupViewModel.OpenGroupViewModelListener;

public final class OpenGroupViewModel_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  /**
   * Provides the Producer, not the ContactsService, and the view model calls get on the Producer
   * itself.
   */
  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  public OpenGroupViewModel_Factory(Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    this.contextProvider = contextProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
  }

  public OpenGroupViewModel get(OpenGroupViewModelListener listener, Jid addGroupItemId,
      String groupName, String avatarUrl, String description, int memberCount, Jid createdBy,
      List<Criteria> criteria, long lastActivity) {
    // The providers are queried anew on each call, and the argument order must match the
    // constructor exactly, since several parameters share the types String and Jid.
    return newInstance(contextProvider.get(), teamProfileServiceProvider.get(), contactsServiceProvider.get(), listener, addGroupItemId, groupName, avatarUrl, description, memberCount, createdBy, criteria, lastActivity);
  }

  public static OpenGroupViewModel_Factory create(Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    return new OpenGroupViewModel_Factory(contextProvider, teamProfileServiceProvider, contactsServiceProvider);
  }

  public static OpenGroupViewModel newInstance(Context context,
      TeamProfileService teamProfileService, Producer<ContactsService> contactsService,
      OpenGroupViewModelListener listener, Jid addGroupItemId, String groupName, String avatarUrl,
      String description, int memberCount, Jid createdBy, List<Criteria> criteria,
      long lastActivity) {
    return new OpenGroupViewModel(context, teamProfileService, contactsService, listener, addGroupItemId, groupName, avatarUrl, description, memberCount, createdBy, criteria, lastActivity);
  }
}
