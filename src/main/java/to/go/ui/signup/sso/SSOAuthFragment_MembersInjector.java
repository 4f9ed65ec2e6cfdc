/*
 * Sets the AccountService field of an SSOAuthFragment, calling the provider's get() once per
 * injectMembers call.
 */
package to.go.ui.signup.sso;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.melberio.AccountService;

/**
 * Fills the account service.
 */
public final class SSOAuthFragment_MembersInjector implements MembersInjector<SSOAuthFragment> {
  private final Provider<AccountService> accountServiceProvider;

  public SSOAuthFragment_MembersInjector(Provider<AccountService> accountServiceProvider) {
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<SSOAuthFragment> create(Provider<AccountService> accountServiceProvider) {
    return new SSOAuthFragment_MembersInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(SSOAuthFragment instance) {
    injectAccountService(instance, accountServiceProvider.get());
  }

  /**
   * Assigns the field directly, null included, with no provider involved.
   */
  public static void injectAccountService(SSOAuthFragment instance, AccountService accountService) {
    instance.accountService = accountService;
  }
}
