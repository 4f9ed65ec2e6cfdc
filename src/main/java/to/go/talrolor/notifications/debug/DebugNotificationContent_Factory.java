/*
 * Builds DebugNotificationContent objects by pairing four injected dependencies with an events
 * list that the caller supplies. get reads each dependency from its Provider on every call, then
 * passes everything to newInstance, which runs the constructor. create only stores the four
 * providers. Because this class is in the same package as DebugNotificationContent, newInstance
 * can reach that class's protected constructor.
 */
package to.go.talrolor.notifications.debug;

import android.content.Context;

import java.util.List;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talbenor.TeamProfileService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DebugNotificationContent_Factory {
  // Each provider is queried again on every get, so a provider that returns fresh objects gives
  // each content fresh dependencies.
  private final Provider<Context> contextProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<RequestIdGenerator> requestIdGeneratorProvider;

  private final Provider<NotificationChannels> notificationChannelsProvider;

  public DebugNotificationContent_Factory(Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    this.contextProvider = contextProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.requestIdGeneratorProvider = requestIdGeneratorProvider;
    this.notificationChannelsProvider = notificationChannelsProvider;
  }

  // The events list is passed straight through, so the content shares the caller's list.
  public DebugNotificationContent get(List<String> events) {
    return newInstance(contextProvider.get(), teamProfileServiceProvider.get(), requestIdGeneratorProvider.get(), notificationChannelsProvider.get(), events);
  }

  public static DebugNotificationContent_Factory create(Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    return new DebugNotificationContent_Factory(contextProvider, teamProfileServiceProvider, requestIdGeneratorProvider, notificationChannelsProvider);
  }

  // The argument order matches the constructor: context, team profile service, request id
  // generator, channels, then events.
  public static DebugNotificationContent newInstance(Context context,
      TeamProfileService teamProfileService, RequestIdGenerator requestIdGenerator,
      NotificationChannels notificationChannels, List<String> events) {
    return new DebugNotificationContent(context, teamProfileService, requestIdGenerator, notificationChannels, events);
  }
}
