/*
 * Adapts a MessagingService_Factory to the MessagingService.Factory interface: create(kvs) returns
 * whatever the delegate builds for that store. The static create wraps one such adapter in a
 * Provider that always hands back that same instance.
 */
package to.go.evtavia;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.talk.kvstore.KeyValueStore;

public final class MessagingService_Factory_Impl implements MessagingService.Factory {
  private final MessagingService_Factory delegateFactory;

  MessagingService_Factory_Impl(MessagingService_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MessagingService create(KeyValueStore kvs) {
    return delegateFactory.get(kvs);
  }

  public static Provider<MessagingService.Factory> create(MessagingService_Factory delegateFactory) {
    return InstanceFactory.create(new MessagingService_Factory_Impl(delegateFactory));
  }
}
