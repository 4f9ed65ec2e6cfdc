/*
 * Wraps ForwardActiveChatItem_Factory behind the ForwardActiveChatItem.Factory interface that
 * callers inject. create forwards the entry and the unread flag to the delegate's get. The static
 * create returns a provider that always yields this one wrapper instance.
 */
package to.go.ui.activeChats.viewModels;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.go.lantaLix.store.LantaLixStoreEntry;

/**
 * Implements ForwardActiveChatItem.Factory by handing the call to the generated
 * factory.
 */
public final class ForwardActiveChatItem_Factory_Impl implements ForwardActiveChatItem.Factory {
  private final ForwardActiveChatItem_Factory delegateFactory;

  ForwardActiveChatItem_Factory_Impl(ForwardActiveChatItem_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ForwardActiveChatItem create(LantaLixStoreEntry activeChatEntry, boolean isChatUnread) {
    return delegateFactory.get(activeChatEntry, isChatUnread);
  }

  public static Provider<ForwardActiveChatItem.Factory> create(ForwardActiveChatItem_Factory delegateFactory) {
    return InstanceFactory.create(new ForwardActiveChatItem_Factory_Impl(delegateFactory));
  }
}
