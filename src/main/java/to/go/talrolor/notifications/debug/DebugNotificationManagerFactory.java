/*
 * Builds a DebugNotificationManager for a given DebugNotificationEventHandler, pairing it with an
 * AppNotifier and a DebugNotificationContentFactory fetched from providers at that moment.
 */
package to.go.talrolor.notifications.debug;

import javax.inject.Provider;

import to.go.talrolor.notifications.AppNotifier;
import to.go.galriren.DebugNotificationEventHandler;

public final class DebugNotificationManagerFactory {
  private final Provider<AppNotifier> appNotifierProvider;

  private final Provider<DebugNotificationContentFactory> debugNotificationContentFactoryProvider;

  public DebugNotificationManagerFactory(
      Provider<AppNotifier> appNotifierProvider,
      Provider<DebugNotificationContentFactory> debugNotificationContentFactoryProvider) {
    this.appNotifierProvider = appNotifierProvider;
    this.debugNotificationContentFactoryProvider = debugNotificationContentFactoryProvider;
  }

  /**
   * Both providers are read again on every call, so whether two managers share a notifier depends
   * on how those providers are scoped.
   */
  public DebugNotificationManager create(DebugNotificationEventHandler eventHandler) {
    return new DebugNotificationManager(
        appNotifierProvider.get(), debugNotificationContentFactoryProvider.get(), eventHandler);
  }
}
