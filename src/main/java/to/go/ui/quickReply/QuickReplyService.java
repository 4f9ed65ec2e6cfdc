/*
 * Runs the quick reply window's actions against the messaging layer. clearNotificationsForJid acts
 * at once on the caller's thread. sendMessage and sendReadReceipt only schedule a task with
 * BackgroundTaskService and return before it runs, turning the peer guid string into a Jid inside
 * the task.
 */
package to.go.ui.quickReply;

import java.util.concurrent.Callable;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.MessageId;

import to.go.garroLia.ActiveChat;
import to.go.garroLia.ActiveChatsService;
import to.go.talrolor.notifications.message.LiveMessageNotificationManager;
import to.go.evtavia.MessagingService;
import to.go.ui.utils.BackgroundTaskService;
import to.talk.text.utils.TextUtils;

public class QuickReplyService {
    private final LiveMessageNotificationManager _liveMessageNotificationManager;
    private final ActiveChatsService _activeChatsService;
    private final MessagingService _messagingService;

    public QuickReplyService(
            LiveMessageNotificationManager liveMessageNotificationManager,
            ActiveChatsService activeChatsService,
            MessagingService messagingService
    ) {
        this._liveMessageNotificationManager = liveMessageNotificationManager;
        this._activeChatsService = activeChatsService;
        this._messagingService = messagingService;
    }

    public void clearNotificationsForJid(Jid jid) {
        _liveMessageNotificationManager.clearNotificationsForJid(jid);
    }

    public void sendMessage(final String peerGuid, final String message) {
        BackgroundTaskService.scheduleTask(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Gets the active chat for the peer, creating one if none exists, because the
                // URL-aware send needs an ActiveChat.
                ActiveChat activeChat = _activeChatsService.getOrCreateActiveChat(Jid.getJid(peerGuid));
                // The URL is extracted from the text inside the background task, just before
                // sending.
                _activeChatsService.sendMessageContainingUrl(
                    activeChat,
                    message,
                    TextUtils.extractWebUrlFromText(message)
                );

                // Callable<Void> has to return a value, and null is the only one Void allows.
                return null;
            }
        });
    }

    public void sendReadReceipt(final String peerGuid, final MessageId messageId) {
        BackgroundTaskService.scheduleTask(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Marks the given message as read for the peer, on the background thread.
                _messagingService.sendReadReceipt(Jid.getJid(peerGuid), messageId);

                return null;
            }
        });
    }
}
