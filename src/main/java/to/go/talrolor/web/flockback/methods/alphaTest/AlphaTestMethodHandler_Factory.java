/*
 * Dagger Factory for AlphaTestMethodHandler, which takes no dependencies. Each get() call builds a
 * new handler, while create() hands back one shared factory instance.
 */
package to.go.talrolor.web.flockback.methods.alphaTest;

import dagger.internal.Factory;

public final class AlphaTestMethodHandler_Factory implements Factory<AlphaTestMethodHandler> {
  @Override
  public AlphaTestMethodHandler get() {
    return newInstance();
  }

  public static AlphaTestMethodHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlphaTestMethodHandler newInstance() {
    return new AlphaTestMethodHandler();
  }

  /**
   * The holder class delays building the shared factory until create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final AlphaTestMethodHandler_Factory INSTANCE =
        new AlphaTestMethodHandler_Factory();
  }
}
