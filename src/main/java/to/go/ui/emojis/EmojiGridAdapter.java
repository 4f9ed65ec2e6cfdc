/*
 * Feeds a grid of emoji buttons from a mutable list of Emoji, recycling button views and passing
 * the tapped Emoji to a keyboard click listener. setEmojis replaces the list's contents in place
 * and tells the grid to redraw.
 */
package to.go.ui.emojis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import androidx.emoji.widget.EmojiButton;

import java.util.List;
import java.util.Set;

import to.go.R;
import to.go.dalnevan.Emoji;

public class EmojiGridAdapter extends BaseAdapter {
	private final List<Emoji> _emojiList;
	private final Context _context;
	private final EmojiKeyboard.OnEmojiClickListener _clickListener;

	public EmojiGridAdapter(Context context, List<Emoji> emojiList, EmojiKeyboard.OnEmojiClickListener clickListener) {
		_context = context;
		_emojiList = emojiList;
		_clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return _emojiList.size();
	}

	@Override
	public Object getItem(int i) {
		return _emojiList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so an id names a different emoji once setEmojis changes
		// the list.
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		EmojiButton emoji;
		// Only a fresh view is inflated and sized; a recycled view already has its layout params,
		// background and padding, so it only gets new text and a new listener below.
		if (view == null) {
			emoji = (EmojiButton) LayoutInflater.from(_context).inflate(R.layout.emoji, viewGroup, false);
			int dimension = (int) viewGroup.getResources().getDimension(R.dimen.emoji_keyboard_icon_dimension);
			emoji.setLayoutParams(new AbsListView.LayoutParams(dimension, dimension));
			emoji.setBackgroundResource(R.drawable.emoji_background);
			// These padding values are raw pixels and are not scaled for screen density.
			emoji.setPadding(5, 5, 5, 5);
		} else {
			emoji = (EmojiButton) view;
		}

		final Emoji emoji1 = (Emoji) getItem(i);
		emoji.setText(emoji1.getEmojiString());
		// The listener is replaced on every bind, so a recycled button reports the emoji it shows
		// now, not the one it showed before.
		emoji.setOnClickListener(view1 -> _clickListener.onClick(emoji1));
		return emoji;
	}

	/**
	 * Clears and refills the list given to the constructor, so that list must be mutable; the
	 * Set's iteration order becomes the grid order.
	 */
	public void setEmojis(Set<Emoji> emojis) {
		_emojiList.clear();
		_emojiList.addAll(emojis);
		notifyDataSetChanged();
	}
}
