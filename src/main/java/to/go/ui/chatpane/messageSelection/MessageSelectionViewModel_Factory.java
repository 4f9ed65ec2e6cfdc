/*
 * Builds MessageSelectionViewModel instances by combining an injected MessageActionItemProvider
 * with a conversation Jid that the caller supplies. The Provider itself is stored rather than its
 * value, so it is asked again on every get call.
 */
package to.go.ui.chatpane.messageSelection;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

import to.go.ui.chatpane.messageSelection.menuItemProvider.MessageActionItemProvider;

public final class MessageSelectionViewModel_Factory {
  private final Provider<MessageActionItemProvider> messageActionItemProvider;

  public MessageSelectionViewModel_Factory(
      Provider<MessageActionItemProvider> messageActionItemProvider) {
    this.messageActionItemProvider = messageActionItemProvider;
  }

  /**
   * Resolves the provider at call time and passes cid through unchanged. newInstance does the same
   * construction for a caller that already holds a MessageActionItemProvider.
   */
  public MessageSelectionViewModel get(Jid cid) {
    return newInstance(messageActionItemProvider.get(), cid);
  }

  public static MessageSelectionViewModel_Factory create(
      Provider<MessageActionItemProvider> messageActionItemProvider) {
    return new MessageSelectionViewModel_Factory(messageActionItemProvider);
  }

  public static MessageSelectionViewModel newInstance(
      MessageActionItemProvider messageActionItemProvider, Jid cid) {
    return new MessageSelectionViewModel(messageActionItemProvider, cid);
  }
}
