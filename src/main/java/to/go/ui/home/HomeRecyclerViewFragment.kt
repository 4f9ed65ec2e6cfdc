/*
 * Base for the home screen's chat lists, whose adapter puts header rows ahead of the chats. A tap
 * on a chat row maps the adapter position to a chat jid through the subclass, asks the subclass
 * for the opened-from label via chatStarted, and starts ChatActivity with the jid, that label and
 * the tap time. initMultiItemsHeader installs a header with the invite-contact and create-group
 * entries.
 */
package to.go.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View

import olympus.clients.commons.businessObjects.Jid

import to.go.R
import to.go.ralmeno.Source
import to.go.ui.activeChats.ActiveChatsAdapter
import to.go.ui.chatpane.ChatActivity
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.HeaderRecyclerViewAdapter
import to.talk.ui.utils.RecyclerViewFragment

abstract class HomeRecyclerViewFragment : RecyclerViewFragment() {
    private lateinit var logger: Logger

    override fun onCreate(bundle: Bundle?) {
        // The logger is created before super.onCreate so it is ready for any later override that
        // logs.
        logger = LoggerFactory.getTrimmer(this, "home-ui").apply {
            debug("Inside on create.")
        }
        super.onCreate(bundle)
    }

    override fun onListItemClick(itemView: View, position: Int) {
        // Assumes the adapter is a HeaderRecyclerViewAdapter; any other adapter makes this cast
        // throw.
        val headerCount = (adapter as HeaderRecyclerViewAdapter<ActiveChatsAdapter.Header>).headerCount
        //ignoring touches on the header, nothing to do there right now
        if (position < headerCount) {
            return
        }
        // Header rows are subtracted before the lookup: with headerCount 1, a tap at position 3
        // asks for chat index 2. The elapsedRealtime value is monotonic, so wall-clock changes do
        // not affect it.
        openChatPane(getActiveChatJid(position - headerCount), SystemClock.elapsedRealtime())
    }

    private fun openChatPane(jid: Jid, startTime: Long) {
        // chatStarted runs before the intent is built, and its return value becomes the
        // "opened_from" extra.
        val via = chatStarted(jid)
        val bundle = Bundle().apply {
            putString("chatactivity_jid", jid.fullJid)
            putString("opened_from", via)
            putLong("chat_open_start_time", startTime)
        }
        Intent(activity, ChatActivity::class.java).apply {
            putExtras(bundle)
        }.also {
            startActivity(it)
        }
    }

    fun initMultiItemsHeader() {
        val headerAdapter = adapter as HeaderRecyclerViewAdapter<ActiveChatsAdapter.Header>
        val inviteContactText = getString(R.string.home_list_invite_contact_text)
        val createGroupText = getString(R.string.home_list_create_group_text)
        // Both entries pass null in the third and sixth arguments.
        headerAdapter.header = (
            ActiveChatsAdapter.Header(
                inviteContactText,
                R.drawable.add_contact_icon,
                null,
                createGroupText,
                R.drawable.add_channel_icon,
                null
            )
        )
    }

    protected abstract fun chatStarted(jid: Jid): String
    abstract fun getActiveChatJid(position: Int): Jid
    protected abstract fun getChatPaneOpenedSource(): Source

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
