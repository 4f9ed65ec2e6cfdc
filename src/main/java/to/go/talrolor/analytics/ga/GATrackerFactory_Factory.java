/*
 * Dagger factory that returns a new GATrackerFactory on each get() and passes the three providers
 * through unresolved. Nothing is fetched from the context, config or account providers at this
 * point.
 */
package to.go.talrolor.analytics.ga;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.AccountService;

public final class GATrackerFactory_Factory implements Factory<GATrackerFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<GAConfig> configProvider;

  private final Provider<AccountService> accountServiceProvider;

  public GATrackerFactory_Factory(
      Provider<Context> contextProvider,
      Provider<GAConfig> configProvider,
      Provider<AccountService> accountServiceProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public GATrackerFactory get() {
    // Because providers rather than values are forwarded, each tracker built later by
    // GATrackerFactory.create gets whatever the providers yield at that time.
    return new GATrackerFactory(contextProvider, configProvider, accountServiceProvider);
  }

  public static GATrackerFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<GAConfig> configProvider,
      Provider<AccountService> accountServiceProvider) {
    return new GATrackerFactory_Factory(contextProvider, configProvider, accountServiceProvider);
  }
}
