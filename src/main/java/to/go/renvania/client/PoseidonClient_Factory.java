/*
 * Supplies PoseidonClient objects through Dagger's Factory interface, handing each one the current
 * configuration and an HTTP client that is resolved lazily.
 */
package to.go.renvania.client;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import olympus.clients.commons.config.OlympusConfig;

public final class PoseidonClient_Factory implements Factory<PoseidonClient> {
  private final Provider<OlympusConfig> olympusConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public PoseidonClient_Factory(
      Provider<OlympusConfig> olympusConfigProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.olympusConfigProvider = olympusConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * DoubleCheck.lazy wraps the OkHttpClient provider, so the client is fetched only when the Lazy
   * is first read and is then cached. A new wrapper is made on each get, so the cache belongs to
   * one PoseidonClient and is not shared.
   */
  @Override
  public PoseidonClient get() {
    return new PoseidonClient(
        olympusConfigProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  public static PoseidonClient_Factory create(
      Provider<OlympusConfig> olympusConfigProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new PoseidonClient_Factory(olympusConfigProvider, okHttpClientProvider);
  }
}
