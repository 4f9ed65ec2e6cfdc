/*
 * Dagger factory for IncomingMessagesNotifier. The component calls create() once with five
 * providers. Every get() then reads each provider in the constructor's argument order and builds a
 * fresh notifier through newInstance, so this class keeps no notifier. The three content factories
 * are handed on as they come; which one is used for a given set of messages is decided inside
 * IncomingMessagesNotifier.
 */
package to.go.talrolor.notifications.message;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.notifications.AppNotifier;

/**
 * Builds a new IncomingMessagesNotifier from the notifier, the user guid and the three content
 * factories on every get().
 */
public final class IncomingMessagesNotifier_Factory implements Factory<IncomingMessagesNotifier> {
  private final Provider<AppNotifier> appNotifierProvider;

  /**
   * A bare String provider, so the value depends wholly on the component's binding, and another
   * String provider passed in this slot would still compile.
   */
  private final Provider<String> userGuidProvider;

  /**
   * The three content-factory providers have distinct types, so unlike the String one, any of them
   * passed in the wrong slot is a compile error.
   */
  private final Provider<SingleConversationNotificationContent.Factory> singleConversationNotificationContentFactoryProvider;

  private final Provider<SingleConversationBundledNotificationContent.Factory> singleConversationBundledNotificationContentFactoryProvider;

  private final Provider<MultipleConversationsNotificationContent.Factory> multipleConversationsNotificationContentFactoryProvider;

  public IncomingMessagesNotifier_Factory(
      Provider<AppNotifier> appNotifierProvider,
      Provider<String> userGuidProvider,
      Provider<SingleConversationNotificationContent.Factory> singleConversationNotificationContentFactoryProvider,
      Provider<SingleConversationBundledNotificationContent.Factory> singleConversationBundledNotificationContentFactoryProvider,
      Provider<MultipleConversationsNotificationContent.Factory> multipleConversationsNotificationContentFactoryProvider) {
    this.appNotifierProvider = appNotifierProvider;
    this.userGuidProvider = userGuidProvider;
    this.singleConversationNotificationContentFactoryProvider = singleConversationNotificationContentFactoryProvider;
    this.singleConversationBundledNotificationContentFactoryProvider = singleConversationBundledNotificationContentFactoryProvider;
    this.multipleConversationsNotificationContentFactoryProvider = multipleConversationsNotificationContentFactoryProvider;
  }

  @Override
  public IncomingMessagesNotifier get() {
    // The providers are resolved on every call. If any of them throws, no notifier is built and
    // the exception reaches the caller.
    return newInstance(appNotifierProvider.get(), userGuidProvider.get(), singleConversationNotificationContentFactoryProvider.get(), singleConversationBundledNotificationContentFactoryProvider.get(), multipleConversationsNotificationContentFactoryProvider.get());
  }

  public static IncomingMessagesNotifier_Factory create(
      Provider<AppNotifier> appNotifierProvider,
      Provider<String> userGuidProvider,
      Provider<SingleConversationNotificationContent.Factory> singleConversationNotificationContentFactoryProvider,
      Provider<SingleConversationBundledNotificationContent.Factory> singleConversationBundledNotificationContentFactoryProvider,
      Provider<MultipleConversationsNotificationContent.Factory> multipleConversationsNotificationContentFactoryProvider) {
    return new IncomingMessagesNotifier_Factory(appNotifierProvider, userGuidProvider, singleConversationNotificationContentFactoryProvider, singleConversationBundledNotificationContentFactoryProvider, multipleConversationsNotificationContentFactoryProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build a notifier without providers. get()
   * also goes through here, so both paths construct it the same way.
   */
  public static IncomingMessagesNotifier newInstance(
      AppNotifier appNotifier,
      String userGuid,
      SingleConversationNotificationContent.Factory singleConversationNotificationContentFactory,
      SingleConversationBundledNotificationContent.Factory singleConversationBundledNotificationContentFactory,
      MultipleConversationsNotificationContent.Factory multipleConversationsNotificationContentFactory) {
    return new IncomingMessagesNotifier(appNotifier, userGuid, singleConversationNotificationContentFactory, singleConversationBundledNotificationContentFactory, multipleConversationsNotificationContentFactory);
  }
}
