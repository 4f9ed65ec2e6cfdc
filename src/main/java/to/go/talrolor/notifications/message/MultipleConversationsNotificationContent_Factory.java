/*
 * Builds MultipleConversationsNotificationContent objects from five injected dependencies plus two
 * values supplied per call: the unread conversation list and the initial mute flag. An instance is
 * made once through create with five providers. Each call to get then asks every provider for its
 * current value and hands those, with the call arguments, to newInstance, which runs the
 * constructor. Because newInstance is static, code that already holds all seven values can build
 * the content without any providers.
 */
package to.go.talrolor.notifications.message;

import android.content.Context;

import java.util.List;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talbenor.TeamProfileService;

public final class MultipleConversationsNotificationContent_Factory {
  /**
   * Providers are kept instead of resolved values, so dependencies are resolved on each get call
   * rather than once when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<String> userGuidProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<RequestIdGenerator> requestIdGeneratorProvider;

  private final Provider<NotificationChannels> notificationChannelsProvider;

  public MultipleConversationsNotificationContent_Factory(Provider<Context> contextProvider,
      Provider<String> userGuidProvider, Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    this.contextProvider = contextProvider;
    this.userGuidProvider = userGuidProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.requestIdGeneratorProvider = requestIdGeneratorProvider;
    this.notificationChannelsProvider = notificationChannelsProvider;
  }

  /**
   * The unread list and mute flag pass through unchecked, so a null or empty list reaches the
   * constructor as given; provider order here must match the parameter order of newInstance.
   */
  public MultipleConversationsNotificationContent get(
      List<IncomingMessagesNotificationState.ConversationInfo> unreadConversationsInfo,
      boolean initiallyMute) {
    return newInstance(contextProvider.get(), userGuidProvider.get(), teamProfileServiceProvider.get(), requestIdGeneratorProvider.get(), notificationChannelsProvider.get(), unreadConversationsInfo, initiallyMute);
  }

  /**
   * Static counterpart of the constructor, taking the same five providers in the same order.
   */
  public static MultipleConversationsNotificationContent_Factory create(
      Provider<Context> contextProvider, Provider<String> userGuidProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    return new MultipleConversationsNotificationContent_Factory(contextProvider, userGuidProvider, teamProfileServiceProvider, requestIdGeneratorProvider, notificationChannelsProvider);
  }

  /**
   * All seven values go straight to the constructor in this order, with no validation or copying
   * of the list.
   */
  public static MultipleConversationsNotificationContent newInstance(Context context,
      String userGuid, TeamProfileService teamProfileService,
      RequestIdGenerator requestIdGenerator, NotificationChannels notificationChannels,
      List<IncomingMessagesNotificationState.ConversationInfo> unreadConversationsInfo,
      boolean initiallyMute) {
    return new MultipleConversationsNotificationContent(context, userGuid, teamProfileService, requestIdGenerator, notificationChannels, unreadConversationsInfo, initiallyMute);
  }
}
