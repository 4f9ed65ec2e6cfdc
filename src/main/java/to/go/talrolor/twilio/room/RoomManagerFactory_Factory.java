/*
 * Creates RoomManagerFactory objects for Dagger, giving each one the Room.Factory taken from the
 * stored provider when get() is called.
 */
package to.go.talrolor.twilio.room;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomManagerFactory_Factory implements Factory<RoomManagerFactory> {
  private final Provider<Room.Factory> roomFactoryProvider;

  public RoomManagerFactory_Factory(Provider<Room.Factory> roomFactoryProvider) {
    this.roomFactoryProvider = roomFactoryProvider;
  }

  @Override
  public RoomManagerFactory get() {
    // If the provider comes from Room_Factory_Impl.create, every call receives the same adapter
    // instance, because that provider always returns the one object it was created with.
    return newInstance(roomFactoryProvider.get());
  }

  public static RoomManagerFactory_Factory create(
      Provider<Room.Factory> roomFactoryProvider) {
    return new RoomManagerFactory_Factory(roomFactoryProvider);
  }

  public static RoomManagerFactory newInstance(Room.Factory roomFactory) {
    return new RoomManagerFactory(roomFactory);
  }
}
