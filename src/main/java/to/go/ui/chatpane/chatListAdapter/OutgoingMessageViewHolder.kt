/*
 * Outgoing text messages get their row by inflating the message layout into the MessageView that
 * the superclass also receives, keeping the binding for later access.
 */
package to.go.ui.chatpane.chatListAdapter

import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.solrovan.ChatPaneOutgoingMessageBinding
import to.go.ui.chatpane.views.MessageView

/**
 * Outgoing Message ViewHolder
 */
class OutgoingMessageViewHolder(val messageView: MessageView, context: Context) : GenericMessageViewHolder(messageView, context) {
    val viewDataBinding: ChatPaneOutgoingMessageBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        // With attachToParent set to true, the layout becomes a child of messageView.
        viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.chat_pane_outgoing_message, messageView, true)
    }
}
