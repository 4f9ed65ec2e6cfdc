/*
 * Produces MethodHandlerWrapper objects for Dagger from two handlers, method versions and alpha
 * test: the providers are stored at construction or through create, read on each get call in that
 * order, and the results passed through newInstance to the wrapper's constructor.
 */
package to.go.talrolor.web.flockback.methods;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.web.flockback.methods.alphaTest.AlphaTestMethodHandler;
import to.go.talrolor.web.flockback.methods.methodVersions.MethodVersionsHandler;

public final class MethodHandlerWrapper_Factory implements Factory<MethodHandlerWrapper> {
  private final Provider<MethodVersionsHandler> methodVersionsHandlerProvider;

  private final Provider<AlphaTestMethodHandler> alphaTestMethodHandlerProvider;

  public MethodHandlerWrapper_Factory(
      Provider<MethodVersionsHandler> methodVersionsHandlerProvider,
      Provider<AlphaTestMethodHandler> alphaTestMethodHandlerProvider) {
    this.methodVersionsHandlerProvider = methodVersionsHandlerProvider;
    this.alphaTestMethodHandlerProvider = alphaTestMethodHandlerProvider;
  }

  @Override
  public MethodHandlerWrapper get() {
    // The method-versions provider is asked before the alpha-test provider, since Java evaluates
    // arguments left to right; every call yields a new wrapper.
    return newInstance(methodVersionsHandlerProvider.get(), alphaTestMethodHandlerProvider.get());
  }

  public static MethodHandlerWrapper_Factory create(
      Provider<MethodVersionsHandler> methodVersionsHandlerProvider,
      Provider<AlphaTestMethodHandler> alphaTestMethodHandlerProvider) {
    return new MethodHandlerWrapper_Factory(methodVersionsHandlerProvider, alphaTestMethodHandlerProvider);
  }

  /**
   * Lets a caller build the wrapper from handlers already in hand, without any provider.
   */
  public static MethodHandlerWrapper newInstance(MethodVersionsHandler methodVersionsHandler,
      AlphaTestMethodHandler alphaTestMethodHandler) {
    return new MethodHandlerWrapper(methodVersionsHandler, alphaTestMethodHandler);
  }
}
