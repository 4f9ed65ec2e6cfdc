/*
 * Message row holder for incoming attachments, whose content comes from a layout inflated once
 * when the holder is built.
 */
package to.go.ui.chatpane.chatListAdapter

import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.solrovan.ChatPaneIncomingAttachmentBinding
import to.go.ui.chatpane.views.MessageView

/**
 * Incoming holder for attachment of type attachments
 */
class IncomingAttachmentViewHolder(val messageView: MessageView, context: Context) : GenericMessageViewHolder(messageView, context) {
    /**
     * Passing true attaches the inflated layout to messageView as a child and returns its binding.
     */
    val viewDataBinding = DataBindingUtil.inflate<ChatPaneIncomingAttachmentBinding>(LayoutInflater.from(context),
        R.layout.chat_pane_incoming_attachment, messageView, true)

}
