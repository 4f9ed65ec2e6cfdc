/*
 * Turns chat video-call links into the video conference screen and builds back stacks into a chat.
 * A url counts as a call link when, with its scheme ignored, it starts with one of the team's
 * intercept urls. The room id is then the last segment of the path. startVideoCallActivity refuses
 * to open a second call while the current room manager reports one in progress.
 * getChatActivityTask puts the home screen beneath the chat.
 */
package to.go.ui.utils.videoCall

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.app.TaskStackBuilder
import to.go.R
import to.go.talrolor.twilio.VideoConferenceActivity
import to.go.talrolor.twilio.room.RoomManagerFactory
import to.go.talbenor.TeamProfileService
import to.go.ui.chatpane.ChatActivity
import to.go.ui.home.HomeControllerActivity
import to.go.pelrivio.UserProfileService
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.async.UICaller

class VideoCallHandler(
        private val teamProfileService: TeamProfileService,
        private val userProfileService: UserProfileService,
        private val roomManagerFactory: RoomManagerFactory
) {

    /**
     * Returns null for a url that is not a call link, or for one whose path ends in a slash, since
     * the last segment is then empty.
     */
    fun getRoomIdFromUrl(url: String): String? {
        if (isTwilioUrl(url)) {
            val uri = Uri.parse(url)
            // Room id is the last segment of the path
            Regex(ROOM_NAME_PATTERN).find(uri.path!!)?.let {
                if (it.groups.size >= 2 && !it.groups[1]?.value.isNullOrEmpty()) {
                    return it.groups[1]?.value
                }
                logger.debug("Invalid url for starting video call : {}", url)
            }
        }
        return null
    }

    fun startVideoCallActivity(url: String, context: Context, guid: String) {
        getRoomIdFromUrl(url)?.let {
            if (roomManagerFactory.getCurrentRoomManager().hasOngoingCall()) {
                logger.debug("Not joining room: {} since user is already part of room: {}", it,
                        roomManagerFactory.getCurrentRoomManager().room?.name)
                UICaller.runOnUI({
                    Toast.makeText(context,
                            context.getString(R.string.error_message_joining_multiple_conference_call),
                            Toast.LENGTH_SHORT).show()
                }, logger)
            } else {
                val intent = Intent(context, VideoConferenceActivity::class.java)
                intent.putExtra("room_name", it)
                intent.putExtra("chat_jid", guid)
                // Used together with NEW_TASK, CLEAR_TASK starts the conference screen in a task
                // whose earlier activities are cleared first.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        } ?: run {
            logger.debug("Invalid url for starting video call : {}", url)
        }
    }

    /**
     * Builds a back stack of home and then the chat, so pressing back from the chat lands on home.
     * An empty chatJid gives a stack with only home.
     */
    fun getChatActivityTask(chatJid: String, context: Context, openedFrom: String): TaskStackBuilder {
        val taskStackBuilder = TaskStackBuilder.create(context)
        taskStackBuilder.addParentStack(HomeControllerActivity::class.java)
        taskStackBuilder.addNextIntent(Intent(context, HomeControllerActivity::class.java))
        if (chatJid.isNotEmpty()) {
            taskStackBuilder.addNextIntent(getChatActivityIntent(chatJid, context, openedFrom))
        }

        return taskStackBuilder
    }

    private fun getChatActivityIntent(chatJid: String, context: Context, openedFrom: String): Intent {
        val intent = Intent(context, ChatActivity::class.java)
        intent.putExtra("chatactivity_jid", chatJid)
        intent.putExtra("chatactivity_user_guid", getUserGuid())
        intent.putExtra("opened_from", openedFrom)
        // CLEAR_TOP reuses a chat activity that is already in the task and closes anything above
        // it, instead of stacking a second one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        return intent
    }

    private fun getUserGuid(): String {
        return userProfileService.getUserJid().username
    }

    /**
     * Joins host and path, so the scheme, port, query and fragment are dropped: host h with path
     * /r/x gives h/r/x.
     */
    private fun getUrlWithoutScheme(url: String): String {
        val uri = Uri.parse(url)
        val host = uri.host ?: ""
        val path = uri.path ?: ""
        return host + path
    }

    /**
     * Compares the scheme-free forms by plain string prefix. So h/r/x matches an intercept url of
     * h/r under either http or https, and h/rx matches it too. The result is false when there is
     * no team info or no video call info.
     */
    fun isTwilioUrl(url: String): Boolean {
        val teamInfo = teamProfileService.teamInfo
        if (teamInfo.isPresent) {
            val info = teamInfo.get()
            return info.videoCallInfo != null &&
                    info.videoCallInfo.interceptUrls.any {
                        getUrlWithoutScheme(url).startsWith(getUrlWithoutScheme(it))
                    }
        }
        return false
    }

    companion object {

        private const val ROOM_NAME_PATTERN = ".*/(.*)$"
        private val logger: Logger = LoggerFactory.getTrimmer(VideoCallHandler::class.java, "video-call-handler")
    }
}
