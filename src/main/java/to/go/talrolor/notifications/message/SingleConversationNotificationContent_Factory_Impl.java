/*
 * Implements SingleConversationNotificationContent.Factory by forwarding the conversation info and
 * hide flag from create to the delegate factory's get, which adds the injected dependencies.
 */
package to.go.talrolor.notifications.message;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.go.talrolor.notifications.message.IncomingMessagesNotificationState.ConversationInfo;

public final class SingleConversationNotificationContent_Factory_Impl implements SingleConversationNotificationContent.Factory {
  private final SingleConversationNotificationContent_Factory delegateFactory;

  SingleConversationNotificationContent_Factory_Impl(
      SingleConversationNotificationContent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SingleConversationNotificationContent create(ConversationInfo unseenConversation,
      boolean shouldHideNotification) {
    return delegateFactory.get(unseenConversation, shouldHideNotification);
  }

  public static Provider<SingleConversationNotificationContent.Factory> create(
      SingleConversationNotificationContent_Factory delegateFactory) {
    // The returned Provider hands out this single adapter instance on every get rather than a new
    // one.
    return InstanceFactory.create(new SingleConversationNotificationContent_Factory_Impl(delegateFactory));
  }
}
