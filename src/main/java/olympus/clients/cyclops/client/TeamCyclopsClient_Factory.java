/*
 * Dagger factory for TeamCyclopsClient that reads the user GUID and the config from their
 * providers on each get(). Each client it builds therefore reflects the values those providers
 * give at that moment.
 */
package olympus.clients.cyclops.client;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import olympus.clients.cyclops.config.CyclopsConfig;

public final class TeamCyclopsClient_Factory implements Factory<TeamCyclopsClient> {
  private final Provider<String> userGuidProvider;

  private final Provider<CyclopsConfig> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public TeamCyclopsClient_Factory(
      Provider<String> userGuidProvider,
      Provider<CyclopsConfig> configProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.userGuidProvider = userGuidProvider;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public TeamCyclopsClient get() {
    // Arguments are passed in constructor order. The OkHttpClient is wrapped in DoubleCheck.lazy,
    // so it is fetched once, when the client first uses it, and not here.
    return newInstance(
        userGuidProvider.get(), configProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  /**
   * Only stores the three providers for later get() calls.
   */
  public static TeamCyclopsClient_Factory create(
      Provider<String> userGuidProvider,
      Provider<CyclopsConfig> configProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new TeamCyclopsClient_Factory(userGuidProvider, configProvider, okHttpClientProvider);
  }

  public static TeamCyclopsClient newInstance(
      String userGuid, CyclopsConfig config, Lazy<OkHttpClient> okHttpClient) {
    return new TeamCyclopsClient(userGuid, config, okHttpClient);
  }
}
