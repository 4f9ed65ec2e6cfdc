package to.go.ui.chatpane

import android.content.Context
import android.view.Menu
import android.view.MenuItem

import kotlin.ranges.coerceAtMost

import to.go.R
import to.go.ui.chatpane.messageSelection.MessageActionMenuItemComparator

/**
 * Decides how many menu items are shown directly on the toolbar based on the available width.
 * At most 5 items are shown; otherwise the count is the width left after the navigation action
 * divided by the width of an option item, reserving room for the overflow icon when not all items fit.
 */
object ToolbarMenuItemResizer {
    /**
     * Upper bound on toolbar items regardless of width, so even a very wide screen shows at most
     * five actions directly.
     */
    private const val MAX_ITEMS_TO_SHOW = 5
    private val menuItemComparator = MessageActionMenuItemComparator()
    /**
     * These actions are always left in the overflow menu, even when they are visible and space
     * allows.
     */
    private val menuItemToNeverShow = setOf(R.id.action_replyInPrivate, R.id.action_openOriginal, R.id.action_copyText)

    @JvmStatic
    fun adjustMenuActions(context: Context, menu: Menu, screenWidth: Int) {
        /* Collects the visible menu items that are allowed on the toolbar */
        val menuItems = (0 until menu.size()).map { menu.getItem(it) }.mapNotNull {
            when {
                // Hidden items are dropped so they never take a toolbar slot.
                it?.isVisible == true && it.itemId !in menuItemToNeverShow -> it
                else -> null
            }
        }
        // The count is computed from the whole menu size, including hidden and excluded items, so
        // the overflow reservation may apply even when every allowed item fits.
        val maxMenuItemToShow = getCountOfItemsToShow(screenWidth, context, menu)
        // Items beyond the computed count keep whatever show-as-action flag they already had;
        // nothing is reset here.
        menuItems.sortedWith(menuItemComparator).take(maxMenuItemToShow).forEach {
            /* Show the highest priority items directly on the toolbar */
            it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    /**
     * Example: width 400, navigation 56, option 48, overflow 48 gives 344 / 48 = 7, capped to 5;
     * if the menu has 8 items then (344 - 48) / 48 = 6, capped to 5.
     */
    private fun getCountOfItemsToShow(screenWidth: Int, context: Context, menu: Menu): Int = (screenWidth -
        context.resources.getDimension(R.dimen.toolbar_navigation_action_size).toInt()).let { width ->
        /* Number of option items that fit into the remaining width */
        (width / context.resources.getDimension(R.dimen.toolbar_option_item_size).toInt())
            .coerceAtMost(MAX_ITEMS_TO_SHOW).run {
                /* If not all items fit, leave room for the overflow icon */
                if (this < menu.size()) {
                    ((width - context.resources.getDimension(R.dimen.toolbar_overflow_item_size).toInt()) /
                        context.resources.getDimension(R.dimen.toolbar_option_item_size).toInt())
                        .coerceAtMost(MAX_ITEMS_TO_SHOW)
                } else this
            }
    }
}
