/*
 * Builds SingleConversationNotificationContent objects from five injected providers (context, user
 * GUID, team profile service, request-id generator and notification channels) plus two values
 * supplied per call: the unseen conversation and the hide flag. get reads every provider afresh
 * and hands everything to newInstance, which calls the content constructor. create offers the same
 * setup as the public constructor.
 */
package to.go.talrolor.notifications.message;

import android.content.Context;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talrolor.notifications.message.IncomingMessagesNotificationState.ConversationInfo;
import to.go.talbenor.TeamProfileService;

/**
 * Keeps only provider references, so it creates nothing until get is called and can be shared
 * across conversations.
 */
public final class SingleConversationNotificationContent_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<String> userGuidProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<RequestIdGenerator> requestIdGeneratorProvider;

  private final Provider<NotificationChannels> notificationChannelsProvider;

  public SingleConversationNotificationContent_Factory(Provider<Context> contextProvider,
      Provider<String> userGuidProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    this.contextProvider = contextProvider;
    this.userGuidProvider = userGuidProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.requestIdGeneratorProvider = requestIdGeneratorProvider;
    this.notificationChannelsProvider = notificationChannelsProvider;
  }

  public SingleConversationNotificationContent get(ConversationInfo unseenConversation,
      boolean shouldHideNotification) {
    // Every call constructs a new content object. The two call arguments pass through without
    // checks, and because the constructor only stores the conversation, a null conversation fails
    // only when the content later reads it.
    return newInstance(contextProvider.get(), userGuidProvider.get(), teamProfileServiceProvider.get(), requestIdGeneratorProvider.get(), notificationChannelsProvider.get(), unseenConversation, shouldHideNotification);
  }

  public static SingleConversationNotificationContent_Factory create(
      Provider<Context> contextProvider, Provider<String> userGuidProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    return new SingleConversationNotificationContent_Factory(contextProvider, userGuidProvider, teamProfileServiceProvider, requestIdGeneratorProvider, notificationChannelsProvider);
  }

  /**
   * newInstance needs no providers, so it can build content directly from values that are already
   * resolved.
   */
  public static SingleConversationNotificationContent newInstance(Context context, String userGuid,
      TeamProfileService teamProfileService, RequestIdGenerator requestIdGenerator,
      NotificationChannels notificationChannels, ConversationInfo unseenConversation,
      boolean shouldHideNotification) {
    return new SingleConversationNotificationContent(context, userGuid, teamProfileService, requestIdGenerator, notificationChannels, unseenConversation, shouldHideNotification);
  }
}
