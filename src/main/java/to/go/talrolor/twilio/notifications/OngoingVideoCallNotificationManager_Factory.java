/*
 * Builds OngoingVideoCallNotificationManager instances for Dagger from four stored providers.
 * get() reads Context, Notifier, RequestIdGenerator and NotificationChannels and passes them to
 * newInstance, which calls the manager's constructor in that order.
 */
package to.go.talrolor.twilio.notifications;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.Notifier;
import to.go.talrolor.notifications.RequestIdGenerator;

public final class OngoingVideoCallNotificationManager_Factory implements Factory<OngoingVideoCallNotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Notifier> notifierProvider;

  private final Provider<RequestIdGenerator> requestIdGeneratorProvider;

  private final Provider<NotificationChannels> notificationChannelsProvider;

  /**
   * Keeps the providers without calling them, so creating the factory builds none of its
   * dependencies.
   */
  public OngoingVideoCallNotificationManager_Factory(Provider<Context> contextProvider,
      Provider<Notifier> notifierProvider, Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    this.contextProvider = contextProvider;
    this.notifierProvider = notifierProvider;
    this.requestIdGeneratorProvider = requestIdGeneratorProvider;
    this.notificationChannelsProvider = notificationChannelsProvider;
  }

  @Override
  public OngoingVideoCallNotificationManager get() {
    // Each call reads all four providers again and returns a new manager, so this method itself
    // shares no instance between calls.
    return newInstance(contextProvider.get(), notifierProvider.get(), requestIdGeneratorProvider.get(), notificationChannelsProvider.get());
  }

  /**
   * Wraps the given providers in a new factory, one per call.
   */
  public static OngoingVideoCallNotificationManager_Factory create(
      Provider<Context> contextProvider, Provider<Notifier> notifierProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    return new OngoingVideoCallNotificationManager_Factory(contextProvider, notifierProvider, requestIdGeneratorProvider, notificationChannelsProvider);
  }

  /**
   * Takes ready values so a manager can be built without providers; the parameter order mirrors
   * the constructor.
   */
  public static OngoingVideoCallNotificationManager newInstance(Context context, Notifier notifier,
      RequestIdGenerator requestIdGenerator, NotificationChannels notificationChannels) {
    return new OngoingVideoCallNotificationManager(context, notifier, requestIdGenerator, notificationChannels);
  }
}
