/*
 * Creates UserLocaleService objects from a ZeusClient taken from its provider and a locale string
 * passed on each call; each get resolves the provider again and builds a new service.
 */
package to.go.melberio;

import javax.inject.Provider;

import olympus.clients.zeus.client.ZeusClient;

public final class UserLocaleService_Factory {
  private final Provider<ZeusClient> zeusClientProvider;

  public UserLocaleService_Factory(Provider<ZeusClient> zeusClientProvider) {
    this.zeusClientProvider = zeusClientProvider;
  }

  public UserLocaleService get(String localeFromDevice) {
    return newInstance(zeusClientProvider.get(), localeFromDevice);
  }

  public static UserLocaleService_Factory create(Provider<ZeusClient> zeusClientProvider) {
    return new UserLocaleService_Factory(zeusClientProvider);
  }

  public static UserLocaleService newInstance(ZeusClient zeusClient, String localeFromDevice) {
    return new UserLocaleService(zeusClient, localeFromDevice);
  }
}
