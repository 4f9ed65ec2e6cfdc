/*
 * Wraps one chat message with its optional attachment and display text for the chat pane, taking
 * the message id from the message once at construction. Only the first and last bubble flags can
 * change, through package-private setters; everything else is fixed when the item is built.
 * Forwarding is offered only when an attachment is present and that attachment itself allows
 * forwarding.
 */
package to.go.ui.chatpane;

import com.google.common.base.Optional;

import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.attachment.Attachment;

import to.go.garroLia.ActiveChatMessage;

public class AttachmentMessageItem {
    private final Attachment _attachment;
    private final ActiveChatMessage _activeChatMessage;
    private final MessageId _messageId;
    private final String _messageText;

    private boolean _isFirstBubble;
    private boolean _isLastBubble;

    AttachmentMessageItem(Attachment attachment, ActiveChatMessage activeChatMessage, String messageText) {
        _attachment = attachment;
        _activeChatMessage = activeChatMessage;
        _messageText = messageText;
        // The id is read right away, so a null activeChatMessage or a null message inside it
        // throws NullPointerException here, not later.
        _messageId = activeChatMessage.getMessage().getMessageId();
    }

    public Optional<Attachment> getAttachment() {
        // The attachment may be null; callers get an absent Optional instead of null.
        return Optional.fromNullable(_attachment);
    }

    void setFirstBubble(boolean isFirstBubble) {
        _isFirstBubble = isFirstBubble;
    }

    void setLastBubble(boolean isLastBubble) {
        _isLastBubble = isLastBubble;
    }

    public boolean shouldEnableForward() {
        return _attachment != null && _attachment.isForwardEnabled();
    }

    @Override
    public String toString() {
        return "AttachmentMessageItem(_attachment=" + this.getAttachment() + ", _activeChatMessage=" + this.getActiveChatMessage() + ", _messageId=" + this.getMessageId() + ", _isFirstBubble=" + this.isFirstBubble() + ", _isLastBubble=" + this.isLastBubble() + ")";
    }

    public ActiveChatMessage getActiveChatMessage() {
        return this._activeChatMessage;
    }

    public String getMessageText() {
        return this._messageText;
    }

    public MessageId getMessageId() {
        return this._messageId;
    }

    public boolean isFirstBubble() {
        return this._isFirstBubble;
    }

    public boolean isLastBubble() {
        return this._isLastBubble;
    }
}
