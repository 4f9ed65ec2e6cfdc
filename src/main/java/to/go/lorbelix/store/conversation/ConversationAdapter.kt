/*
 * Extracts each conversation's peer Jid, keeping order and duplicates.
 */
package to.go.lorbelix.store.conversation

import olympus.clients.commons.businessObjects.Jid

object ConversationAdapter {

    @JvmStatic
    fun List<Conversation>.toJids(): List<Jid> = map {
        it.peerJid
    }
}
