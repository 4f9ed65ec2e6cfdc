package to.go.ui.chatpane.chatListAdapter

import android.content.Context

import to.go.ui.chatpane.views.MessageView

/**
 * Base holder for every message row: the row's view is a MessageView, into which each subclass
 * inflates its own message layout.
 */
abstract class GenericMessageViewHolder(messageView: MessageView, context: Context) :
    GenericViewHolder(messageView)
