/*
 * Receives a request to open the chat pane for a JID.
 */
package to.go.ui.chatpane;

import olympus.clients.commons.businessObjects.Jid;

public interface OpenChatPaneListener {
     void openChatPaneForJid(Jid jid);
}
