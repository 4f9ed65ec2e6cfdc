/*
 * Builds a chat row for an outgoing sticker by inflating the sticker layout into the given
 * MessageView and keeping the resulting binding.
 */
package to.go.ui.chatpane.chatListAdapter

import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.solrovan.ChatPaneOutgoingStickerBinding
import to.go.ui.chatpane.views.MessageView

class OutgoingStickerViewHolder(val messageView: MessageView, context: Context) : GenericMessageViewHolder(messageView, context) {
    val viewDataBinding: ChatPaneOutgoingStickerBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        // The inflate runs inside init, so viewDataBinding is set before construction finishes.
        viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.chat_pane_outgoing_sticker, messageView, true)
    }
}
