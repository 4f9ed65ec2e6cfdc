/*
 * Handles the forward button of an attachment message. Each click records a "forward"
 * message-action event, then passes the attachment, the message's sid and the view type to the
 * forward listener.
 */
package to.go.ui.chatpane.viewModels;

import com.google.common.base.Optional;

import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.attachment.Attachment;

import to.go.talrolor.GotoApp;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.chatpane.AttachmentMessageItem;
import to.go.ui.chatpane.ForwardContentListener;
import to.go.ui.chatpane.views.MessageView;

public class ForwardDetails {
    private final AttachmentMessageItem _attachmentMessageItem;
    private final ForwardContentListener _forwardContentListener;
    private final MessageView.MessageViewType _messageViewType;

    public ForwardDetails(AttachmentMessageItem attachmentMessageItem, ForwardContentListener forwardContentListener,
                          MessageView.MessageViewType messageViewType) {
        this._attachmentMessageItem = attachmentMessageItem;
        this._forwardContentListener = forwardContentListener;
        this._messageViewType = messageViewType;
    }

    public void forwardButtonOnClick(Object o) {
        TeamComponent teamComponent = GotoApp.getTeamComponent();
        teamComponent.getChatEvents().messageActionButton("forward");

        Optional<Attachment> attachmentOptional = _attachmentMessageItem.getAttachment();
        // fromNullable turns a null message id into an absent value instead of throwing.
        Optional<MessageId> messageIdOptional = Optional.fromNullable(_attachmentMessageItem.getMessageId());

        // Forwarding happens only when both the attachment and the message id exist; otherwise the
        // click is still recorded but does nothing else.
        if (attachmentOptional.isPresent() && messageIdOptional.isPresent()) {
            this._forwardContentListener.onForwardContentMessage(attachmentOptional.get(), messageIdOptional.get().getSid(),
                this._messageViewType);
        }
    }
}
