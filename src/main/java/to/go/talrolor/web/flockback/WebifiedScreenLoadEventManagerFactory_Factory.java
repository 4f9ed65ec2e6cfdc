/*
 * A Dagger Factory for the dependency-free WebifiedScreenLoadEventManagerFactory. Its create
 * always returns the single shared INSTANCE, while get still constructs a new
 * WebifiedScreenLoadEventManagerFactory on every call.
 */
package to.go.talrolor.web.flockback;

import dagger.internal.Factory;

public final class WebifiedScreenLoadEventManagerFactory_Factory implements Factory<WebifiedScreenLoadEventManagerFactory> {
  private static final WebifiedScreenLoadEventManagerFactory_Factory INSTANCE = new WebifiedScreenLoadEventManagerFactory_Factory();

  @Override
  public WebifiedScreenLoadEventManagerFactory get() {
    return new WebifiedScreenLoadEventManagerFactory();
  }

  public static WebifiedScreenLoadEventManagerFactory_Factory create() {
    return INSTANCE;
  }
}
