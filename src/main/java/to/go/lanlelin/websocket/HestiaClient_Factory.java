/*
 * Dependency-injection factory for HestiaClient. It stores a Provider of HestiaConfig, and each
 * get call asks that Provider for a config and passes it to newInstance. newInstance calls the
 * HestiaClient constructor, so every call yields a new client.
 */
package to.go.lanlelin.websocket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HestiaClient_Factory implements Factory<HestiaClient> {
  private final Provider<HestiaConfig> hestiaConfigProvider;

  public HestiaClient_Factory(Provider<HestiaConfig> hestiaConfigProvider) {
    this.hestiaConfigProvider = hestiaConfigProvider;
  }

  @Override
  public HestiaClient get() {
    return newInstance(hestiaConfigProvider.get());
  }

  public static HestiaClient_Factory create(Provider<HestiaConfig> hestiaConfigProvider) {
    return new HestiaClient_Factory(hestiaConfigProvider);
  }

  /** Proxies {@link HestiaClient#HestiaClient(HestiaConfig)}. */
  public static HestiaClient newInstance(HestiaConfig hestiaConfig) {
    return new HestiaClient(hestiaConfig);
  }
}
