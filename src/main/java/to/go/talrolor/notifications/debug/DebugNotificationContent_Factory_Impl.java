/*
 * Adapts DebugNotificationContent.Factory to DebugNotificationContent_Factory. Callers that hold
 * only the interface get contents whose injected parts come from the delegate's providers and
 * whose events come from create.
 */
package to.go.talrolor.notifications.debug;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DebugNotificationContent_Factory_Impl implements DebugNotificationContent.Factory {
  private final DebugNotificationContent_Factory delegateFactory;

  DebugNotificationContent_Factory_Impl(DebugNotificationContent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DebugNotificationContent create(List<String> events) {
    return delegateFactory.get(events);
  }

  public static Provider<DebugNotificationContent.Factory> create(
      DebugNotificationContent_Factory delegateFactory) {
    // InstanceFactory wraps this single adapter, so the returned Provider hands back the same
    // instance on every get.
    return InstanceFactory.create(new DebugNotificationContent_Factory_Impl(delegateFactory));
  }
}
