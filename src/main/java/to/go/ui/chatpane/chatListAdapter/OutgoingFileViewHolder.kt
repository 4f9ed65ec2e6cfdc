/*
 * Builds a chat row for an outgoing file by inflating its layout into the given MessageView at
 * construction time.
 */
package to.go.ui.chatpane.chatListAdapter

import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.solrovan.ChatPaneOutgoingFileBinding
import to.go.ui.chatpane.views.MessageView

class OutgoingFileViewHolder(val messageView: MessageView, context: Context) : GenericMessageViewHolder(messageView, context) {
    /**
     * Binding for the inflated layout, set once in init and never reassigned since it is a val.
     */
    val viewDataBinding: ChatPaneOutgoingFileBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.chat_pane_outgoing_file, messageView, true)
    }
}
