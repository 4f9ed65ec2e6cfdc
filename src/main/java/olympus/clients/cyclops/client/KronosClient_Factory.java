/*
 * Dagger factory producing a new KronosClient on every get(), from a provided OlympusConfig and a
 * Lazy that wraps the OkHttpClient provider.
 */
package olympus.clients.cyclops.client;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import olympus.clients.commons.config.OlympusConfig;

public final class KronosClient_Factory implements Factory<KronosClient> {
  private final Provider<OlympusConfig> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public KronosClient_Factory(
      Provider<OlympusConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public KronosClient get() {
    // The config is resolved immediately. The OkHttpClient is resolved only when the Lazy is first
    // used, and that client then reuses it.
    return newInstance(configProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static KronosClient_Factory create(
      Provider<OlympusConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new KronosClient_Factory(configProvider, okHttpClientProvider);
  }

  public static KronosClient newInstance(OlympusConfig config, Lazy<OkHttpClient> okHttpClient) {
    return new KronosClient(config, okHttpClient);
  }
}
