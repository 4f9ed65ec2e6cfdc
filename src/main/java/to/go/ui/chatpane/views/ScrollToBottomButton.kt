/*
 * Builds its whole look in code: an oval arrow pinned to the bottom and a pill badge pinned to the
 * top. Once a list is attached, every scroll event rechecks whether the list can still scroll down
 * and shows or hides the button. A tap scrolls the list and hides the button at once. The badge's
 * text and visibility are set separately by setNewMessageCount and stay independent of the
 * button's own visibility.
 */
package to.go.ui.chatpane.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import to.go.R
import to.go.talrolor.scrollToBottom

/**
 * Round button floating over the chat list that appears once the list is scrolled up from its
 * newest message and jumps back down when tapped. A badge counts the messages that arrived below
 * the visible part; it shows "@" instead when one of them mentions the user.
 */
class ScrollToBottomButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val badgeView: TextView
    /**
     * The list being followed, kept so a tap can scroll it and a later attach can unregister from
     * it.
     */
    private var list: RecyclerView? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateVisibility(recyclerView)
        }
    }

    init {
        val density = resources.displayMetrics.density
        val arrowView = ImageView(context)
        arrowView.setImageResource(android.R.drawable.arrow_down_float)
        arrowView.scaleType = ImageView.ScaleType.CENTER
        arrowView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
            // A one-dp ring: at density 2 the stroke is 2px.
            setStroke(Math.round(density), Color.LTGRAY)
        }
        val buttonSize = Math.round(BUTTON_SIZE_DP * density)
        addView(arrowView, LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))

        badgeView = TextView(context)
        badgeView.setTextColor(Color.WHITE)
        badgeView.textSize = BADGE_TEXT_SIZE_SP
        badgeView.gravity = Gravity.CENTER
        val badgePadding = Math.round(BADGE_PADDING_DP * density)
        badgeView.setPadding(badgePadding, 0, badgePadding, 0)
        // The minimum width equals the badge height and the corners use half that height, so one
        // character gives a circle and longer counts give a pill. Example at density 2: 36px high
        // with an 18px corner radius.
        badgeView.minWidth = Math.round(BADGE_SIZE_DP * density)
        badgeView.background = GradientDrawable().apply {
            cornerRadius = BADGE_SIZE_DP * density / 2
            setColor(ContextCompat.getColor(context, R.color.app_theme))
        }
        badgeView.visibility = View.GONE
        addView(badgeView, LayoutParams(LayoutParams.WRAP_CONTENT, Math.round(BADGE_SIZE_DP * density),
            Gravity.TOP or Gravity.CENTER_HORIZONTAL))

        // Hidden until an attached list reports it can scroll further down.
        visibility = View.GONE
        setOnClickListener {
            list?.scrollToBottom()
            // Hidden right away rather than waiting for later scroll events to recheck.
            visibility = View.GONE
        }
    }

    /**
     * Follows the given list's scrolling; a list attached earlier is let go.
     */
    fun attachToList(recyclerView: RecyclerView) {
        // Unregistering from the previous list stops it from driving this button's visibility.
        list?.removeOnScrollListener(scrollListener)
        list = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        // Checks once at attach so the button is right before the first scroll event.
        updateVisibility(recyclerView)
    }

    /**
     * A count of zero hides the badge.
     */
    fun setNewMessageCount(count: Int, hasSelfMention: Boolean) {
        if (count <= 0) {
            badgeView.visibility = View.GONE
            return
        }
        // A mention outranks the count: five new messages that include a mention of the user show
        // "@", not "5".
        badgeView.text = if (hasSelfMention) "@" else count.toString()
        badgeView.visibility = View.VISIBLE
    }

    private fun updateVisibility(recyclerView: RecyclerView) {
        // Shown only while there is something further down to scroll to.
        visibility = if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
    }

    companion object {
        private const val BUTTON_SIZE_DP = 40f
        private const val BADGE_SIZE_DP = 18f
        private const val BADGE_PADDING_DP = 4f
        private const val BADGE_TEXT_SIZE_SP = 11f
    }
}
