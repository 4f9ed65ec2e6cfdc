/*
 * Implements DebugNotificationManager.Factory by forwarding create to
 * DebugNotificationManager_Factory.get. The caller supplies only the event handler, while the
 * notifier and content factory come from the delegate's providers.
 */
package to.go.talrolor.notifications.debug;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.go.galriren.DebugNotificationEventHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DebugNotificationManager_Factory_Impl implements DebugNotificationManager.Factory {
  private final DebugNotificationManager_Factory delegateFactory;

  DebugNotificationManager_Factory_Impl(DebugNotificationManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DebugNotificationManager create(
      DebugNotificationEventHandler debugNotificationEventHandler) {
    return delegateFactory.get(debugNotificationEventHandler);
  }

  public static Provider<DebugNotificationManager.Factory> create(
      DebugNotificationManager_Factory delegateFactory) {
    // InstanceFactory wraps the one adapter, so every get on the returned Provider yields that
    // same instance.
    return InstanceFactory.create(new DebugNotificationManager_Factory_Impl(delegateFactory));
  }
}
