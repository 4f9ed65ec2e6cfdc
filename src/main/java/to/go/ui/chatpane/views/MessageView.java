/*
 * Frame that hosts one chat message item and supports swipe-to-reply. Construction adds a hidden
 * reply icon as child 0, and the bubble is expected to be added next as child 1. It stores the
 * message, an optional attachment, a view model and a type tag for its owner. It answers the
 * IMessageView queries used for swipe handling: where the reply and bubble views are, which action
 * buttons exist, and whether a touch starts on the voice seek bar. An optional callback can take
 * over touch interception, and detaching resets swipe animation state.
 */
package to.go.ui.chatpane.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.attachment.Attachment;

import to.go.R;
import to.go.ui.chatpane.swipeToReply.MessageViewSwipeAnimationHelper;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseFrameLayout;

public class MessageView extends BaseFrameLayout implements IMessageView
{

	/**
	 * Tags the owner sets and reads back; this class itself never branches on them.
	 */
	public enum MessageViewType
	{
		Text, Sticker, File, Image, Attachment
	}

	private final Logger _logger = LoggerFactory.getTrimmer(MessageView.class, "chat-pane");

	private Object _viewModel;
	private Message _message;
	@Nullable
	private Attachment _attachment;
	/**
	 * When set, its result alone decides whether touches are intercepted.
	 */
	private Function0<Boolean> disallowTouchEvent;

	private SeekBar voiceMessageSeekBar;

	private List<View> actionViews;
	/**
	 * Ids searched for in getMessageActionButtonsViews; any id that is not found is skipped.
	 */
	private int[] actionViewIds = new int[]{R.id.forward_button, R.id.download_button, R.id.overflow_menu_button};
	private MessageViewType _messageViewType;


	public MessageView(Context context) {
		super(context);
		init(context);
	}

	public MessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MessageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Views created in code need their LayoutParams set explicitly
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		setLongClickable(true);

		addReplyButton(context);
	}

	private void addReplyButton(Context context) {
		ImageView replyButton = new ImageView(context);
		LayoutParams replyLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		replyLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		replyButton.setImageResource(R.drawable.ic_action_reply);
		// Alpha 0 keeps the icon invisible until a swipe reveals it, while it still takes up its
		// place in the layout.
		replyButton.setAlpha(0f);

		// Added first so that it is child 0, which getReplyView depends on.
		addView(replyButton, replyLayoutParams);
	}

	public void setDisallowTouchEvent(Function0<Boolean> disallowTouchEvent)
	{
		this.disallowTouchEvent = disallowTouchEvent;
	}

	public Message getMessage() {
		return _message;
	}

	public void setMessage(Message message) {
		_message = message;
		// Also sets the content description to the message id's string form; message must not be
		// null.
		setContentDescription(message.getMessageId());
	}

	@Override
	public View getReplyView()
	{
		// Lookups go by index, so adding any child before the bubble would shift what these two
		// methods return.
		return getChildAt(0);
	}

	@Override
	public View getBubbleView()
	{
		return getChildAt(1);
	}

	public Object getViewModel() {
		return _viewModel;
	}

	public void setViewModel(Object viewModel) {
		_viewModel = viewModel;
	}

	public MessageViewType getMessageViewType() {
		return _messageViewType;
	}

	public void setMessageViewType(MessageViewType messageViewType) {
		this._messageViewType = messageViewType;
	}

	protected final void setContentDescription(MessageId messageId) {
		setContentDescription(messageId.toString());
	}

	public Optional<Attachment> getAttachment() {
		return Optional.fromNullable(_attachment);
	}

	public void setAttachment(@Nullable Attachment attachment) {
		_attachment = attachment;
	}

	public void setVoiceMessageSeekbar(SeekBar voiceMessageSeekBar) {
		this.voiceMessageSeekBar = voiceMessageSeekBar;
	}

	@Override
	public boolean disallowSwipe(float downX, float downY) {
		// Without a seek bar, a swipe is never blocked.
		if(voiceMessageSeekBar == null) return false;

		Rect viewRect = new Rect();
		// getGlobalVisibleRect gives screen coordinates, so downX and downY must be screen
		// coordinates too; it returns false when the seek bar is fully off screen.
		boolean isInView = voiceMessageSeekBar.getGlobalVisibleRect(viewRect);

		if (isInView) {
			// Example: seek bar rect (100,500)-(400,540) and a touch at (150.7,520.2) truncate to
			// (150,520), which is inside, so the swipe is blocked.
			return viewRect.contains((int) downX, (int) downY);
		}

		return false;
	}

	@NonNull
	@Override
	public List<View> getMessageActionButtonsViews() {
		// Built once on the first call and then cached; buttons absent at that moment are left out
		// and are not searched for again.
		if(actionViews == null) {
			actionViews = new ArrayList<>(actionViewIds.length);
			for(int id : actionViewIds) {
				View view = findViewById(id);
				if(view != null) actionViews.add(view);
			}
		}

		return actionViews;
	}

	/**
	 * Lets the owner decide whether touch events are intercepted, when a handler is set.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With a callback set, the superclass logic is skipped entirely, whatever the event.
		if(disallowTouchEvent != null)
			return disallowTouchEvent.invoke();

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Reset any swipe animation state left on the view
		MessageViewSwipeAnimationHelper.update(this, 0, 1);
		super.onDetachedFromWindow();
	}
}
