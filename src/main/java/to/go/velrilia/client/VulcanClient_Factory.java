/*
 * Builds VulcanClient instances from a config provider and an OkHttpClient provider, handing the
 * client a lazy handle instead of a ready OkHttpClient.
 */
package to.go.velrilia.client;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import olympus.clients.commons.config.OlympusConfig;

public final class VulcanClient_Factory implements Factory<VulcanClient> {
  private final Provider<OlympusConfig> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public VulcanClient_Factory(
      Provider<OlympusConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public VulcanClient get() {
    // The config is resolved at once, but DoubleCheck.lazy defers the OkHttpClient until the
    // client first asks for it and then reuses that instance; each get builds a separate lazy
    // handle.
    return newInstance(configProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  public static VulcanClient_Factory create(
      Provider<OlympusConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new VulcanClient_Factory(configProvider, okHttpClientProvider);
  }

  public static VulcanClient newInstance(OlympusConfig config, Lazy<OkHttpClient> okHttpClient) {
    return new VulcanClient(config, okHttpClient);
  }
}
