/*
 * Builds ZeusClient instances for dependency injection. get() reads a fresh config from its
 * provider on each call. It wraps the OkHttpClient provider with DoubleCheck.lazy, so the client
 * is fetched on first use and then kept by that ZeusClient. create() and newInstance() are static
 * paths to the factory and to a client built from values already in hand.
 */
package olympus.clients.zeus.client;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import olympus.clients.commons.config.OlympusConfig;

public final class ZeusClient_Factory implements Factory<ZeusClient> {
  private final Provider<OlympusConfig> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ZeusClient_Factory(
      Provider<OlympusConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ZeusClient get() {
    return newInstance(configProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  public static ZeusClient_Factory create(
      Provider<OlympusConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ZeusClient_Factory(configProvider, okHttpClientProvider);
  }

  public static ZeusClient newInstance(OlympusConfig config, Lazy<OkHttpClient> okHttpClient) {
    return new ZeusClient(config, okHttpClient);
  }
}
