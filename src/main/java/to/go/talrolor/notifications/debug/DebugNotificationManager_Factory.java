/*
 * Creates DebugNotificationManager objects from three parts. The AppNotifier and the content
 * factory are read from their Providers on each get, and a DebugNotificationEventHandler is
 * supplied per call. Building a manager subscribes it to that handler immediately, so each get
 * adds one more listener to the handler it receives.
 */
package to.go.talrolor.notifications.debug;

import javax.inject.Provider;

import to.go.talrolor.notifications.AppNotifier;
import to.go.galriren.DebugNotificationEventHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DebugNotificationManager_Factory {
  private final Provider<AppNotifier> appNotifierProvider;

  private final Provider<DebugNotificationContent.Factory> debugNotificationContentFactoryProvider;

  public DebugNotificationManager_Factory(Provider<AppNotifier> appNotifierProvider,
      Provider<DebugNotificationContent.Factory> debugNotificationContentFactoryProvider) {
    this.appNotifierProvider = appNotifierProvider;
    this.debugNotificationContentFactoryProvider = debugNotificationContentFactoryProvider;
  }

  // Calling this twice with the same handler yields two managers. Each has its own event list and
  // each listens to that handler.
  public DebugNotificationManager get(DebugNotificationEventHandler debugNotificationEventHandler) {
    return newInstance(appNotifierProvider.get(), debugNotificationContentFactoryProvider.get(), debugNotificationEventHandler);
  }

  public static DebugNotificationManager_Factory create(Provider<AppNotifier> appNotifierProvider,
      Provider<DebugNotificationContent.Factory> debugNotificationContentFactoryProvider) {
    return new DebugNotificationManager_Factory(appNotifierProvider, debugNotificationContentFactoryProvider);
  }

  public static DebugNotificationManager newInstance(AppNotifier appNotifier,
      DebugNotificationContent.Factory debugNotificationContentFactory,
      DebugNotificationEventHandler debugNotificationEventHandler) {
    return new DebugNotificationManager(appNotifier, debugNotificationContentFactory, debugNotificationEventHandler);
  }
}
