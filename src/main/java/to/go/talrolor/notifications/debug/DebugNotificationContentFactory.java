/*
 * Builds DebugNotificationContent for a caller-supplied list of events, combining it with four
 * injected values: context, team profile service, request id generator and notification channels.
 * Because it implements DebugNotificationContent.Factory, callers only pass the per-notification
 * events and never deal with how the other dependencies are obtained.
 */
package to.go.talrolor.notifications.debug;

import android.content.Context;

import java.util.List;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talbenor.TeamProfileService;

public final class DebugNotificationContentFactory implements DebugNotificationContent.Factory {
  private final Provider<Context> contextProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<RequestIdGenerator> requestIdGeneratorProvider;

  private final Provider<NotificationChannels> notificationChannelsProvider;

  public DebugNotificationContentFactory(
      Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    this.contextProvider = contextProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.requestIdGeneratorProvider = requestIdGeneratorProvider;
    this.notificationChannelsProvider = notificationChannelsProvider;
  }

  /**
   * Each call reads all four providers again and passes the events list on as given, in the
   * constructor's order: context, team profile service, request id generator, channels, then
   * events.
   */
  public DebugNotificationContent create(List<String> events) {
    return new DebugNotificationContent(
        contextProvider.get(),
        teamProfileServiceProvider.get(),
        requestIdGeneratorProvider.get(),
        notificationChannelsProvider.get(),
        events);
  }
}
