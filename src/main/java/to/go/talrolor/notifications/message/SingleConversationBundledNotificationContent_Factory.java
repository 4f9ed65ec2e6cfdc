/*
 * Creates SingleConversationBundledNotificationContent objects that combine injected dependencies
 * with per-call data. Five providers supply the context, the user GUID string, the team profile
 * service, the request-id generator and the notification channels, and each get call adds the
 * conversation info and the hide flag. get reads all five providers on every call and passes their
 * values, plus the two arguments, to newInstance, which runs the content constructor.
 */
package to.go.talrolor.notifications.message;

import android.content.Context;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talrolor.notifications.message.IncomingMessagesNotificationState.ConversationInfo;
import to.go.talbenor.TeamProfileService;

/**
 * Because get takes two runtime arguments,
 * SingleConversationBundledNotificationContent_Factory_Impl wraps this class to expose it through
 * the Factory interface.
 */
public final class SingleConversationBundledNotificationContent_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<String> userGuidProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<RequestIdGenerator> requestIdGeneratorProvider;

  private final Provider<NotificationChannels> notificationChannelsProvider;

  public SingleConversationBundledNotificationContent_Factory(
      Provider<Context> contextProvider, Provider<String> userGuidProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    this.contextProvider = contextProvider;
    this.userGuidProvider = userGuidProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.requestIdGeneratorProvider = requestIdGeneratorProvider;
    this.notificationChannelsProvider = notificationChannelsProvider;
  }

  /**
   * The conversation info and hide flag are forwarded as given, with no null check. newInstance
   * uses new on each call, so two calls with the same conversation give two distinct content
   * objects.
   */
  public SingleConversationBundledNotificationContent get(
      ConversationInfo _unseenConversation, boolean _shouldHideNotification) {
    return newInstance(contextProvider.get(), userGuidProvider.get(), teamProfileServiceProvider.get(), requestIdGeneratorProvider.get(), notificationChannelsProvider.get(), _unseenConversation, _shouldHideNotification);
  }

  public static SingleConversationBundledNotificationContent_Factory create(
      Provider<Context> contextProvider, Provider<String> userGuidProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    return new SingleConversationBundledNotificationContent_Factory(contextProvider, userGuidProvider, teamProfileServiceProvider, requestIdGeneratorProvider, notificationChannelsProvider);
  }

  public static SingleConversationBundledNotificationContent newInstance(Context context,
      String userGuid, TeamProfileService teamProfileService,
      RequestIdGenerator requestIdGenerator, NotificationChannels notificationChannels,
      ConversationInfo _unseenConversation, boolean _shouldHideNotification) {
    return new SingleConversationBundledNotificationContent(context, userGuid, teamProfileService, requestIdGenerator, notificationChannels, _unseenConversation, _shouldHideNotification);
  }
}
