package to.go.ui.stickers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import androidx.emoji.widget.EmojiButton;

import java.util.List;

import to.go.R;
import to.go.dalnevan.Emoji;
import to.go.ui.emojis.EmojiKeyboard;

public class RecentGridAdapter extends BaseAdapter
{
    private final Context                            _context;
    /**
     * Not final so that setEmojis can swap the list; counts and items always come from the current
     * list.
     */
    private       List<Emoji>                        _emojis;
    private final EmojiKeyboard.OnEmojiClickListener _emojiClickListener;

    public RecentGridAdapter(Context context, List<Emoji> emojis, EmojiKeyboard.OnEmojiClickListener emojiClickListener)
    {
        _context = context;
        _emojis = emojis;
        _emojiClickListener = emojiClickListener;
    }

    public int getCount()
    {
        return _emojis.size();
    }

    public Object getItem(int i)
    {
        return _emojis.get(i);
    }

    public long getItemId(int i)
    {
        // Positions double as ids, so an id is not tied to an emoji once the list changes.
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        return getEmojiView(position, convertView, parent);
    }

    private View getEmojiView(int position, View emojiView, ViewGroup parent)
    {
        EmojiButton emojiButton;

        if (emojiView == null) {
            // The parent is passed only to resolve layout params and the button is not attached;
            // the grid adds it itself.
            emojiButton = (EmojiButton) LayoutInflater.from(_context).inflate(R.layout.emoji, parent, false);

            int emojiSize = (int) parent.getResources().getDimension(R.dimen.emoji_keyboard_icon_dimension);
            // AbsListView.LayoutParams makes every cell a square whose side is the keyboard icon
            // dimension.
            ViewGroup.LayoutParams layoutParams = new AbsListView.LayoutParams(emojiSize, emojiSize);
            emojiButton.setLayoutParams(layoutParams);
            emojiButton.setBackgroundResource(R.drawable.emoji_background);
            emojiButton.setPadding(5,5,5,5);
        }
        else {
            emojiButton = (EmojiButton) emojiView;
        }

        Emoji emoji = (Emoji) getItem(position);

        emojiButton.setText(emoji.getEmojiString());

        // Rebound on every call because a recycled button would otherwise still send the emoji it
        // showed before.
        emojiButton.setOnClickListener(v -> _emojiClickListener.onClick(emoji));

        return emojiButton;
    }

    /**
     * Only the reference is swapped, and notifyDataSetChanged is not called here; the grid shows
     * the new list once it next queries the adapter.
     */
    public void setEmojis(List<Emoji> emojis)  {
        _emojis = emojis;
    }
}
