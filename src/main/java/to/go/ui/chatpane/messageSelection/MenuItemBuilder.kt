/*
 * Holds the settings for one Android menu entry and adds that entry to a Menu when build is
 * called. The two companion factories fill the same constructor: static items take their id from
 * the numeric item id and must have an icon, while integration items take their id from an
 * integration id and carry an Intent. Equality and hashing use only id, so a set of builders keeps
 * one entry per id.
 */
package to.go.ui.chatpane.messageSelection

import android.content.Intent
import android.view.Menu

class MenuItemBuilder constructor(val id: String,
                                  val groupId: Int,
                                  val itemId: Int,
                                  val order: Int,
                                  val showAsAction: Int,
                                  val title: CharSequence? = null,
                                  val titleResId: Int? = null,
                                  val intent: Intent? = null,
                                  val icon: Int? = null) {
    companion object {
        /**
         * For itemId 55 the id becomes "55"; showAsAction 0 keeps the item out of the action bar.
         */
        fun createStaticItem(
                groupId: Int,
                itemId: Int,
                order: Int,
                icon: Int,
                title: CharSequence? = null,
                titleResId: Int? = null
        ) = MenuItemBuilder(
                id = itemId.toString(),
                groupId = groupId,
                itemId = itemId,
                order = order,
                showAsAction = 0,
                title = title,
                titleResId = titleResId,
                icon = icon
        )

        /**
         * Two builders with the same integrationId count as equal even when their item ids differ.
         */
        fun createIntegrationItem(
                groupId: Int,
                itemId: Int,
                order: Int,
                title: CharSequence? = null,
                titleResId: Int? = null,
                intent: Intent,
                integrationId: String,
                icon: Int? = null
        ) = MenuItemBuilder(
                id = integrationId,
                groupId = groupId,
                itemId = itemId,
                order = order,
                showAsAction = 0,
                title = title,
                titleResId = titleResId,
                intent = intent,
                icon = icon
        )
    }

    fun build(menu: Menu) {
        // A literal title takes precedence over the title resource
        val item = if (title != null) {
            menu.add(groupId, itemId, order, title)
        } else {
            // Requires titleResId when title is null; with both null the !! throws.
            menu.add(groupId, itemId, order, titleResId!!)
        }
        icon?.let { item.setIcon(it)}
        item.setShowAsAction(showAsAction)
        intent?.let { item.intent = it }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is MenuItemBuilder && id == other.id
    }
}
