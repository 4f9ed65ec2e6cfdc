/*
 * Supplies a DoorService for injection. It takes a DoorServiceFactory from its provider, passes it
 * to the module's provideDoorService, and rejects a null result. The instance path (get) and the
 * static proxy run the same module call and the same null check; the proxy takes an already
 * resolved factory and module instead of providers.
 */
package to.go.talrolor.components.account.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.dorsarex.DoorService;
import to.go.dorsarex.DoorServiceFactory;

public final class DoorModule_ProvideDoorServiceFactory implements Factory<DoorService> {
  private final DoorModule module;

  private final Provider<DoorServiceFactory> doorServiceFactoryProvider;

  public DoorModule_ProvideDoorServiceFactory(
      DoorModule module, Provider<DoorServiceFactory> doorServiceFactoryProvider) {
    this.module = module;
    this.doorServiceFactoryProvider = doorServiceFactoryProvider;
  }

  @Override
  public DoorService get() {
    // The provider is read on every call and nothing is cached here, so repeated calls may each
    // get a new service; a null result throws with the message below.
    return Preconditions.checkNotNull(
        module.provideDoorService(doorServiceFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorModule_ProvideDoorServiceFactory create(
      DoorModule module, Provider<DoorServiceFactory> doorServiceFactoryProvider) {
    return new DoorModule_ProvideDoorServiceFactory(module, doorServiceFactoryProvider);
  }

  public static DoorService proxyProvideDoorService(
      DoorModule instance, DoorServiceFactory doorServiceFactory) {
    return Preconditions.checkNotNull(
        instance.provideDoorService(doorServiceFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
