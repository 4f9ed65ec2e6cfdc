/*
 * Implements OpenGroupViewModel.Factory by forwarding each create call unchanged to an
 * OpenGroupViewModel_Factory, so callers depend only on the interface. The static create wraps one
 * new instance in a Provider through Dagger's InstanceFactory, which returns that same instance
 * every time.
 */
package to.go.ui.groups.viewModels;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

import to.go.pellevio.businessObjects.Criteria;
import to.go.ui.groups.viewModels.OpenGroupViewModel.OpenGroupViewModelListener;

public final class OpenGroupViewModel_Factory_Impl implements OpenGroupViewModel.Factory {
  private final OpenGroupViewModel_Factory delegateFactory;

  /**
   * Package-private, so it is reached through the static create.
   */
  OpenGroupViewModel_Factory_Impl(OpenGroupViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OpenGroupViewModel create(OpenGroupViewModelListener listener, Jid addGroupItemId,
      String groupName, String avatarUrl, String description, int memberCount, Jid createdBy,
      List<Criteria> criteria, long lastActivity) {
    return delegateFactory.get(listener, addGroupItemId, groupName, avatarUrl, description, memberCount, createdBy, criteria, lastActivity);
  }

  public static Provider<OpenGroupViewModel.Factory> create(
      OpenGroupViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new OpenGroupViewModel_Factory_Impl(delegateFactory));
  }
}
