/*
 * Holds one process-wide listener and forwards debug message strings to it. Registering a listener
 * replaces the previous one, and notify does nothing while none is set.
 */
package to.go.galriren;

public class DebugNotificationEventHandler {
    private static DebugNotificationEventHandler _instance;
    public DebugNotificationEventListener _listener;

    public void addDebugNotificationEventListener(DebugNotificationEventListener listener) {
        _listener = listener;
    }

    public static DebugNotificationEventHandler getInstance() {
        synchronized (DebugNotificationEventHandler.class) {
            if (_instance == null) {
                _instance = new DebugNotificationEventHandler();
            }
            return _instance;
        }
    }

    public void notify(String msg) {
        // Reads the field once so the null check and the call use the same listener.
        DebugNotificationEventListener listener = _listener;
        if (listener != null) {
            listener.onNotificationEvent(msg);
        }
    }

    public interface DebugNotificationEventListener {
        void onNotificationEvent(String msg);
    }
}
