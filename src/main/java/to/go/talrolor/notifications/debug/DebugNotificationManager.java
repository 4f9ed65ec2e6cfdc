/*
 * Keeps a running list of debug event strings and posts a debug notification each time an event
 * arrives. Events come either from the handler it subscribes to at construction or from a direct
 * notifyEvent call. Each post builds a new content object over the same list, and that content
 * shows the latest event. clearNotification empties the list and removes the DEBUG notification.
 */
package to.go.talrolor.notifications.debug;

import java.util.ArrayList;
import java.util.List;

import to.go.talrolor.notifications.AppNotifier;
import to.go.talrolor.notifications.NotificationType;
import to.go.galriren.DebugNotificationEventHandler;

public class DebugNotificationManager {
    private final AppNotifier _appNotifier;
    private final DebugNotificationContent.Factory _debugNotificationContentFactory;
    private List<String> _events;

    public interface Factory
    {
        DebugNotificationManager create(DebugNotificationEventHandler debugNotificationEventHandler );
    }


    public DebugNotificationManager(AppNotifier appNotifier,
                                    DebugNotificationContent.Factory debugNotificationContentFactory,
                                    DebugNotificationEventHandler debugNotificationEventHandler) {

        _appNotifier = appNotifier;
        _debugNotificationContentFactory = debugNotificationContentFactory;
        // A capacity of 5 is only the starting size. The list keeps growing until
        // clearNotification empties it.
        _events = new ArrayList<>(5);
        debugNotificationEventHandler.addDebugNotificationEventListener(new DebugNotificationEventHandler.DebugNotificationEventListener() {
            @Override
            public void onNotificationEvent(String event) {
                notifyEvent(event);
            }
        });
    }

    public void notifyEvent(String event) {
        // Appending before create keeps the list non-empty, which the content's text lookup needs.
        _events.add(event);
        DebugNotificationContent notificationContent = _debugNotificationContentFactory.create(_events);
        _appNotifier.notifyDebugEvent(_events, notificationContent);
    }

    public void clearNotification() {
        _events.clear();
        _appNotifier.clear(NotificationType.DEBUG);
    }
}
