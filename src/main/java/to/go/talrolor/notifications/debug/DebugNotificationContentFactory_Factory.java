/*
 * Supplies DebugNotificationContentFactory instances for injection. It keeps four providers and,
 * on each get, wraps them in a new DebugNotificationContentFactory without calling any of them.
 * The context, team profile service, request id generator and channels are therefore resolved only
 * later, when that factory's create builds content for a list of events.
 */
package to.go.talrolor.notifications.debug;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talbenor.TeamProfileService;

public final class DebugNotificationContentFactory_Factory
    implements Factory<DebugNotificationContentFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<RequestIdGenerator> requestIdGeneratorProvider;

  private final Provider<NotificationChannels> notificationChannelsProvider;

  public DebugNotificationContentFactory_Factory(
      Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    this.contextProvider = contextProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.requestIdGeneratorProvider = requestIdGeneratorProvider;
    this.notificationChannelsProvider = notificationChannelsProvider;
  }

  @Override
  public DebugNotificationContentFactory get() {
    // The providers are passed through as is, not via get, because the content factory's
    // constructor takes Provider types; this keeps every lookup deferred to content creation.
    return new DebugNotificationContentFactory(
        contextProvider,
        teamProfileServiceProvider,
        requestIdGeneratorProvider,
        notificationChannelsProvider);
  }

  /**
   * Static construction path equal to the constructor; argument order must match the content
   * factory's dependency order.
   */
  public static DebugNotificationContentFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    return new DebugNotificationContentFactory_Factory(
        contextProvider,
        teamProfileServiceProvider,
        requestIdGeneratorProvider,
        notificationChannelsProvider);
  }
}
