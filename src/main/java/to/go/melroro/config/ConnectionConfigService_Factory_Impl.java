/*
 * Adapts the delegate factory to the ConnectionConfigService.Factory interface, so callers create
 * a service by passing only rtlsEnabled.
 */
package to.go.melroro.config;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ConnectionConfigService_Factory_Impl implements ConnectionConfigService.Factory {
  private final ConnectionConfigService_Factory delegateFactory;

  ConnectionConfigService_Factory_Impl(ConnectionConfigService_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ConnectionConfigService create(boolean rtlsEnabled) {
    return delegateFactory.get(rtlsEnabled);
  }

  /**
   * Wraps one adapter in a Provider that returns that same instance on every request.
   */
  public static Provider<ConnectionConfigService.Factory> create(
      ConnectionConfigService_Factory delegateFactory) {
    return InstanceFactory.create(new ConnectionConfigService_Factory_Impl(delegateFactory));
  }
}
