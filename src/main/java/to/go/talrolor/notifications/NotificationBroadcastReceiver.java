/*
 * Handles the clear broadcasts built by AppNotificationContent.getDeleteIntent and routes each one
 * to the matching notification manager of the team named in the intent. A broadcast with no action
 * is dropped before logging. A missing or empty guid, or a guid with no team component, leads to
 * nothing after the log line. The app is initialised, if needed, before the team lookup, because
 * the lookup goes through GotoApp's account component.
 */
package to.go.talrolor.notifications;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.common.base.Optional;

import olympus.clients.commons.businessObjects.Jid;

import to.go.talrolor.GotoApp;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.utils.AppInitUtils;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    public static final String KEY_USER_GUID = "userGuid";
    /**
     * Optional extra. When it is present, a message clear affects only that conversation's
     * notifications instead of all of them.
     */
    public static final String KEY_CONVERSATION_JID = "conversationJid";

    private Logger _logger = LoggerFactory.getTrimmer(NotificationBroadcastReceiver.class, "notifications");

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String guid = intent.getStringExtra(KEY_USER_GUID);
        if (action != null) {
            _logger.info("notification broadcast received for action: {}, guid: {}", action, guid);
        } else {
            return;
        }

        // A missing guid gives null, which TextUtils.isEmpty treats as empty, so the broadcast is
        // ignored.
        if (!TextUtils.isEmpty(guid)) {
            if (context.getApplicationContext() instanceof Application) {
                // Must run before the getAccountComponent call below, which relies on the
                // initialised app.
                AppInitUtils.Companion.initAppIfNotDone((Application) context.getApplicationContext());
            }

            Optional<TeamComponent> appComponent = GotoApp.getAccountComponent().getTeamsManager().getTeamComponentForGuid(guid);
            if (!appComponent.isPresent()) {
                _logger.info("No app component:{}. Ignoring the broadcast", guid);
                return;
            }
            TeamComponent teamComponent = appComponent.get();

            // Only the MESSAGE, DEBUG and FAILED_MESSAGE clear actions are handled. SPECIAL,
            // SIGNUP and VIDEO_CALL actions match no branch and do nothing.
            if (action.equals(NotificationType.MESSAGE.getClearAction())) {
                if (intent.hasExtra(KEY_CONVERSATION_JID)) {
                    Jid jid = Jid.getJid(intent.getStringExtra(KEY_CONVERSATION_JID));
                    teamComponent.getLiveMessagesNotificationManager().clearNotificationsForJid(jid);
                } else {
                    teamComponent.getLiveMessagesNotificationManager().clearAllNotifications();
                }
            } else if (action.equals(NotificationType.DEBUG.getClearAction())) {
                teamComponent.getDebugNotificationManager().clearNotification();
            } else if (action.equals(NotificationType.FAILED_MESSAGE.getClearAction())) {
                teamComponent.getFailedMessageNotificationManager().clearNotification();
            }
        }
    }
}
