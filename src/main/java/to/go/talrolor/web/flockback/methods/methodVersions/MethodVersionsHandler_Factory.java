/*
 * Dagger Factory for MethodVersionsHandler, which needs no dependencies: get() and newInstance()
 * each return a new handler, and create() returns a single, lazily built factory.
 */
package to.go.talrolor.web.flockback.methods.methodVersions;

import dagger.internal.Factory;

public final class MethodVersionsHandler_Factory implements Factory<MethodVersionsHandler> {
  @Override
  public MethodVersionsHandler get() {
    return newInstance();
  }

  public static MethodVersionsHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MethodVersionsHandler newInstance() {
    return new MethodVersionsHandler();
  }

  private static final class InstanceHolder {
    private static final MethodVersionsHandler_Factory INSTANCE = new MethodVersionsHandler_Factory();
  }
}
