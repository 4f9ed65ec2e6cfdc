/*
 * Implements FailedMessageNotificationContent.Factory by forwarding create to
 * FailedMessageNotificationContent_Factory.get. Callers pass only the Jid-to-ids map, and the
 * other dependencies come from the delegate's providers.
 */
package to.go.talrolor.notifications.failedMessage;

import dagger.internal.InstanceFactory;

import java.util.HashMap;
import java.util.HashSet;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FailedMessageNotificationContent_Factory_Impl implements FailedMessageNotificationContent.Factory {
  private final FailedMessageNotificationContent_Factory delegateFactory;

  FailedMessageNotificationContent_Factory_Impl(
      FailedMessageNotificationContent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FailedMessageNotificationContent create(HashMap<Jid, HashSet<String>> jid2cidSet) {
    return delegateFactory.get(jid2cidSet);
  }

  public static Provider<FailedMessageNotificationContent.Factory> create(
      FailedMessageNotificationContent_Factory delegateFactory) {
    // The Provider returned by InstanceFactory hands back this one adapter on every get.
    return InstanceFactory.create(new FailedMessageNotificationContent_Factory_Impl(delegateFactory));
  }
}
