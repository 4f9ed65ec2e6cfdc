/*
 * Gives a plain class a fragment-like lifecycle by wrapping a RecyclerViewFragment. Context,
 * activity, strings, the recycler view and the adapter are all read from or passed to that
 * fragment. The open lifecycle methods only log and are meant to be overridden. onCreate sets up
 * the logger, so it has to run before any other lifecycle method.
 */
package to.go.ui.activeChats

import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseRecyclerViewAdapter
import to.talk.ui.utils.RecyclerViewFragment

open class PseudoFragment(
    protected val fragment: RecyclerViewFragment
) {
    private lateinit var logger: Logger

    /**
     * Throws a NullPointerException when the wrapped fragment has no context, as before it is
     * attached.
     */
    fun getContext(): Context = fragment.context!!

    fun setRecyclerView(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager) {
        fragment.setRecyclerView(recyclerView, layoutManager)
    }

    fun setListAdapter(adapter: BaseRecyclerViewAdapter<*>) {
        fragment.setListAdapter(adapter)
    }

    fun getActivity(): FragmentActivity = fragment.activity!!

    fun getRecyclerView(): RecyclerView = fragment.getRecyclerView()

    fun getString(resId: Int): String = fragment.getString(resId)!!

    open fun onCreate() {
        logger = LoggerFactory.getTrimmer(this, "ui")
        logger.debug("onCreate")
    }

    open fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        logger.debug("onCreateView")
        // Returns null by default, so no view is supplied unless a subclass overrides this.
        return null
    }

    open fun onResume() {
        logger.debug("onResume")
    }

    open fun onPause() {
        logger.debug("onPause")
    }

    open fun onDestroyView() {
        logger.debug("onDestroyView")
    }

    open fun onDestroy() {
        logger.debug("onDestroy")
    }

    open fun onContextItemSelected(item: MenuItem): Boolean {
        // False reports the item as not handled here.
        return false
    }

    open fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
    }
}
