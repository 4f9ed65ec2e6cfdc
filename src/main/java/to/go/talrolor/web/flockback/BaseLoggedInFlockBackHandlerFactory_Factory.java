/*
 * A Dagger Factory that yields BaseLoggedInFlockBackHandlerFactory objects, each wrapping the same
 * LoggedInMethodHandlerWrapper Provider given at construction.
 */
package to.go.talrolor.web.flockback;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.web.flockback.methods.LoggedInMethodHandlerWrapper;

public final class BaseLoggedInFlockBackHandlerFactory_Factory implements Factory<BaseLoggedInFlockBackHandlerFactory> {
  private final Provider<LoggedInMethodHandlerWrapper> loggedInMethodHandlerWrapperProvider;

  public BaseLoggedInFlockBackHandlerFactory_Factory(
      Provider<LoggedInMethodHandlerWrapper> loggedInMethodHandlerWrapperProvider) {
    this.loggedInMethodHandlerWrapperProvider = loggedInMethodHandlerWrapperProvider;
  }

  /**
   * Makes a new factory on every call and does not invoke the Provider itself. No wrapper is
   * obtained until BaseLoggedInFlockBackHandlerFactory.create runs.
   */
  @Override
  public BaseLoggedInFlockBackHandlerFactory get() {
    return new BaseLoggedInFlockBackHandlerFactory(loggedInMethodHandlerWrapperProvider);
  }

  public static BaseLoggedInFlockBackHandlerFactory_Factory create(
      Provider<LoggedInMethodHandlerWrapper> loggedInMethodHandlerWrapperProvider) {
    return new BaseLoggedInFlockBackHandlerFactory_Factory(loggedInMethodHandlerWrapperProvider);
  }
}
