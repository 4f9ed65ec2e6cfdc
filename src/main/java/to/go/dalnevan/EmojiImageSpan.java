/*
 * Image span that draws a drawable in text while keeping its Emoji, whose code point getUnicode
 * returns.
 */
package to.go.dalnevan;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiImageSpan extends ImageSpan
{
	private final Emoji _emoji;

	public EmojiImageSpan(Drawable d, Emoji emoji)
	{
		super(d);
		_emoji = emoji;
	}

	public int getUnicode()
	{
		return _emoji.getCodePoint();
	}

	public Emoji getEmoji()
	{
		return _emoji;
	}
}
