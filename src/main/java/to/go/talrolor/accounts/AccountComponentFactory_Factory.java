/*
 * Dagger Factory that makes AccountComponentFactory instances: get reads a builder from the stored
 * Provider and passes it to newInstance, which calls the constructor, while create only wraps a
 * Provider into this factory.
 */
package to.go.talrolor.accounts;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.components.account.AccountComponent;

public final class AccountComponentFactory_Factory implements Factory<AccountComponentFactory>
{
  private final Provider<AccountComponent.Builder> accountComponentBuilderProvider;

  public AccountComponentFactory_Factory(
      Provider<AccountComponent.Builder> accountComponentBuilderProvider) {
    this.accountComponentBuilderProvider = accountComponentBuilderProvider;
  }

  @Override
  public AccountComponentFactory get() {
    // The provider is asked for a builder on every call, so each new AccountComponentFactory gets
    // whatever builder the provider returns at that moment.
    return newInstance(accountComponentBuilderProvider.get());
  }

  public static AccountComponentFactory_Factory create(
      Provider<AccountComponent.Builder> accountComponentBuilderProvider) {
    return new AccountComponentFactory_Factory(accountComponentBuilderProvider);
  }

  public static AccountComponentFactory newInstance(
      AccountComponent.Builder accountComponentBuilder) {
    return new AccountComponentFactory(accountComponentBuilder);
  }
}
