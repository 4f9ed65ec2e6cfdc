/*
 * Turns stored usage records into the Emoji list returned to callers.
 */
package to.go.dalnevan.store;

import java.util.List;

import to.go.dalnevan.Emoji;

public interface IEmojiConverter {
  List<Emoji> toEmojis(List<UsedEmoji> usedEmojis);
}
