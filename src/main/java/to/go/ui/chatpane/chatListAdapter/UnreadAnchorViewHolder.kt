package to.go.ui.chatpane.chatListAdapter

import android.view.View

/**
 * Provides no view interaction other than as an anchor
 */
class UnreadAnchorViewHolder(view: View) : GenericViewHolder(view)
