/*
 * Lists the task types this chat code reports to ResponsivenessTracker; each constant carries the
 * event action string returned by getEventAction.
 */
package to.go.garroLia;

import olympus.clients.medusa.ResponsivenessTracker;

public enum ActiveChatsResponsivenessTasks implements ResponsivenessTracker.TaskType {

    MESSAGE_SERVER_DELIVERY("message_server_delivery");

    private final String _eventAction;

    ActiveChatsResponsivenessTasks(String eventAction) {
        _eventAction = eventAction;
    }

    @Override
    public String getEventAction() {
        return _eventAction;
    }
}
