/*
 * Turns stored used-emoji records into Emoji objects, one per record and in the same order, from
 * each record's unicode value; an empty list gives an empty list.
 */
package to.go.ui.emojis.store;

import java.util.ArrayList;
import java.util.List;

import to.go.dalnevan.Emoji;
import to.go.dalnevan.store.IEmojiConverter;
import to.go.dalnevan.store.UsedEmoji;

class EmojiConverter implements IEmojiConverter {
	@Override
	public List<Emoji> toEmojis(List<UsedEmoji> unicodes) {
		List<Emoji> emojis = new ArrayList<>(unicodes.size());
		for (UsedEmoji usedEmoji : unicodes) {
			emojis.add(new Emoji(usedEmoji.getUnicode()));
		}
		return emojis;
	}
}
