/*
 * Builds ConnectionConfigService instances from dependency providers and lets the caller supply
 * the rtlsEnabled flag at creation time. The constructor and create only store the six providers.
 * Each get call pulls values from them and forwards everything, plus the flag, to newInstance,
 * which calls the service constructor.
 */
package to.go.melroro.config;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import olympus.clients.commons.config.OlympusConfig;
import olympus.rtls.client.RTLSClient;

public final class ConnectionConfigService_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<OlympusConfig> olympusConfigProvider;

  /**
   * Kept as a Provider and wrapped in a Lazy on each get, so obtaining the HTTP client waits until
   * that Lazy is first asked for it.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<List<ConnectionConfig>> defaultConfigParamsListProvider;

  private final Provider<ConnectionConfigService.IAccountEmailProvider> emailProvider;

  private final Provider<RTLSClient> rtlsClientProvider;

  public ConnectionConfigService_Factory(Provider<Context> contextProvider,
      Provider<OlympusConfig> olympusConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<List<ConnectionConfig>> defaultConfigParamsListProvider,
      Provider<ConnectionConfigService.IAccountEmailProvider> emailProvider,
      Provider<RTLSClient> rtlsClientProvider) {
    this.contextProvider = contextProvider;
    this.olympusConfigProvider = olympusConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.defaultConfigParamsListProvider = defaultConfigParamsListProvider;
    this.emailProvider = emailProvider;
    this.rtlsClientProvider = rtlsClientProvider;
  }

  /**
   * Every call builds a new service. The other providers are read at call time, and
   * DoubleCheck.lazy keeps the client it resolves for that service alone.
   */
  public ConnectionConfigService get(boolean rtlsEnabled) {
    return newInstance(contextProvider.get(), olympusConfigProvider.get(), DoubleCheck.lazy(okHttpClientProvider), defaultConfigParamsListProvider.get(), emailProvider.get(), rtlsClientProvider.get(), rtlsEnabled);
  }

  /**
   * Static entry point that only stores the providers; nothing is obtained from them until get
   * runs.
   */
  public static ConnectionConfigService_Factory create(
      Provider<Context> contextProvider,
      Provider<OlympusConfig> olympusConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<List<ConnectionConfig>> defaultConfigParamsListProvider,
      Provider<ConnectionConfigService.IAccountEmailProvider> emailProvider,
      Provider<RTLSClient> rtlsClientProvider) {
    return new ConnectionConfigService_Factory(contextProvider, olympusConfigProvider, okHttpClientProvider, defaultConfigParamsListProvider, emailProvider, rtlsClientProvider);
  }

  /**
   * Any constructor failure, such as defaults without a TLS entry, surfaces here as a
   * RuntimeException.
   */
  public static ConnectionConfigService newInstance(Context context,
      OlympusConfig olympusConfig, Lazy<OkHttpClient> okHttpClient,
      List<ConnectionConfig> defaultConfigs, ConnectionConfigService.IAccountEmailProvider emailProvider,
      RTLSClient rtlsClient, boolean rtlsEnabled) {
    return new ConnectionConfigService(context, olympusConfig, okHttpClient, defaultConfigs, emailProvider, rtlsClient, rtlsEnabled);
  }
}
