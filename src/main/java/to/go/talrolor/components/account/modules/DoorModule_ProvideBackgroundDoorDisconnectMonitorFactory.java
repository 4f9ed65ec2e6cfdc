package to.go.talrolor.components.account.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.dorsarex.BackgroundDoorDisconnectionMonitor;
import to.go.dorsarex.DoorService;

/**
 * Factory for BackgroundDoorDisconnectionMonitor: get() resolves the monitor's Factory and a
 * DoorService, and DoorModule uses them with the door background timeout to build the monitor. The
 * static helper takes arguments already resolved, so a caller holding instances can skip the
 * Providers.
 */
public final class DoorModule_ProvideBackgroundDoorDisconnectMonitorFactory
    implements Factory<BackgroundDoorDisconnectionMonitor> {
  private final DoorModule module;

  private final Provider<BackgroundDoorDisconnectionMonitor.Factory>
      backgroundDoorDisconnectionMonitorFactoryProvider;

  private final Provider<DoorService> doorServiceProvider;

  public DoorModule_ProvideBackgroundDoorDisconnectMonitorFactory(
      DoorModule module,
      Provider<BackgroundDoorDisconnectionMonitor.Factory>
          backgroundDoorDisconnectionMonitorFactoryProvider,
      Provider<DoorService> doorServiceProvider) {
    this.module = module;
    this.backgroundDoorDisconnectionMonitorFactoryProvider =
        backgroundDoorDisconnectionMonitorFactoryProvider;
    this.doorServiceProvider = doorServiceProvider;
  }

  @Override
  public BackgroundDoorDisconnectionMonitor get() {
    // The monitor Factory is resolved before the DoorService, matching the argument order, and
    // both Providers are asked again on every get().
    return provideBackgroundDoorDisconnectMonitor(
        module,
        backgroundDoorDisconnectionMonitorFactoryProvider.get(),
        doorServiceProvider.get());
  }

  public static DoorModule_ProvideBackgroundDoorDisconnectMonitorFactory create(
      DoorModule module,
      Provider<BackgroundDoorDisconnectionMonitor.Factory>
          backgroundDoorDisconnectionMonitorFactoryProvider,
      Provider<DoorService> doorServiceProvider) {
    return new DoorModule_ProvideBackgroundDoorDisconnectMonitorFactory(
        module,
        backgroundDoorDisconnectionMonitorFactoryProvider,
        doorServiceProvider);
  }

  public static BackgroundDoorDisconnectionMonitor provideBackgroundDoorDisconnectMonitor(
      DoorModule instance,
      BackgroundDoorDisconnectionMonitor.Factory backgroundDoorDisconnectionMonitorFactory,
      DoorService doorService) {
    // A null monitor fails fast here with NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(
        instance.provideBackgroundDoorDisconnectMonitor(
            backgroundDoorDisconnectionMonitorFactory, doorService));
  }
}
