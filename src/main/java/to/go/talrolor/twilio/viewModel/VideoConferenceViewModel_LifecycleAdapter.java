/*
 * Maps lifecycle events of an owner onto VideoConferenceViewModel callbacks: ON_CREATE goes to
 * onViewCreated, ON_RESUME to onViewResumed, ON_PAUSE to onViewPaused and ON_DESTROY to
 * onViewDestroyed. ON_START, ON_STOP and the onAny pass call nothing.
 */
package to.go.talrolor.twilio.viewModel;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class VideoConferenceViewModel_LifecycleAdapter implements GeneratedAdapter {
  final VideoConferenceViewModel mReceiver;

  VideoConferenceViewModel_LifecycleAdapter(VideoConferenceViewModel receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // Without a logger the callback runs directly; with one, approveCall may refuse, and the
      // callback is then skipped for this event.
      if (!hasLogger || logger.approveCall("onViewCreated", 1)) {
        mReceiver.onViewCreated();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onViewResumed", 1)) {
        mReceiver.onViewResumed();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onViewPaused", 1)) {
        mReceiver.onViewPaused();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onViewDestroyed", 1)) {
        mReceiver.onViewDestroyed();
      }
      return;
    }
  }
}
