/*
 * Builds a GATracker on demand. Each create() resolves the context, the GA configuration and the
 * account service from their providers at that moment, then passes them to the GATracker
 * constructor.
 */
package to.go.talrolor.analytics.ga;

import android.content.Context;

import javax.inject.Provider;

import to.go.melberio.AccountService;

public final class GATrackerFactory {
  private final Provider<Context> contextProvider;
  private final Provider<GAConfig> configProvider;
  private final Provider<AccountService> accountServiceProvider;

  public GATrackerFactory(Provider<Context> contextProvider, Provider<GAConfig> configProvider, Provider<AccountService> accountServiceProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  public GATracker create() {
    return new GATracker(this.contextProvider.get(), this.configProvider.get(), this.accountServiceProvider.get());
  }
}
