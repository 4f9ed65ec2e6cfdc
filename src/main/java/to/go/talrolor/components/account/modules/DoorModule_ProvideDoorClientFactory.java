package to.go.talrolor.components.account.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.talk.droid.door.DoorClient;
import to.talk.droid.door.config.DoorConfig;

/**
 * Factory for DoorClient: each get() resolves a DoorConfig and calls DoorModule.provideDoorClient.
 * That method always builds a new DoorClient around the config, the module's DNS cache adapter and
 * its logger.
 */
public final class DoorModule_ProvideDoorClientFactory implements Factory<DoorClient> {
  private final DoorModule module;

  private final Provider<DoorConfig> doorConfigProvider;

  public DoorModule_ProvideDoorClientFactory(
      DoorModule module, Provider<DoorConfig> doorConfigProvider) {
    this.module = module;
    this.doorConfigProvider = doorConfigProvider;
  }

  @Override
  public DoorClient get() {
    // Because provideDoorClient uses new, two get() calls yield two distinct clients unless
    // whatever holds this factory caches the result.
    return provideDoorClient(module, doorConfigProvider.get());
  }

  public static DoorModule_ProvideDoorClientFactory create(
      DoorModule module, Provider<DoorConfig> doorConfigProvider) {
    return new DoorModule_ProvideDoorClientFactory(module, doorConfigProvider);
  }

  public static DoorClient provideDoorClient(DoorModule instance, DoorConfig doorConfig) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideDoorClient(doorConfig));
  }
}
