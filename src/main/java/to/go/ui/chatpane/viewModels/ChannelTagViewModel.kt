/*
 * Backs a data-bound channel tag card. On construction it loads a channel's group details into
 * observable fields for the card's name, avatar, description, creator and count text, membership
 * and visibility; it uses the cache when present and otherwise fetches them asynchronously. A
 * button click passes the current membership flag to the shared companion routine. That routine
 * opens the chat directly, rejects guests with a toast, or asks the group service whether joining
 * is allowed and then joins behind a progress dialog. Each outcome reports an "opened", "joined"
 * or "not_joined" event, and an open or successful join starts the chat screen and finishes the
 * current activity.
 */
package to.go.ui.chatpane.viewModels

import EldaRel.Producer
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.commons.businessObjects.JidParser
import olympus.clients.messaging.businessObjects.message.Direction
import to.go.R
import to.go.zentarel.ContactsService
import to.go.pellevio.businessObjects.Affiliation
import to.go.pellevio.businessObjects.GroupDetails
import to.go.pellevio.service.GroupService
import to.go.talbenor.TeamProfileService
import to.go.ui.chatpane.ChatActivity
import to.go.ui.chatpane.events.ChannelMentionEventManager
import to.go.ui.utils.dialog.ProgressDialog
import to.talk.exception.onFailure
import to.talk.exception.onSuccess
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.async.UICaller

class ChannelTagViewModel(
        jidParser: JidParser,
        val groupService: Producer<GroupService>,
        val teamProfileService: TeamProfileService,
        val contactsService: Producer<ContactsService>,
        val eventManager: ChannelMentionEventManager,
        val context: Context,
        channelid: String,
        val direction: Direction
) {
    /**
     * The channel id is parsed once here, and every later lookup, event and intent uses this Jid.
     */
    val jid: Jid = jidParser.parse(channelid)

    /**
     * All fields start empty or false, so the tag stays hidden and reads as non-member until
     * details are applied.
     */
    val name = ObservableField("")
    val avatar = ObservableField("")
    val createByAndCount = ObservableField("")
    val description = ObservableField("")
    val isGroupMember = ObservableBoolean(false)
    val shouldShowChannelTag = ObservableBoolean(false)

    /**
     * Cached details fill the fields before the constructor returns. Otherwise they keep their
     * defaults until the future succeeds, and on failure nothing is set, so the tag stays hidden.
     */
    init {
        val groupDetailsOptional = groupService.get().getCachedGroupDetails(jid)
        if (groupDetailsOptional.isPresent) {
            setDataForChannel(groupDetailsOptional.get())
        } else {
            val groupDetailsFuture = groupService.get().getGroupDetails(jid)
            groupDetailsFuture.onSuccess { groupDetails -> setDataForChannel(groupDetails) }
        }
    }

    private fun setDataForChannel(groupDetails: GroupDetails) {
        // Only a DELETED channel hides the tag; every other status shows it.
        shouldShowChannelTag.set(groupDetails.groupStatus != GroupDetails.GroupStatus.DELETED)
        name.set(groupDetails.profile.name)
        avatar.set(groupDetails.profile.avatar)
        description.set(groupDetails.profile.description)
        createByAndCount.set(ChatActivity.getMemberCountAndCreatedByText(
                groupDetails.memberCount,
                groupDetails.creatorJid,
                teamProfileService,
                contactsService.get()))
        // Any affiliation other than NONE counts as membership, which decides between opening and
        // joining on click.
        isGroupMember.set(groupDetails.affiliation != Affiliation.NONE)
    }

    fun channelJoinOrOpenButtonClicked(view: View) {
        // Membership is read at click time, so details that arrive after construction still decide
        // the action.
        joinOrOpenChannel(isGroupMember.get(), jid, eventManager, teamProfileService, context, groupService.get())
    }

    interface Factory {
        fun create(context: Context, channelid: String, direction: Direction): ChannelTagViewModel

    }

    companion object {
        val logger: Logger = LoggerFactory.getTrimmer(ChannelTagViewModel::class.java, "channel-tag")

        /**
         * Also callable from Java without the Companion qualifier, so other screens can reuse the
         * same open-or-join flow.
         */
        @JvmStatic
        fun joinOrOpenChannel(
                isGroupMember: Boolean,
                jid: Jid,
                eventManager: ChannelMentionEventManager,
                teamProfileService: TeamProfileService,
                context: Context,
                groupService: GroupService
        ) {
            // This label only feeds the analytics event: an INDIVIDUAL jid gives "1-to-1", any
            // other type gives "channel".
            val chatType = if (jid.jidType == Jid.JidType.INDIVIDUAL) "1-to-1" else "channel"

            if (isGroupMember) {
                handleChatOpen(eventManager, jid, chatType, context)
            } else {
                // Guests are refused locally, without asking the group service.
                if (teamProfileService.isUserGuest) {
                    handleGuestErrorOnJoin(context, eventManager, jid, chatType)
                } else {
                    // The dialog is built before the check but shown only once joining is allowed.
                    val pd = getProgressDialog(context)
                    val f = groupService.canJoinGroup(jid)

                    f.onSuccess { canJoinGroup ->
                                if (canJoinGroup) {
                                        joinACanJoinGroup(context, groupService, pd, eventManager, jid, chatType)
                                } else {
                                    handleUserErrorOnJoin(context, eventManager, jid, chatType)
                                }
                            }
                    .onFailure {
                        handleUserErrorOnJoin(context, eventManager, jid, chatType)
                    }

                }
            }

        }

        /**
         * The dialog is dismissed on both success and failure before branching. A false result and
         * a failure both end in the user-error toast and a "not_joined" event.
         */
        internal fun joinACanJoinGroup(context: Context, groupService: GroupService, progressDialog: AlertDialog, eventManager: ChannelMentionEventManager, jid: Jid, chatType: String) {
            UICaller.runOnUI({ progressDialog.show() }, logger)

            val future = groupService.joinOpenGroup(jid)

            future.onSuccess { joinedGroup ->
                progressDialog.dismiss()
                if (joinedGroup)
                    handleSuccessfulJoin(context, jid, eventManager, chatType)
                else
                    handleUserErrorOnJoin(context, eventManager, jid, chatType)
            }.onFailure { _ ->
                progressDialog.dismiss()
                handleUserErrorOnJoin(context, eventManager, jid, chatType)
            }
        }

        private fun handleChatOpen(eventManager: ChannelMentionEventManager, jid: Jid, chatType: String, context: Context) {
            eventManager.sendChannelLinkAccessedEvent(jid.username, chatType, "opened")
            openChat(context, jid)
        }

        private fun handleGuestErrorOnJoin(context: Context, eventManager: ChannelMentionEventManager, jid: Jid, chatType: String) {
            makeToastOnUi(context, resId = R.string.guest_error_on_channel_join)
            eventManager.sendChannelLinkAccessedEvent(jid.username, chatType, "not_joined")
        }

        internal fun handleSuccessfulJoin(context: Context, jid: Jid, eventManager: ChannelMentionEventManager, chatType: String) {
            // Unlike handleChatOpen, this opens the chat before sending the event.
            openChat(context, jid)
            eventManager.sendChannelLinkAccessedEvent(jid.username, chatType, "joined")
        }

        internal fun handleUserErrorOnJoin(context: Context, eventManager: ChannelMentionEventManager, jid: Jid, chatType: String) {
            makeToastOnUi(context, resId = R.string.user_error_on_channel_join)
            eventManager.sendChannelLinkAccessedEvent(jid.username, chatType, "not_joined")
        }

        /**
         * The context must be an Activity, because the cast below throws ClassCastException
         * otherwise.
         */
        private fun openChat(context: Context, jid: Jid) {
            val intent = Intent(context, ChatActivity::class.java)
            val bundle = Bundle()
            // The chat screen receives the full jid plus an "opened_from" value of "chats".
            bundle.putString("chatactivity_jid", jid.fullJid)
            bundle.putString("opened_from", "chats")
            intent.putExtras(bundle)
            context.startActivity(intent)
            (context as Activity).finish()
        }

        private fun getProgressDialog(context: Context): AlertDialog {
            val text = context.getString(R.string.join_open_group_progress_text)
            return ProgressDialog.create(context, null, text, true, true)
        }

        /**
         * A non-empty message takes priority over resId, and both callers here pass only resId.
         * The toast is posted through UICaller so that future callbacks can request it.
         */
        private fun makeToastOnUi(context: Context, message: String = "", resId: Int = 0) {
            UICaller.runOnUI({
                if (message.isNotEmpty()) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
                }

            }, logger)

        }
    }
}
