/*
 * Sorts message action menu items by their position in a fixed id list, with later positions
 * first. Ids not in the list get index -1 and sort last.
 */
package to.go.ui.chatpane.messageSelection

import android.view.MenuItem
import to.go.R

class MessageActionMenuItemComparator: Comparator<MenuItem> {
    private val messageActionPriority = listOf(
            R.id.copy,
            R.id.delete,
            R.id.forward,
            R.id.reply,
            R.id.quote,
            R.id.report,
            R.id.star
    )

    // Items later in the priority list sort first
    override fun compare(o1: MenuItem, o2: MenuItem): Int {
        val currentIndex = messageActionPriority.indexOf(o1.itemId)
        val comparedIndex = messageActionPriority.indexOf(o2.itemId)
        // compare(copy, star) gives 6 - 0 = 6, so star comes before copy.
        return comparedIndex - currentIndex
    }
}
