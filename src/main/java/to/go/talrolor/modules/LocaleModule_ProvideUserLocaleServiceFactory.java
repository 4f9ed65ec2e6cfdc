/*
 * Dagger factory that obtains a UserLocaleService by resolving the UserLocaleService.Factory
 * provider and passing the result to the provides method of the LocaleModule instance it holds, so
 * that module's locale string is used. Each get call resolves the provider and invokes the module
 * method again.
 */
package to.go.talrolor.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.melberio.UserLocaleService;

public final class LocaleModule_ProvideUserLocaleServiceFactory implements Factory<UserLocaleService> {
  private final LocaleModule module;

  private final Provider<UserLocaleService.Factory> userLocaleServiceFactoryProvider;

  public LocaleModule_ProvideUserLocaleServiceFactory(LocaleModule module,
      Provider<UserLocaleService.Factory> userLocaleServiceFactoryProvider) {
    this.module = module;
    this.userLocaleServiceFactoryProvider = userLocaleServiceFactoryProvider;
  }

  @Override
  public UserLocaleService get() {
    return provideUserLocaleService(module, userLocaleServiceFactoryProvider.get());
  }

  public static LocaleModule_ProvideUserLocaleServiceFactory create(LocaleModule module,
      Provider<UserLocaleService.Factory> userLocaleServiceFactoryProvider) {
    return new LocaleModule_ProvideUserLocaleServiceFactory(module, userLocaleServiceFactoryProvider);
  }

  public static UserLocaleService provideUserLocaleService(LocaleModule instance,
      UserLocaleService.Factory userLocaleServiceFactory) {
    // Dagger's check throws if the module method returns null, so a null service never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideUserLocaleService(userLocaleServiceFactory));
  }
}
