/*
 * Dependency-injection factory for VideoCallNotificationManager. It keeps providers for the
 * Context, the notifier, the request id generator and the notification channels. Each get call
 * resolves all four and constructs a new manager with them. The static create method offers the
 * same construction without calling the constructor directly.
 */
package to.go.talrolor.twilio.notifications;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.Notifier;
import to.go.talrolor.notifications.RequestIdGenerator;

public final class VideoCallNotificationManager_Factory implements Factory<VideoCallNotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Notifier> notifierProvider;

  private final Provider<RequestIdGenerator> requestIdGeneratorProvider;

  private final Provider<NotificationChannels> notificationChannelsProvider;

  public VideoCallNotificationManager_Factory(
      Provider<Context> contextProvider,
      Provider<Notifier> notifierProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    this.contextProvider = contextProvider;
    this.notifierProvider = notifierProvider;
    this.requestIdGeneratorProvider = requestIdGeneratorProvider;
    this.notificationChannelsProvider = notificationChannelsProvider;
  }

  @Override
  public VideoCallNotificationManager get() {
    // Arguments are resolved left to right at call time. The manager therefore receives whatever
    // instances the providers return at that moment, not ones captured when the factory was built.
    return new VideoCallNotificationManager(
        contextProvider.get(),
        notifierProvider.get(),
        requestIdGeneratorProvider.get(),
        notificationChannelsProvider.get());
  }

  /**
   * Takes the same four providers in the same order as the constructor.
   */
  public static VideoCallNotificationManager_Factory create(
      Provider<Context> contextProvider,
      Provider<Notifier> notifierProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    return new VideoCallNotificationManager_Factory(
        contextProvider, notifierProvider, requestIdGeneratorProvider, notificationChannelsProvider);
  }
}
