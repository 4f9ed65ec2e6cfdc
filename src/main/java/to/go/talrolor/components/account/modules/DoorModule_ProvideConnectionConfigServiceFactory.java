package to.go.talrolor.components.account.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.melroro.config.ConnectionConfigService;

/**
 * Factory for ConnectionConfigService: each get() resolves ConnectionConfigService.Factory and
 * passes it to DoorModule.provideConnectionConfigService, which creates the service with the
 * current RTLS flag from AppConfig.
 */
public final class DoorModule_ProvideConnectionConfigServiceFactory
    implements Factory<ConnectionConfigService> {
  private final DoorModule module;

  private final Provider<ConnectionConfigService.Factory> connectionConfigServiceFactoryProvider;

  public DoorModule_ProvideConnectionConfigServiceFactory(
      DoorModule module,
      Provider<ConnectionConfigService.Factory> connectionConfigServiceFactoryProvider) {
    this.module = module;
    this.connectionConfigServiceFactoryProvider = connectionConfigServiceFactoryProvider;
  }

  @Override
  public ConnectionConfigService get() {
    // The flag is read on each call, so services made by separate get() calls can differ if the
    // flag changes between them.
    return provideConnectionConfigService(module, connectionConfigServiceFactoryProvider.get());
  }

  public static DoorModule_ProvideConnectionConfigServiceFactory create(
      DoorModule module,
      Provider<ConnectionConfigService.Factory> connectionConfigServiceFactoryProvider) {
    return new DoorModule_ProvideConnectionConfigServiceFactory(
        module, connectionConfigServiceFactoryProvider);
  }

  public static ConnectionConfigService provideConnectionConfigService(
      DoorModule instance, ConnectionConfigService.Factory connectionConfigServiceFactory) {
    // checkNotNullFromProvides turns a null service into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideConnectionConfigService(connectionConfigServiceFactory));
  }
}
