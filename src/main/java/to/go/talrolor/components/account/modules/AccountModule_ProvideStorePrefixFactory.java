package to.go.talrolor.components.account.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the store prefix String. It holds only the module and yields the same value as the
 * account id factory, since both module methods return the prefix passed to AccountModule's
 * constructor. A null value fails in checkNotNullFromProvides.
 */
public final class AccountModule_ProvideStorePrefixFactory implements Factory<String> {
  private final AccountModule module;

  public AccountModule_ProvideStorePrefixFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideStorePrefix(module);
  }

  public static AccountModule_ProvideStorePrefixFactory create(AccountModule module) {
    return new AccountModule_ProvideStorePrefixFactory(module);
  }

  public static String provideStorePrefix(AccountModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStorePrefix());
  }
}
