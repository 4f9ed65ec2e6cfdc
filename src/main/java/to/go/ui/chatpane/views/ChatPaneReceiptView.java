/*
 * Chat pane version of ChatReceiptView that returns its own drawable for each receipt state:
 * sending, sent, delivered, read and error. A second set of five covers image messages. The
 * getters are protected overrides, so the choice of state is left to the parent class. Two binding
 * adapters let layouts pass in the message and its direction, and one of them can also hide the
 * view.
 */
package to.go.ui.chatpane.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.databinding.BindingAdapter;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.message.ChatReceiptView;

public class ChatPaneReceiptView extends ChatReceiptView
{
	public ChatPaneReceiptView(Context context)
	{
		super(context);
	}

	public ChatPaneReceiptView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ChatPaneReceiptView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected Drawable getSendingDrawable()
	{
		// Each call loads the drawable again from resources rather than returning a stored
		// instance.
		return getContext().getResources().getDrawable(R.drawable.chatpane_receipt_unsent);
	}

	@Override
	protected Drawable getReadDrawable()
	{
		return getContext().getResources().getDrawable(R.drawable.chatpane_receipt_read);
	}

	@Override
	protected Drawable getDeliveredDrawable()
	{
		return getContext().getResources().getDrawable(R.drawable.chatpane_receipt_delivered);
	}

	@Override
	protected Drawable getSentDrawable()
	{
		return getContext().getResources().getDrawable(R.drawable.chatpane_receipt_sent);
	}

	@Override
	protected Drawable getErrorDrawable()
	{
		return getContext().getResources().getDrawable(R.drawable.chatpane_receipt_error);
	}

	/**
	 * The five image getters match the five text getters above state for state, but use the
	 * imagesharing resources.
	 */
	@Override
	protected Drawable getSendingImageDrawable()
	{
		return getContext().getResources().getDrawable(R.drawable.imagesharing_receipt_unsent);
	}

	@Override
	protected Drawable getReadImageDrawable()
	{
		return getContext().getResources().getDrawable(R.drawable.imagesharing_receipt_read);
	}

	@Override
	protected Drawable getDeliveredImageDrawable()
	{
		return getContext().getResources().getDrawable(R.drawable.imagesharing_receipt_delivered);
	}

	@Override
	protected Drawable getSentImageDrawable()
	{
		return getContext().getResources().getDrawable(R.drawable.imagesharing_receipt_sent);
	}

	@Override
	protected Drawable getErrorImageDrawable()
	{
		return getContext().getResources().getDrawable(R.drawable.imagesharing_receipt_error);
	}

	/**
	 * Two-attribute form: always applies the message and leaves the visibility unchanged.
	 */
	@BindingAdapter(value = {"activeChatMessage", "isOutgoing"})
	public static void setMessage(ChatPaneReceiptView chatPaneReceiptView, ActiveChatMessage activeChatMessage, boolean isOutgoing)
	{
		chatPaneReceiptView.setMessage(activeChatMessage, isOutgoing);
	}

	/**
	 * Three-attribute form: when hidden it uses GONE and skips setMessage, so the view keeps its
	 * previous receipt state until it is shown again.
	 */
	@BindingAdapter({"activeChatMessage", "isOutgoing", "isVisible"})
	public static void setMessage(ChatPaneReceiptView chatPaneReceiptView, ActiveChatMessage activeChatMessage, boolean isOutgoing, boolean isVisible)
	{
		if (isVisible)
		{
			chatPaneReceiptView.setVisibility(View.VISIBLE);
			chatPaneReceiptView.setMessage(activeChatMessage, isOutgoing);
		}
		else
		{
			chatPaneReceiptView.setVisibility(View.GONE);
		}

	}
}
