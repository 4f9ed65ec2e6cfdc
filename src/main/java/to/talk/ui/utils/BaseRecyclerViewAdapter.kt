/*
 * Wraps RecyclerView.Adapter so that each holder it creates reports clicks on its root view to one
 * GestureListener. Subclasses build holders in onCreateVH, and onCreateViewHolder then gives each
 * new holder the listener held at that moment.
 */
package to.talk.ui.utils

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T : BaseRecyclerViewAdapter.BaseViewHolder> : RecyclerView.Adapter<T>() {

	private var gestureListener: GestureListener? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
		return onCreateVH(parent, viewType).apply { setGestureListener(gestureListener) }
	}

	abstract fun onCreateVH(parent: ViewGroup, viewType: Int): T

	/**
	 * Holders created before this call keep the listener they already had.
	 */
	fun setGestureListener(l: GestureListener) {
		gestureListener = l
	}

	open class BaseViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

		private var gestureListener: GestureListener? = null

		init {
			// adapterPosition is read when the click happens, so it reflects moves made after
			// binding.
			view.setOnClickListener { gestureListener?.onClick(view, adapterPosition) }
		}

		fun setGestureListener(gestureListener: GestureListener?) {
			this.gestureListener = gestureListener
		}
	}

	interface GestureListener {
		fun onClick(view: View, position: Int)
	}
}
