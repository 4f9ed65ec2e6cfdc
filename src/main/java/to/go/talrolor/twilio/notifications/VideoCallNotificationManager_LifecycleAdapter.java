/*
 * Forwards lifecycle events to a VideoCallNotificationManager: only ON_DESTROY calls
 * clearNotification, and any-event dispatches are ignored.
 */
package to.go.talrolor.twilio.notifications;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class VideoCallNotificationManager_LifecycleAdapter implements GeneratedAdapter {
    final VideoCallNotificationManager receiver;

    VideoCallNotificationManager_LifecycleAdapter(VideoCallNotificationManager receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        // Without a logger the call always runs; with one, approveCall decides whether
        // clearNotification runs for this event.
        final boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("clearNotification", 1)) {
                receiver.clearNotification();
            }
        }
    }
}
