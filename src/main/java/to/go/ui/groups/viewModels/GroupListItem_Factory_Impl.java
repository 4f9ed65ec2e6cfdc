/*
 * Adapts GroupListItem_Factory to the GroupListItem.Factory interface by forwarding create to the
 * delegate's get. The static create wraps a single adapter in a Provider through InstanceFactory,
 * which returns that same adapter each time.
 */
package to.go.ui.groups.viewModels;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.go.lantaLix.store.LantaLixStoreEntry;

public final class GroupListItem_Factory_Impl implements GroupListItem.Factory {
  private final GroupListItem_Factory delegateFactory;

  GroupListItem_Factory_Impl(GroupListItem_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GroupListItem create(LantaLixStoreEntry lantaLixStoreEntry) {
    return delegateFactory.get(lantaLixStoreEntry);
  }

  public static Provider<GroupListItem.Factory> create(GroupListItem_Factory delegateFactory) {
    return InstanceFactory.create(new GroupListItem_Factory_Impl(delegateFactory));
  }
}
