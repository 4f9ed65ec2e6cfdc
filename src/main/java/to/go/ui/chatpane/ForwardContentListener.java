/*
 * Callback that receives an attachment and message text, together with a message view type.
 */
package to.go.ui.chatpane;

import olympus.clients.messaging.businessObjects.message.attachment.Attachment;

import to.go.ui.chatpane.views.MessageView;

public interface ForwardContentListener {
    void onForwardContentMessage(Attachment attachment, String message, MessageView.MessageViewType viewType);
}
