/*
 * Holds what an image viewer needs about one image message: original and thumbnail sources,
 * message id, sender jid and name, forward attributes, timestamp and thumbnail flag. Every field
 * is set once in the constructor and read through getters.
 */
package to.go.ui.chatpane.viewModels;

import java.util.Date;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.MessageId;

import to.go.talrolor.retriever.FileSourceDetails;
import to.go.ui.newchat.ForwardAttributes;

public class ImageViewerDetails {
    private final MessageId _messageId;
    private final Jid _senderJid;
    private final ForwardAttributes _forwardAttributes;
    private final FileSourceDetails _imageOriginalSource;
    private final FileSourceDetails _imageThumbnailSource;
    private final String _senderName;
    private final Date _messageTimeStamp;
    private final boolean _isThumbnailPresent;

    /**
     * messageTimeStamp is milliseconds since the epoch, as Date(long) expects.
     */
    public ImageViewerDetails(FileSourceDetails imageOriginalSource, FileSourceDetails imageThumbnailSource, MessageId messageId, Jid senderJid, String senderName,
                              ForwardAttributes forwardAttributes, long messageTimeStamp, boolean isThumbnailPresent) {
        _imageThumbnailSource = imageThumbnailSource;
        _messageId = messageId;
        _imageOriginalSource = imageOriginalSource;
        _senderJid = senderJid;
        _senderName = senderName;
        _forwardAttributes = forwardAttributes;
        _messageTimeStamp = new Date(messageTimeStamp);
        _isThumbnailPresent = isThumbnailPresent;
    }

    public MessageId getMessageId() {
        return _messageId;
    }

    public FileSourceDetails getImageOriginalSource() {
        return _imageOriginalSource;
    }

    public String getSenderName() {
        return _senderName;
    }

    public Jid getSenderJid() {
        return _senderJid;
    }

    public ForwardAttributes getForwardAttributes() {
        return _forwardAttributes;
    }

    public Date getMessageTimeStamp() {
        return _messageTimeStamp;
    }

    public FileSourceDetails getImageThumbnailSource() {
        return _imageThumbnailSource;
    }

    /**
     * Stored as given by the caller; it is not derived from the two sources held here.
     */
    public boolean isThumbnailPresent() { return  _isThumbnailPresent; }
}
