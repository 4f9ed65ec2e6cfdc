/*
 * Builds a chat row for an outgoing attachment by inflating its layout into the given MessageView
 * and keeping the generated binding.
 */
package to.go.ui.chatpane.chatListAdapter

import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.solrovan.ChatPaneOutgoingAttachmentBinding
import to.go.ui.chatpane.views.MessageView

class OutgoingAttachmentViewHolder(val messageView: MessageView, context: Context) : GenericMessageViewHolder(messageView, context) {

    val viewDataBinding: ChatPaneOutgoingAttachmentBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout under messageView instead of returning a
        // detached view.
        viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.chat_pane_outgoing_attachment, messageView, true)
    }
}
