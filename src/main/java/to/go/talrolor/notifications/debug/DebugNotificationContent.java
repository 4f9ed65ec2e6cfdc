/*
 * Supplies the title, text, type and channel for a debug notification whose body is the newest
 * entry of a list of event strings. The list is held by reference, so the text reflects whatever
 * the owner last appended to it before the notification is built.
 */
package to.go.talrolor.notifications.debug;

import android.app.PendingIntent;
import android.content.Context;

import java.util.List;

import to.go.talrolor.notifications.AppNotificationContent;
import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.NotificationType;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talbenor.TeamProfileService;

public class DebugNotificationContent extends AppNotificationContent
{

    /**
     * Shared with the caller rather than copied. It must hold at least one entry before
     * getContentText runs.
     */
    private List<String> _events;

    public interface Factory
    {
        DebugNotificationContent create(List<String> events);
    }


    protected DebugNotificationContent(Context context,
                                       TeamProfileService teamProfileService,
                                       RequestIdGenerator requestIdGenerator,
                                       NotificationChannels notificationChannels,
                                       List<String> events)
    {
        super(context, teamProfileService, requestIdGenerator, notificationChannels);
        _events = events;
    }

    @Override
    protected String getContentText()
    {
        // Takes the last element. For events [a, b, c] the size is 3, so index 2 is read and the
        // text shows c.
        return _events.get(_events.size() -1);
    }

    @Override
    protected NotificationType getNotificationType()
    {
        return NotificationType.DEBUG;
    }

    @Override
    protected NotificationChannels.NotificationChannel getNotificationChannel()
    {
        // Uses the other channel from the shared NotificationChannels rather than a debug-specific
        // one.
        return _notificationChannels.getOtherChannel();
    }

    @Override
    protected PendingIntent getContentIntent()
    {
        return null;
    }

    @Override
    protected String getContentTitle()
    {
        return "Debug Notifications";
    }
}
