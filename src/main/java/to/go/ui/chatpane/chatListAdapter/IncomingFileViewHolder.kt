/*
 * Message row holder for incoming files; its content layout is inflated once, when the holder is
 * constructed.
 */
package to.go.ui.chatpane.chatListAdapter

import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.solrovan.ChatPaneIncomingFileBinding
import to.go.ui.chatpane.views.MessageView

/**
 * Incoming holder for attachment of type file
 */
class IncomingFileViewHolder(val messageView: MessageView, context: Context) : GenericMessageViewHolder(messageView, context) {
    /**
     * The true flag adds the file layout under messageView, and the returned binding is kept here.
     */
    val viewDataBinding = DataBindingUtil.inflate<ChatPaneIncomingFileBinding>(LayoutInflater.from(context),
        R.layout.chat_pane_incoming_file, messageView, true)

}
