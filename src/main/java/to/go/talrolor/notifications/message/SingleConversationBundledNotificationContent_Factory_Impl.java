/*
 * Adapts SingleConversationBundledNotificationContent_Factory to the
 * SingleConversationBundledNotificationContent.Factory interface. Callers pass the conversation
 * info and hide flag to create and receive content built from the delegate's injected providers.
 */
package to.go.talrolor.notifications.message;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.go.talrolor.notifications.message.IncomingMessagesNotificationState.ConversationInfo;

public final class SingleConversationBundledNotificationContent_Factory_Impl implements SingleConversationBundledNotificationContent.Factory {
  private final SingleConversationBundledNotificationContent_Factory delegateFactory;

  SingleConversationBundledNotificationContent_Factory_Impl(
      SingleConversationBundledNotificationContent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SingleConversationBundledNotificationContent create(
      ConversationInfo _unseenConversation, boolean _shouldHideNotification) {
    return delegateFactory.get(_unseenConversation, _shouldHideNotification);
  }

  public static Provider<SingleConversationBundledNotificationContent.Factory> create(
      SingleConversationBundledNotificationContent_Factory delegateFactory) {
    // InstanceFactory wraps this one adapter, so every get on the returned Provider yields the
    // same Impl object around the same delegate.
    return InstanceFactory.create(new SingleConversationBundledNotificationContent_Factory_Impl(delegateFactory));
  }
}
