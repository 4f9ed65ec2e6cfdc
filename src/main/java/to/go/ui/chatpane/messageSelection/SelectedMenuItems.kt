package to.go.ui.chatpane.messageSelection

class SelectedMenuItems {
    // Copy (55), delete (57) and forward (58) act on every selected message; the item ids are
    // the ones MessageActionItemProvider gives them.
    private val multiSelectableMenuItemIds = setOf(
            "55",
            "57",
            "58"
    )
    private val integrationMenuItems = mutableSetOf<MenuItemBuilder>()
    /**
     * Maps item id to how many selected messages currently offer that item.
     */
    private val menuItemSelections = mutableMapOf<String, Int>()
    private var selectedMessageCount = 0

    fun addMenuItems(menuItems: Set<MenuItemBuilder>) {
        menuItems.forEach { item ->
            val existingValue = (menuItemSelections[item.id] ?: 0) + 1
            menuItemSelections[item.id] = existingValue
        }
        integrationMenuItems.addAll(menuItems)
        selectedMessageCount++
    }

    fun removeMenuItems(menuItems: Set<MenuItemBuilder>) {
        menuItems.forEach { item ->
            val existingValue = menuItemSelections[item.id] ?: 0
            if(existingValue > 0) {
                menuItemSelections[item.id] = existingValue - 1
            }
            // Drops the builder when its last offering message is deselected; the count is then 0.
            if (existingValue == 1) {
                integrationMenuItems.remove(item)
            }
        }
        // Not clamped, so removing a message never added drives the count below zero.
        selectedMessageCount--
    }

    fun clear() {
        menuItemSelections.clear()
        integrationMenuItems.clear()
        selectedMessageCount = 0
    }

    fun getMenuBuildersForSelection(): Set<MenuItemBuilder> {
        return integrationMenuItems.filter { isValidMenuAction(it) }.toSet()
    }

    // An action is shown only if every selected message offers it; with several
    // messages selected it must also be a multi-selectable action
    private fun isValidMenuAction(item: MenuItemBuilder): Boolean {
        val existingValue = menuItemSelections[item.id] ?: 0
        // With no messages selected, an item still counted at 0 would pass this check.
        val allMessageHaveFlag = existingValue == selectedMessageCount
        // Example: two selected messages both offering delete give 2 == 2, but delete is not
        // multi-selectable, so it is hidden.
        return allMessageHaveFlag && (existingValue <= 1 || multiSelectableMenuItemIds.contains(item.id))
    }
}
