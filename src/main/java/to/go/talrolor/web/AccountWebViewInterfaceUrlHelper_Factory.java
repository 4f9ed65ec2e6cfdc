/*
 * Builds AccountWebViewInterfaceUrlHelper objects for Dagger. The factory keeps one provider for
 * each constructor argument, and every get() call pulls a value from all three providers and
 * passes them to newInstance.
 */
package to.go.talrolor.web;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.melberio.UserLocaleService;

public final class AccountWebViewInterfaceUrlHelper_Factory implements Factory<AccountWebViewInterfaceUrlHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<UserLocaleService> userLocaleServiceProvider;

  private final Provider<AccountService> accountServiceProvider;

  public AccountWebViewInterfaceUrlHelper_Factory(Provider<Context> contextProvider,
      Provider<UserLocaleService> userLocaleServiceProvider,
      Provider<AccountService> accountServiceProvider) {
    this.contextProvider = contextProvider;
    this.userLocaleServiceProvider = userLocaleServiceProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public AccountWebViewInterfaceUrlHelper get() {
    // The providers are read in constructor-argument order: context, then locale service, then
    // account service. Whether each value is shared or new depends on how its provider is bound.
    return newInstance(contextProvider.get(), userLocaleServiceProvider.get(), accountServiceProvider.get());
  }

  public static AccountWebViewInterfaceUrlHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<UserLocaleService> userLocaleServiceProvider,
      Provider<AccountService> accountServiceProvider) {
    return new AccountWebViewInterfaceUrlHelper_Factory(contextProvider, userLocaleServiceProvider, accountServiceProvider);
  }

  /**
   * Builds the helper straight from dependencies the caller already holds, without going through
   * providers.
   */
  public static AccountWebViewInterfaceUrlHelper newInstance(Context context,
      UserLocaleService userLocaleService, AccountService accountService) {
    return new AccountWebViewInterfaceUrlHelper(context, userLocaleService, accountService);
  }
}
