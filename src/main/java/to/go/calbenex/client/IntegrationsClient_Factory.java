/*
 * Dagger factory that builds an IntegrationsClient from three providers. On each call, get() reads
 * the user guid and config right away, while the OkHttpClient provider is wrapped so the HTTP
 * client is created only when first needed.
 */
package to.go.calbenex.client;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import olympus.clients.commons.config.OlympusConfig;

public final class IntegrationsClient_Factory implements Factory<IntegrationsClient> {
    private final Provider<String> userGuidProvider;
    private final Provider<OlympusConfig> configProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public IntegrationsClient_Factory(Provider<String> userGuidProvider,
            Provider<OlympusConfig> configProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        this.userGuidProvider = userGuidProvider;
        this.configProvider = configProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public IntegrationsClient get() {
        // DoubleCheck.lazy fetches the OkHttpClient at most once per returned Lazy, on its first
        // get(). Each call to this method still creates a new IntegrationsClient.
        return newInstance(
                userGuidProvider.get(), configProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
    }

    public static IntegrationsClient_Factory create(Provider<String> userGuidProvider,
            Provider<OlympusConfig> configProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        return new IntegrationsClient_Factory(userGuidProvider, configProvider, okHttpClientProvider);
    }

    /**
     * Static path for building the client directly from values without going through the
     * providers.
     */
    public static IntegrationsClient newInstance(
            String userGuid, OlympusConfig config, Lazy<OkHttpClient> okHttpClient) {
        return new IntegrationsClient(userGuid, config, okHttpClient);
    }
}
