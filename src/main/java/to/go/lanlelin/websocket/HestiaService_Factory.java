/*
 * Dependency-injection factory for HestiaService. It stores a Provider of HestiaClient, and each
 * get call asks that Provider for a client and passes it to newInstance. newInstance calls the
 * HestiaService constructor, so every call yields a new service.
 */
package to.go.lanlelin.websocket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HestiaService_Factory implements Factory<HestiaService> {
  private final Provider<HestiaClient> hestiaClientProvider;

  public HestiaService_Factory(Provider<HestiaClient> hestiaClientProvider) {
    this.hestiaClientProvider = hestiaClientProvider;
  }

  @Override
  public HestiaService get() {
    return newInstance(hestiaClientProvider.get());
  }

  public static HestiaService_Factory create(Provider<HestiaClient> hestiaClientProvider) {
    return new HestiaService_Factory(hestiaClientProvider);
  }

  /** Proxies {@link HestiaService#HestiaService(HestiaClient)}. */
  public static HestiaService newInstance(HestiaClient hestiaClient) {
    return new HestiaService(hestiaClient);
  }
}
