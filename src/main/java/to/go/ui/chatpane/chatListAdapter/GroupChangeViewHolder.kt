/*
 * Holds the TextView that shows one group change line in the chat list.
 */
package to.go.ui.chatpane.chatListAdapter

import android.content.Context
import android.view.View
import android.widget.TextView

import to.go.R

/**
 * ViewHolder for a group change line (member added or removed, name or purpose changed) shown in
 * the chat pane.
 */
class GroupChangeViewHolder(view: View, context: Context) : GenericViewHolder(view) {
    /**
     * Looked up once when the holder is built; the layout must contain this id, since the property
     * type does not allow null.
     */
    val txtAffiliation: TextView = view.findViewById(R.id.groupChange_chatpane_tv)
}
