package to.go.ui.chatpane.chatListAdapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Base view holder that is notified when its view is attached to or detached from the window.
 */
abstract class GenericViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Called when view is attached to window.
     */
    open fun onViewAttachedToWindow() {}

    /**
     * Called when view is detached from window.
     */
    open fun onViewDetachedFromWindow() {}

}
