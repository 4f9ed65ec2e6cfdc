/*
 * Builds a chat row for an outgoing voice message; construction inflates the voice layout into the
 * given MessageView and stores its binding in viewDataBinding.
 */
package to.go.ui.chatpane.chatListAdapter

import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.solrovan.ChatPaneOutgoingVoiceMessageBinding
import to.go.ui.chatpane.views.MessageView

class OutgoingVoiceMessageViewHolder(val messageView: MessageView, context: Context) : GenericMessageViewHolder(messageView, context) {

    val viewDataBinding: ChatPaneOutgoingVoiceMessageBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        // The inflater comes from the constructor's context, so the layout is inflated with that
        // context's theme.
        viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.chat_pane_outgoing_voice_message, messageView, true)
    }
}
