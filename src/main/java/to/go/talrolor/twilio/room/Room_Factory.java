/*
 * Builds Room objects that need both injected services and values known only at call time. Context
 * and SelfStreamManager come from providers on each get(), while the room name, access token,
 * identifier, RoomState and start time are supplied by the caller. newInstance places them in
 * constructor order, with the injected services first. Room_Factory_Impl exposes this class
 * through the Room.Factory interface.
 */
package to.go.talrolor.twilio.room;

import android.content.Context;

import javax.inject.Provider;

import to.go.talrolor.twilio.stream.SelfStreamManager;

public final class Room_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<SelfStreamManager> selfStreamManagerProvider;

  public Room_Factory(
      Provider<Context> contextProvider,
      Provider<SelfStreamManager> selfStreamManagerProvider) {
    this.contextProvider = contextProvider;
    this.selfStreamManagerProvider = selfStreamManagerProvider;
  }

  /**
   * The two providers are asked again on every call. startTime is passed through unchanged, and no
   * unit or range is checked here.
   */
  public Room get(String roomName, String accessToken, String identifier, RoomState roomState,
      long startTime) {
    return newInstance(contextProvider.get(), selfStreamManagerProvider.get(), roomName, accessToken, identifier, roomState, startTime);
  }

  public static Room_Factory create(Provider<Context> contextProvider,
      Provider<SelfStreamManager> selfStreamManagerProvider) {
    return new Room_Factory(contextProvider, selfStreamManagerProvider);
  }

  public static Room newInstance(Context context, SelfStreamManager selfStreamManager,
      String roomName, String accessToken, String identifier, RoomState roomState, long startTime) {
    return new Room(context, selfStreamManager, roomName, accessToken, identifier, roomState, startTime);
  }
}
