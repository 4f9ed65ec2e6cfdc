/*
 * Message row holder for incoming group stickers, whose content layout is inflated a single time
 * when the holder is built.
 */
package to.go.ui.chatpane.chatListAdapter

import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.solrovan.ChatPaneIncomingGroupStickerBinding
import to.go.ui.chatpane.views.MessageView

/**
 * Incoming holder for attachment of type group stickers messages
 */
class IncomingGroupStickerViewHolder(val messageView: MessageView, context: Context) : GenericMessageViewHolder(messageView, context) {
    /**
     * With true, the sticker layout is attached under messageView, and its binding is kept in this
     * field.
     */
    val viewDataBinding = DataBindingUtil.inflate<ChatPaneIncomingGroupStickerBinding>(LayoutInflater.from(context),
        R.layout.chat_pane_incoming_group_sticker, messageView, true)

}
