/*
 * Supplies SvgService, which takes no dependencies. create() returns one shared factory held by a
 * lazy holder class, while every get() constructs a new SvgService.
 */
package to.go.talrolor.retriever;

import dagger.internal.Factory;

public final class SvgService_Factory implements Factory<SvgService> {
  @Override
  public SvgService get() {
    return newInstance();
  }

  public static SvgService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SvgService newInstance() {
    return new SvgService();
  }

  private static final class InstanceHolder {
    private static final SvgService_Factory INSTANCE = new SvgService_Factory();
  }
}
