/*
 * Builds ConnectionConfigService instances on demand: five dependencies are held as providers, and
 * each create call pulls one value from every provider and combines them with a caller-chosen RTLS
 * flag. The OkHttpClient arrives wrapped in a Dagger Lazy, so building the service does not itself
 * force the client to be built. Nothing is resolved when the factory is constructed; all lookups
 * happen inside create.
 */
package to.go.melroro.config;

import android.content.Context;

import dagger.Lazy;

import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import olympus.clients.commons.config.OlympusConfig;
import olympus.rtls.client.RTLSClient;

public final class ConnectionConfigServiceFactory {

    private final Provider<Context> contextProvider;
    private final Provider<OlympusConfig> olympusConfigProvider;
    /**
     * Each get on this provider yields a Lazy, not a client; the client is built only when that
     * Lazy's own get is first called.
     */
    private final Provider<Lazy<OkHttpClient>> okHttpClientProvider;
    private final Provider<List<ConnectionConfig>> defaultConfigParamsListProvider;
    private final Provider<ConnectionConfigService.IAccountEmailProvider> emailProviderProvider;
    private final Provider<RTLSClient> rtlsClientProvider;

    /**
     * Only stores the providers; no provider is called here, so constructing the factory is cheap
     * and cannot fail on a missing dependency.
     */
    public ConnectionConfigServiceFactory(
            Provider<Context> contextProvider,
            Provider<OlympusConfig> olympusConfigProvider,
            Provider<Lazy<OkHttpClient>> okHttpClientProvider,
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
     * Calls get on all six providers on every call. For example, create(true) then create(false)
     * gives two separate services with opposite flags, whose other arguments are as fresh or as
     * shared as the provider bindings make them.
     */
    public ConnectionConfigService create(boolean rtlsEnabled) {
        return new ConnectionConfigService(
                contextProvider.get(),
                olympusConfigProvider.get(),
                okHttpClientProvider.get(),
                defaultConfigParamsListProvider.get(),
                emailProviderProvider.get(),
                rtlsClientProvider.get(),
                rtlsEnabled);
    }
}
