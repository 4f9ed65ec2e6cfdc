/*
 * Message row holder for incoming group attachments, whose content layout is inflated a single
 * time during construction of the holder.
 */
package to.go.ui.chatpane.chatListAdapter

import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.solrovan.ChatPaneIncomingGroupAttachmentBinding
import to.go.ui.chatpane.views.MessageView

/**
 * Incoming holder for attachment of type group attachments
 */
class IncomingGroupAttachmentViewHolder(val messageView: MessageView, context: Context) : GenericMessageViewHolder(messageView, context) {
    /**
     * With true, the inflated layout becomes a child of messageView, and this field keeps its
     * binding.
     */
    val viewDataBinding = DataBindingUtil.inflate<ChatPaneIncomingGroupAttachmentBinding>(LayoutInflater.from(context),
        R.layout.chat_pane_incoming_group_attachment, messageView, true)

}
