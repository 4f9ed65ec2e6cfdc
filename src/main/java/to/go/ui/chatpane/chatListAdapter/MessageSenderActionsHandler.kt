/*
 * Callbacks for acting on a message sender, given as a nullable jid.
 */
package to.go.ui.chatpane.chatListAdapter

import olympus.clients.commons.businessObjects.Jid

interface MessageSenderActionsHandler {
    fun openChatPane(jid: Jid?)
    fun viewProfile(jid: Jid?)
}
