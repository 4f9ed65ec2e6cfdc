/*
 * Adapts MessageSelectionViewModel_Factory to the MessageSelectionViewModel.Factory interface, so
 * code that holds only that interface can create a view model from a Jid. Each create call
 * forwards directly to the delegate's get.
 */
package to.go.ui.chatpane.messageSelection;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

public final class MessageSelectionViewModel_Factory_Impl
    implements MessageSelectionViewModel.Factory {
  private final MessageSelectionViewModel_Factory delegateFactory;

  MessageSelectionViewModel_Factory_Impl(MessageSelectionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MessageSelectionViewModel create(Jid cid) {
    return delegateFactory.get(cid);
  }

  public static Provider<MessageSelectionViewModel.Factory> create(
      MessageSelectionViewModel_Factory delegateFactory) {
    // Wraps one adapter in an InstanceFactory, so the returned Provider hands back that same
    // adapter on every get.
    return InstanceFactory.create(new MessageSelectionViewModel_Factory_Impl(delegateFactory));
  }
}
