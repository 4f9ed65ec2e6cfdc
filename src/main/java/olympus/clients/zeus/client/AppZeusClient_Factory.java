/*
 * Builds AppZeusClient instances for dependency injection from two providers. The config provider
 * is asked on every get() call. The OkHttpClient provider is wrapped by DoubleCheck.lazy, so the
 * HTTP client is fetched only when the new AppZeusClient first asks for it, and is then reused by
 * that instance. create() and newInstance() build the factory and the client directly.
 */
package olympus.clients.zeus.client;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import olympus.clients.commons.config.OlympusConfig;

public final class AppZeusClient_Factory implements Factory<AppZeusClient> {
  private final Provider<OlympusConfig> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppZeusClient_Factory(
      Provider<OlympusConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AppZeusClient get() {
    return newInstance(configProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  public static AppZeusClient_Factory create(
      Provider<OlympusConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new AppZeusClient_Factory(configProvider, okHttpClientProvider);
  }

  public static AppZeusClient newInstance(OlympusConfig config, Lazy<OkHttpClient> okHttpClient) {
    return new AppZeusClient(config, okHttpClient);
  }
}
