/*
 * Holds the typing-indicator row and caches its chat-state TextView, looked up once at
 * construction.
 */
package to.go.ui.chatpane.chatListAdapter

import android.view.View
import android.widget.TextView

import to.go.R

class TypingIndicatorViewHolder(typingIndicatorView: View) : GenericViewHolder(typingIndicatorView) {

    val chatStateText = typingIndicatorView.findViewById<TextView>(R.id.chatState_text)
}
