/*
 * Message row holder for incoming voice messages; the content layout is inflated a single time
 * when the holder is built.
 */
package to.go.ui.chatpane.chatListAdapter

import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.solrovan.ChatPaneIncomingVoiceMessageBinding
import to.go.ui.chatpane.views.MessageView

/**
 * Incoming holder for voice messages
 */
class IncomingVoiceMessageViewHolder(val messageView: MessageView, context: Context) : GenericMessageViewHolder(messageView, context) {
    /**
     * The true flag places the voice message layout inside messageView, and this field keeps its
     * binding.
     */
    val viewDataBinding: ChatPaneIncomingVoiceMessageBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.chat_pane_incoming_voice_message, messageView, true)

}
