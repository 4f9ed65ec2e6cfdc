/*
 * Lets a chat fragment record which attachment message is open and add or remove listeners for
 * user interaction events.
 */
package to.go.ui.chatpane;

import com.google.common.base.Optional;

import to.talk.utils.event.EventHandler;

public interface ChatFragmentController {
    void setOpenedMessage(AttachmentMessageItem message);

    Optional<AttachmentMessageItem> getOpenedAttachmentMessage();

    void addUserInteractionListener(EventHandler<Void> callback);

    void removeUserInteractionListener(EventHandler<Void> callback);
}
