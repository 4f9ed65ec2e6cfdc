package to.go.evtavia;

/**
 * Base interface for message formatter of content-only messages e.g. text, sticker, etc. where
 * the message does not have any attachments.
 *
 */
public interface IContentMsgFormatter {
    /**
     * Text for a notification about this message, given the sender's display name.
     */
    String getNotificationText(String senderName);

}
