/*
 * Implements UserLocaleService.Factory by forwarding create to UserLocaleService_Factory.get; the
 * static create wraps one instance in a Provider that always returns that same factory.
 */
package to.go.melberio;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UserLocaleService_Factory_Impl implements UserLocaleService.Factory {
  private final UserLocaleService_Factory delegateFactory;

  UserLocaleService_Factory_Impl(UserLocaleService_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UserLocaleService create(String localeFromDevice) {
    return delegateFactory.get(localeFromDevice);
  }

  public static Provider<UserLocaleService.Factory> create(UserLocaleService_Factory delegateFactory) {
    return InstanceFactory.create(new UserLocaleService_Factory_Impl(delegateFactory));
  }
}
