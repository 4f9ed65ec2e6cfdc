package to.go.talrolor.components.account.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.talrolor.connectionConfig.AccountEmailProvider;
import to.go.melroro.config.ConnectionConfigService;

/**
 * Factory for ConnectionConfigService.IAccountEmailProvider: get() resolves an
 * AccountEmailProvider and passes it through DoorModule.bindEmailProvider, which returns the same
 * object typed as the interface. A null result throws NullPointerException in
 * checkNotNullFromProvides.
 */
public final class DoorModule_BindEmailProviderFactory implements Factory<ConnectionConfigService.IAccountEmailProvider> {
  private final DoorModule module;

  private final Provider<AccountEmailProvider> accountEmailProvider;

  public DoorModule_BindEmailProviderFactory(
      DoorModule module, Provider<AccountEmailProvider> accountEmailProvider) {
    this.module = module;
    this.accountEmailProvider = accountEmailProvider;
  }

  @Override
  public ConnectionConfigService.IAccountEmailProvider get() {
    // The Provider is only asked inside get(), never in the constructor, so the dependency is
    // built lazily.
    return bindEmailProvider(module, accountEmailProvider.get());
  }

  public static DoorModule_BindEmailProviderFactory create(
      DoorModule module, Provider<AccountEmailProvider> accountEmailProvider) {
    return new DoorModule_BindEmailProviderFactory(module, accountEmailProvider);
  }

  public static ConnectionConfigService.IAccountEmailProvider bindEmailProvider(
      DoorModule instance, AccountEmailProvider accountEmailProvider) {
    return Preconditions.checkNotNullFromProvides(
        instance.bindEmailProvider(accountEmailProvider));
  }
}
