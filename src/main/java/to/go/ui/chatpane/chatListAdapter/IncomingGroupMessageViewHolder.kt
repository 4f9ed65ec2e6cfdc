/*
 * Message row holder for incoming group messages; its content layout is inflated once, during
 * construction of the holder.
 */
package to.go.ui.chatpane.chatListAdapter

import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.solrovan.ChatPaneIncomingGroupMessageBinding
import to.go.ui.chatpane.views.MessageView

/**
 * Incoming holder for group messages
 */
class IncomingGroupMessageViewHolder(val messageView: MessageView, context: Context) : GenericMessageViewHolder(messageView, context) {
    /**
     * Passing true adds the inflated layout as a child of messageView and keeps the binding.
     */
    val viewDataBinding = DataBindingUtil.inflate<ChatPaneIncomingGroupMessageBinding>(LayoutInflater.from(context),
        R.layout.chat_pane_incoming_group_message, messageView, true)

}
