/*
 * Builds MedusaClient instances for dependency injection from a config provider and an
 * OkHttpClient provider. Each get call reads the config provider again and wraps the OkHttpClient
 * provider in a Lazy, so the HTTP client is not obtained until the new MedusaClient first asks for
 * it; create and newInstance offer the same construction from static code.
 */
package olympus.clients.proteus.medusa.client;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import olympus.clients.commons.config.OlympusConfig;

public final class MedusaClient_Factory implements Factory<MedusaClient> {
  private final Provider<OlympusConfig> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public MedusaClient_Factory(
      Provider<OlympusConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MedusaClient get() {
    // DoubleCheck.lazy caches the first value it gets from the provider, so one MedusaClient sees
    // a single OkHttpClient, while each get call makes a fresh Lazy and a fresh client.
    return newInstance(
        configProvider.get(), DoubleCheck.lazy((Provider) okHttpClientProvider));
  }

  public static MedusaClient_Factory create(
      Provider<OlympusConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new MedusaClient_Factory(configProvider, okHttpClientProvider);
  }

  public static MedusaClient newInstance(
      OlympusConfig config, Lazy<OkHttpClient> okHttpClient) {
    return new MedusaClient(config, okHttpClient);
  }
}
