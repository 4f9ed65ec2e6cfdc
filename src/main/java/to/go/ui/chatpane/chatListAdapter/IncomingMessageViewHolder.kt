/*
 * Message row holder for incoming messages; its content layout is inflated once, when the holder
 * is built.
 */
package to.go.ui.chatpane.chatListAdapter

import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.solrovan.ChatPaneIncomingMessageBinding
import to.go.ui.chatpane.views.MessageView

/**
 * Incoming holder for messages
 */
class IncomingMessageViewHolder(val messageView: MessageView, context: Context) : GenericMessageViewHolder(messageView, context) {
    /**
     * Passing true attaches the inflated layout to messageView and keeps the returned binding.
     */
    val viewDataBinding = DataBindingUtil.inflate<ChatPaneIncomingMessageBinding>(LayoutInflater.from(context),
        R.layout.chat_pane_incoming_message, messageView, true)

}
