/*
 * Dagger factory that returns a new UserLocaleServiceFactory on each get().
 */
package to.go.melberio;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.zeus.client.ZeusClient;

public final class UserLocaleServiceFactory_Factory implements Factory<UserLocaleServiceFactory> {
  private final Provider<ZeusClient> zeusClientProvider;

  public UserLocaleServiceFactory_Factory(Provider<ZeusClient> zeusClientProvider) {
    this.zeusClientProvider = zeusClientProvider;
  }

  @Override
  public UserLocaleServiceFactory get() {
    // The provider itself is passed along, not a resolved client, so no ZeusClient is fetched
    // until UserLocaleServiceFactory.create runs.
    return new UserLocaleServiceFactory(zeusClientProvider);
  }

  public static UserLocaleServiceFactory_Factory create(Provider<ZeusClient> zeusClientProvider) {
    return new UserLocaleServiceFactory_Factory(zeusClientProvider);
  }
}
