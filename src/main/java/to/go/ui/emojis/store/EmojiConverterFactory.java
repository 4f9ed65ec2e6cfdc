/*
 * Hands out one shared EmojiConverter, created when the class loads, so every caller gets the same
 * instance.
 */
package to.go.ui.emojis.store;

import to.go.dalnevan.store.IEmojiConverter;

public class EmojiConverterFactory {
	private static final IEmojiConverter _emojiConverter = new EmojiConverter();

	public static IEmojiConverter getEmojiConverter() {
		return _emojiConverter;
	}
}
