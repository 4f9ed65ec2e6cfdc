/*
 * Builds a chat row for an outgoing image; the init block inflates the image layout into the
 * passed MessageView and stores its binding.
 */
package to.go.ui.chatpane.chatListAdapter

import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.solrovan.ChatPaneOutgoingImageBinding
import to.go.ui.chatpane.views.MessageView

class OutgoingImageViewHolder(val messageView: MessageView, context: Context) : GenericMessageViewHolder(messageView, context) {
    val viewDataBinding: ChatPaneOutgoingImageBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        // The binding's root becomes a child of messageView, which the superclass also receives as
        // the holder's view.
        viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.chat_pane_outgoing_image, messageView, true)
    }
}
