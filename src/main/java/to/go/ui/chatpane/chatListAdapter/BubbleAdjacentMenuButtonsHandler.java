/*
 * Handles clicks on the buttons shown next to a message bubble.
 */
package to.go.ui.chatpane.chatListAdapter;

public interface BubbleAdjacentMenuButtonsHandler {
    void onDownloadClick();

    void onOverflowButtonClick();

    void onForwardClick(Object object);
}
