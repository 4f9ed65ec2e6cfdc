package to.go.ui.chatpane.chatListAdapter

import android.view.View

import to.go.ui.chatpane.views.TimeHeaderView

/**
 * ViewHolder wrapping a time header view
 */
class TimeViewHolder(view: View) : GenericViewHolder(view) {

    /**
     * The cast throws if the view passed in is not a TimeHeaderView.
     */
    val timeHeaderView: TimeHeaderView = view as TimeHeaderView
}
