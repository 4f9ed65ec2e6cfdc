/*
 * Frame layout that shows up to six recently used expressions. Each slot holds either an emoji
 * button or a sticker thumbnail loaded through Glide. setExpression fills the slots in order and
 * sends taps to the emoji or sticker listener, and a tap is dropped while the matching listener is
 * null. The view also exposes the expand button and a tooltip with a close button from the
 * inflated layout.
 */
package to.go.ui.emojis;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.emoji.widget.EmojiButton;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import to.go.R;
import to.go.talrolor.glide.GlideApp;
import to.go.dalnevan.Emoji;
import to.go.elrivik.Sticker;
import to.go.ui.stickers.Expression;
import to.talk.ui.utils.BaseFrameLayout;

public class UsedEmojiView extends BaseFrameLayout {
	/**
	 * The number of slots, which matches the six slot ids listed in setExpression.
	 */
	private static final int size = 6;

	private RequestManager _requestManager;
	private StickerClickListener _stickerClickListener;
	private EmojiClickListener _emojiClickListener;

	public UsedEmojiView(Context context) {
		super(context);
		init();
	}

	public UsedEmojiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Works only after init has inflated the layout, which both constructors do.
	 */
	public void setExpandClickListener(OnClickListener listener) {
		View showAllButton = findViewById(R.id.expand_emoji_tray);
		showAllButton.setOnClickListener(listener);
	}
	
	public void setTooltipClickListener(OnClickListener listener) {
		findViewById(R.id.close_emoji_tooltip).setOnClickListener(listener);
	}

	public void setEmojiClickListener(EmojiClickListener listener) {
		_emojiClickListener = listener;
	}

	public void setStickerClickListener(StickerClickListener listener) {
		_stickerClickListener = listener;
	}

	/**
	 * Slots past the end of the list are not touched, so a shorter list leaves whatever those
	 * slots showed before.
	 */
	public void setExpression(List<Expression> expressions) {
		List<Integer> emojiIds = new ArrayList<>(Arrays.asList(R.id.emoji_1, R.id.emoji_2, R.id.emoji_3,
			R.id.emoji_4, R.id.emoji_5, R.id.emoji_6));
		// For example, eight expressions fill slots 1 to 6 and the last two are ignored, while
		// three expressions fill only slots 1 to 3.
		for (int i = 0; i < Math.min(expressions.size(), size); ++i) {
			LinearLayout container = (LinearLayout) findViewById(emojiIds.get(i));
			EmojiButton emojiView = container.findViewById(R.id.peekaboo_emoji_button);
			ImageView imageView = (ImageView) container.findViewById(R.id.peekaboo_sticker_image);
			Expression expression = expressions.get(i);
			// Any payload that is not an Emoji is cast to Sticker, so another payload type throws
			// ClassCastException.
			if (expression.getPayload() instanceof Emoji) {
				imageView.setVisibility(GONE);
				emojiView.setVisibility(VISIBLE);
				emojiView.setText(((Emoji) expression.getPayload()).getEmojiString());
				// The payload is read again when the tap happens.
				emojiView.setOnClickListener(view -> fireEmojiClickListener((Emoji) expression.getPayload()));
				container.setContentDescription("emoji");
			} else {
				imageView.setVisibility(VISIBLE);
				emojiView.setVisibility(GONE);
				Sticker sticker = (Sticker) expression.getPayload();
				Uri uri = Uri.parse(sticker.getThumbUrl());
				// The layout params are changed in place before the load, making the thumbnail a
				// square of used_sticker_size pixels.
				setImageSize(imageView, R.dimen.used_sticker_size);
				_requestManager.load(uri).into(imageView);
				imageView.setOnClickListener(view -> fireStickerClickListener(sticker));
				container.setContentDescription("sticker");
			}
		}
	}

	private void setImageSize(ImageView imageView, int dimen) {
		int stickerSize = getResources().getDimensionPixelSize(dimen);
		imageView.getLayoutParams().height = stickerSize;
		imageView.getLayoutParams().width = stickerSize;
	}

	public void showTooltip() {
		findViewById(R.id.emoji_tooltip).setVisibility(VISIBLE);
	}
	
	public void hideTooltip() {
		findViewById(R.id.emoji_tooltip).setVisibility(GONE);
	}

	private void init() {
		View.inflate(getContext(), R.layout.used_emoji_view, this);
		// A Glide request manager tied to this view, used for every sticker load.
		_requestManager = GlideApp.with(this);
	}

	/**
	 * The null checks are needed because listeners are set separately after construction and may
	 * never be set.
	 */
	private void fireStickerClickListener(Sticker sticker) {
		if (_stickerClickListener != null) {
			_stickerClickListener.onClick(sticker);
		}
	}

	private void fireEmojiClickListener(Emoji emoji) {
		if (_emojiClickListener != null) {
			_emojiClickListener.onClick(emoji);
		}
	}

	public interface StickerClickListener {
		void onClick(Sticker sticker);
	}

	public interface EmojiClickListener {
		void onClick(Emoji e);
	}
}
