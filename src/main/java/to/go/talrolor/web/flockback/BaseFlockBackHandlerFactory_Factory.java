/*
 * A Dagger Factory for BaseFlockBackHandlerFactory that keeps one MethodHandlerWrapper Provider
 * and hands it, unresolved, to each factory it builds.
 */
package to.go.talrolor.web.flockback;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.web.flockback.methods.MethodHandlerWrapper;

public final class BaseFlockBackHandlerFactory_Factory implements Factory<BaseFlockBackHandlerFactory> {
  private final Provider<MethodHandlerWrapper> methodHandlerWrapperProvider;

  public BaseFlockBackHandlerFactory_Factory(
      Provider<MethodHandlerWrapper> methodHandlerWrapperProvider) {
    this.methodHandlerWrapperProvider = methodHandlerWrapperProvider;
  }

  /**
   * Builds a new factory on each call. The Provider is not called here but later, once per
   * BaseFlockBackHandlerFactory.create call.
   */
  @Override
  public BaseFlockBackHandlerFactory get() {
    return new BaseFlockBackHandlerFactory(methodHandlerWrapperProvider);
  }

  public static BaseFlockBackHandlerFactory_Factory create(
      Provider<MethodHandlerWrapper> methodHandlerWrapperProvider) {
    return new BaseFlockBackHandlerFactory_Factory(methodHandlerWrapperProvider);
  }
}
