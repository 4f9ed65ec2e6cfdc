/*
 * Message row holder for incoming images, whose content layout is inflated a single time when the
 * holder is constructed.
 */
package to.go.ui.chatpane.chatListAdapter

import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.solrovan.ChatPaneIncomingImageBinding
import to.go.ui.chatpane.views.MessageView

/**
 * Incoming holder for attachment of type image message
 */
class IncomingImageViewHolder(val messageView: MessageView, context: Context) : GenericMessageViewHolder(messageView, context) {
    /**
     * The true flag adds the image layout under messageView, and the binding is kept in this
     * field.
     */
    val viewDataBinding = DataBindingUtil.inflate<ChatPaneIncomingImageBinding>(LayoutInflater.from(context),
        R.layout.chat_pane_incoming_image, messageView, true)

}
