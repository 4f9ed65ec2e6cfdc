/*
 * Builds Room objects from caller-supplied id, name, jid, state and start time. The Context and
 * SelfStreamManager are fetched from providers when each room is created.
 */
package to.go.talrolor.twilio.room;

import android.content.Context;

import javax.inject.Provider;

import to.go.talrolor.twilio.stream.SelfStreamManager;

public final class RoomFactory {
  private final Provider<Context> contextProvider;

  private final Provider<SelfStreamManager> selfStreamManagerProvider;

  public RoomFactory(
      Provider<Context> contextProvider,
      Provider<SelfStreamManager> selfStreamManagerProvider) {
    this.contextProvider = contextProvider;
    this.selfStreamManagerProvider = selfStreamManagerProvider;
  }

  public Room create(
      String stringId,
      String name,
      String jid,
      RoomState state,
      long callStartTime) {
    // Providers are queried on every create call, so each room gets the instances current at that
    // time. The remaining arguments pass through unchanged.
    return new Room(
        contextProvider.get(),
        selfStreamManagerProvider.get(),
        stringId,
        name,
        jid,
        state,
        callStartTime);
  }
}
