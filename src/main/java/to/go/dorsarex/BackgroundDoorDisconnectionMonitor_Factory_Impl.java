/*
 * Implements BackgroundDoorDisconnectionMonitor.Factory by forwarding create to a
 * BackgroundDoorDisconnectionMonitor_Factory, which supplies the injected foreground monitor. The
 * static create wraps one such implementation in an InstanceFactory provider, so every lookup
 * through that provider returns that same instance.
 */
package to.go.dorsarex;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BackgroundDoorDisconnectionMonitor_Factory_Impl implements BackgroundDoorDisconnectionMonitor.Factory {
  private final BackgroundDoorDisconnectionMonitor_Factory delegateFactory;

  BackgroundDoorDisconnectionMonitor_Factory_Impl(
      BackgroundDoorDisconnectionMonitor_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BackgroundDoorDisconnectionMonitor create(ITransportStateHandler transportStateHandler,
      int doorBackgroundTimeoutInSeconds) {
    return delegateFactory.get(transportStateHandler, doorBackgroundTimeoutInSeconds);
  }

  public static Provider<BackgroundDoorDisconnectionMonitor.Factory> create(
      BackgroundDoorDisconnectionMonitor_Factory delegateFactory) {
    return InstanceFactory.create(new BackgroundDoorDisconnectionMonitor_Factory_Impl(delegateFactory));
  }
}
