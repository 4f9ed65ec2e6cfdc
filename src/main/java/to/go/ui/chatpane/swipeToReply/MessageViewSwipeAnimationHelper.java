/*
 * Applies one swipe position to a message row by setting view properties directly. The bubble and
 * its action buttons get the same horizontal offset, the reply icon's visibility and alpha follow
 * that offset, and the buttons take the alpha passed in. A missing bubble or reply view is
 * skipped.
 */
package to.go.ui.chatpane.swipeToReply;

import android.view.View;

import to.go.ui.chatpane.views.IMessageView;

/**
 * Draws one frame of a swipe-to-reply: the bubble moves right by the swiped distance, the reply
 * icon behind it shows as the bubble moves away, and the bubble's action buttons fade by the given
 * alpha. update(view, 0, 1) puts the view back at rest.
 */
public class MessageViewSwipeAnimationHelper {

    private MessageViewSwipeAnimationHelper() {
    }

    /**
     * @param translationX distance the bubble is moved, in pixels (0 at rest)
     * @param actionButtonsAlpha alpha of the action buttons beside the bubble (1 at rest)
     */
    public static void update(IMessageView messageView, float translationX, float actionButtonsAlpha) {
        View bubbleView = messageView.getBubbleView();
        if (bubbleView != null) {
            bubbleView.setTranslationX(translationX);
        }

        View replyView = messageView.getReplyView();
        if (replyView != null) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout while the row is at
            // rest or dragged left.
            if (translationX <= 0) {
                replyView.setVisibility(View.INVISIBLE);
                replyView.setAlpha(0);
            } else {
                replyView.setVisibility(View.VISIBLE);
                // The icon is fully shown once the bubble has moved past its width.
                float iconWidth = Math.max(1, replyView.getWidth());
                // Example: a 48px icon with the bubble 24px away gets alpha 0.5. The max(1, ...)
                // above avoids dividing by zero while the icon is still unmeasured.
                replyView.setAlpha(Math.min(1f, translationX / iconWidth));
            }
        }

        // The buttons move with the bubble so they stay beside it while they fade.
        for (View actionButton : messageView.getMessageActionButtonsViews()) {
            actionButton.setTranslationX(translationX);
            actionButton.setAlpha(actionButtonsAlpha);
        }
    }
}
