/*
 * Adapts ChatOpenTimeEventManager_Factory to the ChatOpenTimeEventManager.Factory interface by
 * forwarding create(openTask) to the delegate's get(openTask). The static create wraps one new
 * adapter in an InstanceFactory, so the returned provider hands out that same adapter on every
 * get.
 */
package to.go.ui.chatpane.events;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import olympus.clients.medusa.ResponsivenessTracker;

public final class ChatOpenTimeEventManager_Factory_Impl
    implements ChatOpenTimeEventManager.Factory {
  private final ChatOpenTimeEventManager_Factory delegateFactory;

  ChatOpenTimeEventManager_Factory_Impl(ChatOpenTimeEventManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChatOpenTimeEventManager create(ResponsivenessTracker.Task openTask) {
    return delegateFactory.get(openTask);
  }

  public static Provider<ChatOpenTimeEventManager.Factory> create(
      ChatOpenTimeEventManager_Factory delegateFactory) {
    return InstanceFactory.create(new ChatOpenTimeEventManager_Factory_Impl(delegateFactory));
  }
}
