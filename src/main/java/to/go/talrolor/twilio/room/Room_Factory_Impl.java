/*
 * Adapts Room_Factory to the Room.Factory interface, so other code can request a room by passing
 * only the per-room values.
 */
package to.go.talrolor.twilio.room;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class Room_Factory_Impl implements Room.Factory {
  private final Room_Factory delegateFactory;

  Room_Factory_Impl(Room_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public Room create(String roomName, String accessToken, String identifier, RoomState roomState,
      long startTime) {
    // roomName, accessToken and identifier are all Strings, so swapping their order here would
    // still compile but would mix them up.
    return delegateFactory.get(roomName, accessToken, identifier, roomState, startTime);
  }

  public static Provider<Room.Factory> create(Room_Factory delegateFactory) {
    // Wraps this single adapter in a Provider that returns the same instance every time, so every
    // consumer of that provider shares it.
    return InstanceFactory.<Room.Factory>create(new Room_Factory_Impl(delegateFactory));
  }
}
