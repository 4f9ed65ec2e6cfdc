package to.go.ui.chatpane.views;

import android.view.View;

import java.util.List;

import olympus.clients.messaging.businessObjects.message.Message;

/**
 * Common access to a message item view for swipe-to-reply handling.
 */
public interface IMessageView
{

	/**
	 * Message currently bound to this item view.
	 */
	Message getMessage();

	void setMessage(Message message);

	/**
	 * The view revealed behind the bubble while swiping.
	 */
	View getReplyView();

	/**
	 * The message bubble that moves during a swipe.
	 */
	View getBubbleView();

	/**
	 * True when a touch starting at these screen coordinates must not begin a swipe.
	 */
	boolean disallowSwipe(float downX, float downY);

	List<View> getMessageActionButtonsViews();
}
