/*
 * A Dagger Factory for IntegrationFlockBackHandlerFactory. It stores the IntegrationsService and
 * LoggedInMethodHandlerWrapper Providers and passes both to every factory it builds, unresolved
 * and in that order.
 */
package to.go.talrolor.web.flockback;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.web.flockback.methods.LoggedInMethodHandlerWrapper;
import to.go.calbenex.IntegrationsService;

public final class IntegrationFlockBackHandlerFactory_Factory implements Factory<IntegrationFlockBackHandlerFactory> {
  private final Provider<IntegrationsService> integrationsServiceProvider;
  private final Provider<LoggedInMethodHandlerWrapper> loggedInFlockBackHandlerWrapperProvider;

  public IntegrationFlockBackHandlerFactory_Factory(
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<LoggedInMethodHandlerWrapper> loggedInFlockBackHandlerWrapperProvider) {
    this.integrationsServiceProvider = integrationsServiceProvider;
    this.loggedInFlockBackHandlerWrapperProvider = loggedInFlockBackHandlerWrapperProvider;
  }

  /**
   * Caches nothing: each get makes a new IntegrationFlockBackHandlerFactory. The two Providers are
   * called only later, inside that factory's create.
   */
  @Override
  public IntegrationFlockBackHandlerFactory get() {
    return new IntegrationFlockBackHandlerFactory(integrationsServiceProvider, loggedInFlockBackHandlerWrapperProvider);
  }

  /**
   * Static construction path that takes the same argument order as the constructor.
   */
  public static IntegrationFlockBackHandlerFactory_Factory create(
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<LoggedInMethodHandlerWrapper> loggedInFlockBackHandlerWrapperProvider) {
    return new IntegrationFlockBackHandlerFactory_Factory(integrationsServiceProvider, loggedInFlockBackHandlerWrapperProvider);
  }
}
