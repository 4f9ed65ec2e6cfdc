/*
 * Supplies ConnectionConfigServiceFactory objects through Dagger's Factory interface. It keeps six
 * providers, one of them a plain OkHttpClient provider. get wraps that provider with
 * ProviderOfLazy to match the Provider<Lazy<OkHttpClient>> the factory constructor expects, and
 * passes the rest through unchanged. No dependency value is fetched here; only providers move from
 * this object into the new factory. The static create method is an alternative to calling the
 * constructor.
 */
package to.go.melroro.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.ProviderOfLazy;

import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import olympus.clients.commons.config.OlympusConfig;
import olympus.rtls.client.RTLSClient;

public final class ConnectionConfigServiceFactory_Factory
        implements Factory<ConnectionConfigServiceFactory> {

    private final Provider<Context> contextProvider;
    private final Provider<OlympusConfig> olympusConfigProvider;
    /**
     * Kept as a plain provider of the client; it is turned into a provider of Lazy values only in
     * get, because that is the type ConnectionConfigServiceFactory takes.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<List<ConnectionConfig>> defaultConfigParamsListProvider;
    private final Provider<ConnectionConfigService.IAccountEmailProvider> emailProviderProvider;
    private final Provider<RTLSClient> rtlsClientProvider;

    /**
     * Stores the providers as given; no values are requested and nothing is checked for null here.
     */
    public ConnectionConfigServiceFactory_Factory(
            Provider<Context> contextProvider,
            Provider<OlympusConfig> olympusConfigProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<List<ConnectionConfig>> defaultConfigParamsListProvider,
            Provider<ConnectionConfigService.IAccountEmailProvider> emailProviderProvider,
            Provider<RTLSClient> rtlsClientProvider) {
        this.contextProvider = contextProvider;
        this.olympusConfigProvider = olympusConfigProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.defaultConfigParamsListProvider = defaultConfigParamsListProvider;
        this.emailProviderProvider = emailProviderProvider;
        this.rtlsClientProvider = rtlsClientProvider;
    }

    /**
     * Returns a new ConnectionConfigServiceFactory on every call, so two calls give two distinct
     * factories that share the same underlying providers. ProviderOfLazy.create is called on each
     * get, giving each new factory its own wrapper around the same client provider.
     */
    @Override
    public ConnectionConfigServiceFactory get() {
        return new ConnectionConfigServiceFactory(
                contextProvider,
                olympusConfigProvider,
                ProviderOfLazy.create(okHttpClientProvider),
                defaultConfigParamsListProvider,
                emailProviderProvider,
                rtlsClientProvider);
    }

    /**
     * Does the same as the constructor with the same arguments in the same order; it adds no
     * caching, so every call yields a new object.
     */
    public static ConnectionConfigServiceFactory_Factory create(
            Provider<Context> contextProvider,
            Provider<OlympusConfig> olympusConfigProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<List<ConnectionConfig>> defaultConfigParamsListProvider,
            Provider<ConnectionConfigService.IAccountEmailProvider> emailProviderProvider,
            Provider<RTLSClient> rtlsClientProvider) {
        return new ConnectionConfigServiceFactory_Factory(
                contextProvider,
                olympusConfigProvider,
                okHttpClientProvider,
                defaultConfigParamsListProvider,
                emailProviderProvider,
                rtlsClientProvider);
    }
}
