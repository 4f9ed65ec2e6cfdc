/*
 * Builds IncomingVideoCallNotificationManager instances for Dagger. The five providers are kept
 * from construction. get() reads each one and passes the values to newInstance, which calls the
 * manager's constructor with the same argument order. Unlike the ongoing-call factory, this one
 * also supplies an AppForegroundMonitor.
 */
package to.go.talrolor.twilio.notifications;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.Notifier;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.talk.app.AppForegroundMonitor;

public final class IncomingVideoCallNotificationManager_Factory implements Factory<IncomingVideoCallNotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Notifier> notifierProvider;

  private final Provider<RequestIdGenerator> requestIdGeneratorProvider;

  private final Provider<NotificationChannels> notificationChannelsProvider;

  private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;

  /**
   * Only stores the providers; no dependency is created until get() runs.
   */
  public IncomingVideoCallNotificationManager_Factory(Provider<Context> contextProvider,
      Provider<Notifier> notifierProvider, Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider) {
    this.contextProvider = contextProvider;
    this.notifierProvider = notifierProvider;
    this.requestIdGeneratorProvider = requestIdGeneratorProvider;
    this.notificationChannelsProvider = notificationChannelsProvider;
    this.appForegroundMonitorProvider = appForegroundMonitorProvider;
  }

  @Override
  public IncomingVideoCallNotificationManager get() {
    // Returns a fresh manager on each call. Providers are read left to right in constructor order,
    // so a provider that throws stops the later ones from being read.
    return newInstance(contextProvider.get(), notifierProvider.get(), requestIdGeneratorProvider.get(), notificationChannelsProvider.get(), appForegroundMonitorProvider.get());
  }

  /**
   * Forwards its arguments in order to the constructor; each call makes a new factory.
   */
  public static IncomingVideoCallNotificationManager_Factory create(
      Provider<Context> contextProvider, Provider<Notifier> notifierProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider) {
    return new IncomingVideoCallNotificationManager_Factory(contextProvider, notifierProvider, requestIdGeneratorProvider, notificationChannelsProvider, appForegroundMonitorProvider);
  }

  /**
   * Static so a manager can be built from ready values without providers; the argument order must
   * match the manager's constructor.
   */
  public static IncomingVideoCallNotificationManager newInstance(Context context, Notifier notifier,
      RequestIdGenerator requestIdGenerator, NotificationChannels notificationChannels,
      AppForegroundMonitor appForegroundMonitor) {
    return new IncomingVideoCallNotificationManager(context, notifier, requestIdGenerator, notificationChannels, appForegroundMonitor);
  }
}
