package to.go.ui.chatpane.chatListAdapter

import android.view.View

/**
 * ViewHolder for a view that has no bound content.
 */
class EmptyViewHolder(view: View) : GenericViewHolder(view)
