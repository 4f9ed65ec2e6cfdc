/*
 * Implements SpecialNotificationContent.Factory by forwarding each create call to the delegate's
 * get. The static create wraps a single adapter in an InstanceFactory, so the provider returns
 * that same adapter every time.
 */
package to.go.talrolor.notifications.special;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.go.talrolor.notifications.special.SpecialNotificationManager.SpecialNotificationData;

public final class SpecialNotificationContent_Factory_Impl implements SpecialNotificationContent.Factory {
  private final SpecialNotificationContent_Factory delegateFactory;

  SpecialNotificationContent_Factory_Impl(SpecialNotificationContent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SpecialNotificationContent create(SpecialNotificationData specialNotificationData) {
    return delegateFactory.get(specialNotificationData);
  }

  public static Provider<SpecialNotificationContent.Factory> create(SpecialNotificationContent_Factory delegateFactory) {
    return InstanceFactory.create(new SpecialNotificationContent_Factory_Impl(delegateFactory));
  }
}
