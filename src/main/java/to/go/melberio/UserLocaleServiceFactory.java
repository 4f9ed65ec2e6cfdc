/*
 * Builds a UserLocaleService from two parts: a ZeusClient taken from the provider on each create()
 * call, and a locale string the caller passes in at run time.
 */
package to.go.melberio;

import javax.inject.Provider;

import olympus.clients.zeus.client.ZeusClient;

public final class UserLocaleServiceFactory
{
    private final Provider<ZeusClient> zeusClientProvider;

    public UserLocaleServiceFactory(Provider<ZeusClient> zeusClientProvider) {
        this.zeusClientProvider = zeusClientProvider;
    }

    public UserLocaleService create(String localeFromDevice) {
        return new UserLocaleService(this.zeusClientProvider.get(), localeFromDevice);
    }
}
