/*
 * Records why an attachment's last download stopped: NONE, FAILED or CANCELLED. get reads the
 * reason from an attachment and turns a null attachment or a null reason into NONE, so it never
 * returns null.
 */
package olympus.clients.messaging.businessObjects.message;

import olympus.clients.messaging.businessObjects.message.attachment.Attachment;

/**
 * Why the last download of an attachment stopped before it finished, if it did.
 */
public enum DownloadAbortReason {
    NONE,
    FAILED,
    CANCELLED;

    /**
     * The reason recorded on the attachment; NONE for no attachment or no recorded reason.
     */
    public static DownloadAbortReason get(Attachment attachment) {
        if (attachment == null || attachment.getReasonForAbortingLastDownload() == null) {
            return NONE;
        }
        return attachment.getReasonForAbortingLastDownload();
    }
}
