package to.go.talrolor.components.account.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the account id String. It holds only the module, so every get() returns the module's
 * stored prefix, and a null prefix fails in checkNotNullFromProvides with NullPointerException.
 */
public final class AccountModule_ProvideAccountIdFactory implements Factory<String> {
  private final AccountModule module;

  public AccountModule_ProvideAccountIdFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAccountId(module);
  }

  public static AccountModule_ProvideAccountIdFactory create(AccountModule module) {
    return new AccountModule_ProvideAccountIdFactory(module);
  }

  public static String provideAccountId(AccountModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountId());
  }
}
