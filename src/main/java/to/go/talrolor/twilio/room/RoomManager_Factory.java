/*
 * Creates RoomManager objects for Dagger from a Room.Factory provider, in the same way as
 * RoomManagerFactory_Factory: get() resolves the provider and passes the factory to newInstance.
 */
package to.go.talrolor.twilio.room;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomManager_Factory implements Factory<RoomManager> {
  private final Provider<Room.Factory> roomFactoryProvider;

  public RoomManager_Factory(Provider<Room.Factory> roomFactoryProvider) {
    this.roomFactoryProvider = roomFactoryProvider;
  }

  @Override
  public RoomManager get() {
    // Makes a new RoomManager on each call. No rooms are created here; the only thing passed on is
    // the factory handed to RoomManager's constructor.
    return newInstance(roomFactoryProvider.get());
  }

  public static RoomManager_Factory create(Provider<Room.Factory> roomFactoryProvider) {
    return new RoomManager_Factory(roomFactoryProvider);
  }

  public static RoomManager newInstance(Room.Factory roomFactory) {
    return new RoomManager(roomFactory);
  }
}
