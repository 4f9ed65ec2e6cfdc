/*
 * Names the tasks whose responsiveness the medusa ResponsivenessTracker times; each constant
 * carries the event action string that getEventAction reports for it.
 */
package to.go.talrolor.analytics.medusa;

import olympus.clients.medusa.ResponsivenessTracker;

public enum AppResponsivenessTasks implements ResponsivenessTracker.TaskType
{
    CHAT_OPEN_TIME("chat_open_time"),
    SEARCH_RESULTS("search_results"),
    NOTIFICATION_MESSAGE_VISIBILITY_TIME("notification_message_visibility_time");

    private final String _eventAction;

    AppResponsivenessTasks(String eventAction)
    {
        _eventAction = eventAction;
    }

    @Override public String getEventAction()
    {
        return _eventAction;
    }
};
