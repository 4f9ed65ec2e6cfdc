/*
 * Routes lifecycle events to SelfStreamManager: ON_DESTROY releases the local audio stream and
 * ON_STOP releases the local video stream. The catch-all onAny pass and every other event do
 * nothing.
 */
package to.go.talrolor.twilio.stream;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SelfStreamManager_LifecycleAdapter implements GeneratedAdapter {
  final SelfStreamManager mReceiver;

  SelfStreamManager_LifecycleAdapter(SelfStreamManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // A null logger means the release runs unconditionally; otherwise approveCall decides, and
      // the release is skipped when it refuses.
      if (!hasLogger || logger.approveCall("releaseLocalAudioStream", 1)) {
        mReceiver.releaseLocalAudioStream();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("releaseLocalVideoStream", 1)) {
        mReceiver.releaseLocalVideoStream();
      }
      return;
    }
  }
}
