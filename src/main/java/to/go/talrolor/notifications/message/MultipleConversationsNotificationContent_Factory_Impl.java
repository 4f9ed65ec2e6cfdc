/*
 * Implements the MultipleConversationsNotificationContent.Factory interface by forwarding each
 * create call to MultipleConversationsNotificationContent_Factory.get. The static create wraps a
 * single wrapper in Dagger's InstanceFactory, so the returned provider always hands out that same
 * wrapper object.
 */
package to.go.talrolor.notifications.message;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

public final class MultipleConversationsNotificationContent_Factory_Impl implements MultipleConversationsNotificationContent.Factory {
  private final MultipleConversationsNotificationContent_Factory delegateFactory;

  MultipleConversationsNotificationContent_Factory_Impl(
      MultipleConversationsNotificationContent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MultipleConversationsNotificationContent create(
      List<IncomingMessagesNotificationState.ConversationInfo> unreadConversationsInfo,
      boolean initiallyMute) {
    // Arguments pass through in the same order, so the delegate's providers supply everything
    // else.
    return delegateFactory.get(unreadConversationsInfo, initiallyMute);
  }

  public static Provider<MultipleConversationsNotificationContent.Factory> create(
      MultipleConversationsNotificationContent_Factory delegateFactory) {
    // InstanceFactory returns this one instance on every get.
    return InstanceFactory.create(new MultipleConversationsNotificationContent_Factory_Impl(delegateFactory));
  }
}
