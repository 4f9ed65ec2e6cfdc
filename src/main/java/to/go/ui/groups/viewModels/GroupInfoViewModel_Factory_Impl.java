/*
 * Adapts GroupInfoViewModel_Factory to the GroupInfoViewModel.Factory interface by forwarding
 * create to the delegate's get. The static create wraps a single adapter in a Provider through
 * InstanceFactory, so that provider hands back the same adapter on every call.
 */
package to.go.ui.groups.viewModels;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

public final class GroupInfoViewModel_Factory_Impl implements GroupInfoViewModel.Factory {
  private final GroupInfoViewModel_Factory delegateFactory;

  GroupInfoViewModel_Factory_Impl(GroupInfoViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GroupInfoViewModel create(Jid groupJid,
      GroupInfoViewModel.GroupInfoEventListener groupInfoEventListener) {
    return delegateFactory.get(groupJid, groupInfoEventListener);
  }

  public static Provider<GroupInfoViewModel.Factory> create(
      GroupInfoViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new GroupInfoViewModel_Factory_Impl(delegateFactory));
  }
}
