/*
 * Dagger Factory for AccountsManager: get pulls a Context and an AccountComponentFactory from
 * their Providers and hands both to newInstance, which calls the AccountsManager constructor. Each
 * get builds a new AccountsManager, while create only wraps the two Providers into this factory.
 */
package to.go.talrolor.accounts;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountsManager_Factory implements Factory<AccountsManager>
{
  private final Provider<Context> contextProvider;

  private final Provider<AccountComponentFactory> accountComponentFactoryProvider;

  public AccountsManager_Factory(
      Provider<Context> contextProvider,
      Provider<AccountComponentFactory> accountComponentFactoryProvider) {
    this.contextProvider = contextProvider;
    this.accountComponentFactoryProvider = accountComponentFactoryProvider;
  }

  @Override
  public AccountsManager get() {
    // Both Providers are queried on each call, in argument order: the context first, then the
    // component factory.
    return newInstance(contextProvider.get(), accountComponentFactoryProvider.get());
  }

  public static AccountsManager_Factory create(
      Provider<Context> contextProvider,
      Provider<AccountComponentFactory> accountComponentFactoryProvider) {
    return new AccountsManager_Factory(contextProvider, accountComponentFactoryProvider);
  }

  public static AccountsManager newInstance(Context context,
      AccountComponentFactory accountComponentFactory) {
    return new AccountsManager(context, accountComponentFactory);
  }
}
