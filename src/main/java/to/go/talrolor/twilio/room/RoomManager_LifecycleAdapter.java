/*
 * Links a RoomManager to an Android lifecycle. The lifecycle calls callMethods on each event, and
 * this adapter turns ON_PAUSE into removeSelfVideo and ON_DESTROY into disconnectRoom. Every other
 * event is ignored.
 */
package to.go.talrolor.twilio.room;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RoomManager_LifecycleAdapter implements GeneratedAdapter {
  final RoomManager mReceiver;

  RoomManager_LifecycleAdapter(RoomManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls with onAny set return at once, so each event acts only in its event-specific pass.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      // When a logger is present, approveCall lets it block a repeat call of the same method
      // within one dispatch. When there is no logger, the method always runs.
      if (!hasLogger || logger.approveCall("removeSelfVideo", 1)) {
        mReceiver.removeSelfVideo();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("disconnectRoom", 1)) {
        mReceiver.disconnectRoom();
      }
      return;
    }
  }
}
