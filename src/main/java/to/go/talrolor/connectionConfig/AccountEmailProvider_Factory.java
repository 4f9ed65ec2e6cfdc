/*
 * Dagger factory for AccountEmailProvider. get() wraps the accounts-manager provider in a Lazy, so
 * the manager is not requested until the provider first asks for e-mails.
 */
package to.go.talrolor.connectionConfig;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.accounts.AccountsManager;

/**
 * Builds a new AccountEmailProvider on every get(); it takes the accounts manager lazily.
 */
public final class AccountEmailProvider_Factory implements Factory<AccountEmailProvider> {
  /**
   * Not read at construction time; only the Lazy made in get() queries it.
   */
  private final Provider<AccountsManager> accountsManagerProvider;

  public AccountEmailProvider_Factory(Provider<AccountsManager> accountsManagerProvider) {
    this.accountsManagerProvider = accountsManagerProvider;
  }

  @Override
  public AccountEmailProvider get() {
    // Each call gets its own DoubleCheck Lazy, which fetches the manager once and then caches it.
    // Two providers do not share that cache.
    return newInstance(DoubleCheck.lazy(accountsManagerProvider));
  }

  public static AccountEmailProvider_Factory create(Provider<AccountsManager> accountsManagerProvider) {
    return new AccountEmailProvider_Factory(accountsManagerProvider);
  }

  /**
   * Lets callers that already hold a Lazy build the provider without this factory.
   */
  public static AccountEmailProvider newInstance(Lazy<AccountsManager> accountsManager) {
    return new AccountEmailProvider(accountsManager);
  }
}
