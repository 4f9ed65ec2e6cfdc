/*
 * Handles the inline reply typed into a message notification. The reply text is read from the
 * RemoteInput results, the app is initialized, and the team named in the intent extras is looked
 * up. If that team's stream is ready, the read receipt and the message go out at once. Otherwise
 * they go out after an authentication attempt finishes. Notifications for the peer are then
 * cleared.
 */
package to.go.talrolor.notifications

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import com.google.common.util.concurrent.FutureCallback
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.businessObjects.message.MessageId
import to.go.talrolor.GotoApp
import to.go.talrolor.components.team.TeamComponent
import to.go.talrolor.utils.AppInitUtils
import to.talk.commons.extensions.OptionalExt.toNullable
import to.talk.exception.CrashOnExceptionFutures
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class NotificationActionBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        logger.debug("notification action broadcast receiver fired")
        val remoteInput = RemoteInput.getResultsFromIntent(intent)
        // Any other action, or an intent without remote input results, is ignored.
        if (REPLY_ACTION == intent.action && null != remoteInput) {
            val text = remoteInput.getCharSequence(REPLY_MESSAGE)
            // A missing or empty reply sends nothing and leaves the notification showing.
            if (null != text && text.isNotEmpty()) {
                sendMessage(context, intent, text)
            }
        }
    }

    private fun sendMessage(context: Context, notificationIntent: Intent, text: CharSequence) {
        val app = context.applicationContext as Application
        // Runs before the team lookup below, so the lookup happens on an initialized app.
        AppInitUtils.initAppIfNotDone(app)

        // All three extras are required. If any is absent, the !! throws, so the code that builds
        // the reply intent must set each of them.
        val teamGuid = notificationIntent.getStringExtra(USER_GUID)!!
        val peerJid = notificationIntent.getStringExtra(PEER_JID)!!
        val lastMessageId = notificationIntent.getParcelableExtra<MessageId>(LAST_MESSAGE_ID)!!
        val optionalTeamComponent = GotoApp.getTeamComponentForGuid(teamGuid)
        val teamComponent = optionalTeamComponent.toNullable()
        if (null != teamComponent) {
            val streamService = teamComponent.streamService
            // This path sends immediately. The else path defers the send to a callback on the
            // authentication future.
            if (streamService.isReadyToSendData) {
                sendMessageAndReadReceipt(peerJid, lastMessageId, teamComponent, text)
            } else {
                val future = streamService.authenticate()
                // The reply is attempted whether or not authentication succeeds
                CrashOnExceptionFutures.addCallback(future, object : FutureCallback<Void> {
                    override fun onSuccess(result: Void?) {
                        sendMessageAndReadReceipt(peerJid, lastMessageId, teamComponent, text)
                    }

                    override fun onFailure(t: Throwable) {
                        sendMessageAndReadReceipt(peerJid, lastMessageId, teamComponent, text)
                    }
                })
            }
            // This runs right after the send is started, not after it finishes. On the
            // authentication path, the notifications are cleared while the reply may still be
            // pending.
            val peerJidObject = Jid.getJid(peerJid)
            teamComponent.liveMessagesNotificationManager.clearNotificationsForJid(peerJidObject)
        } else {
            // Without a team component the reply is dropped, and the peer's notifications stay.
            logger.warn("unable to find teamComponent for $teamGuid")
        }
    }

    /**
     * The read receipt for the last notified message is sent before the reply text.
     */
    private fun sendMessageAndReadReceipt(peerJid: String, lastMessageId: MessageId, teamComponent: TeamComponent, text: CharSequence) {
        logger.debug("sending quick reply message to $peerJid")
        val quickReplyService = teamComponent.quickReplyService
        quickReplyService.sendReadReceipt(peerJid, lastMessageId)
        quickReplyService.sendMessage(peerJid, text.toString())
    }

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(NotificationActionBroadcastReceiver::class.java, "notifications")
        /**
         * These keys must match the ones used when the reply PendingIntent and its RemoteInput are
         * built.
         */
        const val REPLY_ACTION = "replyActionKey"
        const val REPLY_MESSAGE = "replyMessageKey"
        const val PEER_JID = "peerJid"
        const val LAST_MESSAGE_ID = "lastMessageId"
        const val USER_GUID = "userGuid"
    }
}
