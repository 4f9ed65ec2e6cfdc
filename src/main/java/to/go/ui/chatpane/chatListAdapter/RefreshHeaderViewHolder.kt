/*
 * Holds the pull-to-refresh header row: it looks up the loading indicator and the load-later text
 * once, and wires the caller's click listener to that text.
 */
package to.go.ui.chatpane.chatListAdapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import to.go.R

class RefreshHeaderViewHolder(mRefreshHeader: View, onClick: View.OnClickListener) : GenericViewHolder(mRefreshHeader) {

    val mRefreshingView: LinearLayout = mRefreshHeader.findViewById(R.id.pull_to_refresh_loading)
    val mRefreshLaterText: TextView = mRefreshHeader.findViewById(R.id.pull_to_refresh_load_later)

    init {
        mRefreshLaterText.setOnClickListener(onClick)
    }
}
