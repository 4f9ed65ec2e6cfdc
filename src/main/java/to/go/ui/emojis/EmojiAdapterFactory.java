/*
 * Maps each emoji category to a grid adapter built over that category's list from EmojiFactory,
 * with the given click listener attached.
 */
package to.go.ui.emojis;

import android.content.Context;

public class EmojiAdapterFactory {

	public static enum EmojiType { PEOPLE, NATURE, OBJECTS, PLACES, SYMBOLS };
	
	public static EmojiGridAdapter getAdapter(Context context, EmojiType type, EmojiKeyboard.OnEmojiClickListener listener) {
		switch (type) {
			case PEOPLE:
				return new EmojiGridAdapter(context, EmojiFactory.getPeopleEmojis(), listener);
			case NATURE:
				return new EmojiGridAdapter(context, EmojiFactory.getNatureEmojis(), listener);
			case OBJECTS:
				return new EmojiGridAdapter(context, EmojiFactory.getObjectsEmojis(), listener);
			case PLACES:
				return new EmojiGridAdapter(context, EmojiFactory.getPlacesEmojis(), listener);
			case SYMBOLS:
				return new EmojiGridAdapter(context, EmojiFactory.getSymbolsEmojis(), listener);
		}
		// Reached only by an EmojiType without a case above; each of the five current constants
		// returns earlier.
		return null;
	}
	
}
