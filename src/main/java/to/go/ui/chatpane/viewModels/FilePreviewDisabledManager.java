package to.go.ui.chatpane.viewModels;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import olympus.clients.messaging.businessObjects.message.MessageId;

/**
 * Manager that tracks messages whose "file preview disabled" message should be shown.
 */
public class FilePreviewDisabledManager {
    /**
     * Kept in memory only, so the toggled state lasts as long as this instance does.
     */
    private final Set<MessageId> _messageIds = new HashSet<>();

    @Inject
    public FilePreviewDisabledManager() {
    }

    /**
     * @return Whether the "file preview disabled" message should be shown for the given message.
     */
    public boolean isFilePreviewDisabledMessageShown(MessageId messageId) {
        return _messageIds.contains(messageId);
    }

    /**
     * Toggles the state of whether the "file preview disabled" message should be shown for
     * the given message.
     */
    public void toggleFilePreviewDisabledMessage(MessageId messageId) {
        // Calling this twice for the same id returns it to its original state.
        if (isFilePreviewDisabledMessageShown(messageId)) {
            _messageIds.remove(messageId);
        } else {
            _messageIds.add(messageId);
        }
    }
}
