/*
 * A single callback with no arguments, so the implementer must already know which message it
 * serves.
 */
package to.go.ui.chatpane;

/**
 * Told when the user cancels the download of a message's attachment, e.g. to stop the attachment
 * from being fetched again automatically.
 */
public interface DownloadCancelledListener {
    void onDownloadCancelled();
}
