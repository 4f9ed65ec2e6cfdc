/*
 * Holds providers for the injected constructor arguments of SpecialNotificationContent and
 * combines them with a SpecialNotificationData supplied at call time. get does not implement
 * dagger's no-argument Factory because it needs that runtime argument.
 * SpecialNotificationContent_Factory_Impl adapts it to the Factory interface declared on the
 * content class. Each get call pulls fresh values from the four providers and builds a new content
 * object.
 */
package to.go.talrolor.notifications.special;

import android.content.Context;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talrolor.notifications.special.SpecialNotificationManager.SpecialNotificationData;
import to.go.talbenor.TeamProfileService;

public final class SpecialNotificationContent_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  /**
   * Provides the user GUID that the content object uses when building every tap intent.
   */
  private final Provider<String> userGuidProvider;

  private final Provider<RequestIdGenerator> requestIdGeneratorProvider;

  private final Provider<NotificationChannels> notificationChannelsProvider;

  public SpecialNotificationContent_Factory(Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider, Provider<String> userGuidProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    this.contextProvider = contextProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.userGuidProvider = userGuidProvider;
    this.requestIdGeneratorProvider = requestIdGeneratorProvider;
    this.notificationChannelsProvider = notificationChannelsProvider;
  }

  /**
   * The data argument is passed through as the constructor's last parameter, after the provider
   * values in declaration order.
   */
  public SpecialNotificationContent get(SpecialNotificationData specialNotificationData) {
    return newInstance(contextProvider.get(), teamProfileServiceProvider.get(), userGuidProvider.get(), requestIdGeneratorProvider.get(), notificationChannelsProvider.get(), specialNotificationData);
  }

  /**
   * Wraps the providers only; none is invoked until get runs.
   */
  public static SpecialNotificationContent_Factory create(Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider, Provider<String> userGuidProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    return new SpecialNotificationContent_Factory(contextProvider, teamProfileServiceProvider, userGuidProvider, requestIdGeneratorProvider, notificationChannelsProvider);
  }

  /**
   * Builds directly from ready values, skipping the providers.
   */
  public static SpecialNotificationContent newInstance(Context context,
      TeamProfileService teamProfileService, String userGuid,
      RequestIdGenerator requestIdGenerator, NotificationChannels notificationChannels,
      SpecialNotificationData specialNotificationData) {
    return new SpecialNotificationContent(context, teamProfileService, userGuid, requestIdGenerator, notificationChannels, specialNotificationData);
  }
}
