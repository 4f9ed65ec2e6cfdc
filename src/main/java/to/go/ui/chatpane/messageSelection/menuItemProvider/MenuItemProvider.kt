package to.go.ui.chatpane.messageSelection.menuItemProvider

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.businessObjects.message.Message

import to.go.ui.chatpane.messageSelection.MenuItemBuilder
import to.go.ui.chatpane.views.MessageView

interface MenuItemProvider {
    /**
     * Returns the builder for the given message and view type, or null when the action does not apply.
     */
    fun provideMenuItem(jid: Jid, messageViewType: MessageView.MessageViewType, message: Message): MenuItemBuilder?
}
