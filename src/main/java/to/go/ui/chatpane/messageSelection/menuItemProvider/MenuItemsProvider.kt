/*
 * Declares a source of every menu item builder that one message offers. Because builders compare
 * by id, the returned set keeps one builder per id.
 */
package to.go.ui.chatpane.messageSelection.menuItemProvider

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.businessObjects.message.Message

import to.go.ui.chatpane.messageSelection.MenuItemBuilder
import to.go.ui.chatpane.views.MessageView

interface MenuItemsProvider {
    fun provideMenuItems(jid: Jid, messageViewType: MessageView.MessageViewType, message: Message): Set<MenuItemBuilder>
}
