/*
 * Adapts the two-argument ActiveChatItem_Factory to the ActiveChatItem.Factory interface. Callers
 * supply only the chat entry and the unread flag, and the delegate fills in the injected
 * dependencies. The static create wraps one adapter instance in a Dagger InstanceFactory, so that
 * provider hands out the same object on every call.
 */
package to.go.ui.activeChats.viewModels;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.go.lantaLix.store.LantaLixStoreEntry;

/**
 * Implements ActiveChatItem.Factory by handing the call to the generated factory.
 */
public final class ActiveChatItem_Factory_Impl implements ActiveChatItem.Factory {
  private final ActiveChatItem_Factory delegateFactory;

  ActiveChatItem_Factory_Impl(ActiveChatItem_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ActiveChatItem create(LantaLixStoreEntry activeChatEntry, boolean isChatUnread) {
    return delegateFactory.get(activeChatEntry, isChatUnread);
  }

  public static Provider<ActiveChatItem.Factory> create(ActiveChatItem_Factory delegateFactory) {
    return InstanceFactory.create(new ActiveChatItem_Factory_Impl(delegateFactory));
  }
}
