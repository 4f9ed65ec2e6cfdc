/*
 * Persists per-emoji usage records in a JSON key-value store, keyed by each emoji's rendered
 * string, and returns them newest first. Every put, whether public or from default seeding, goes
 * through getUsedEmoji, which loads any existing record, refreshes its time and bumps its count.
 * Records seeded from the default set are flagged init-only and hidden from getAllEmojis until
 * really used. onCreate seeds the defaults; onVersionUpdate clears everything and reseeds.
 */
package to.go.dalnevan.store;

import android.content.Context;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import to.go.dalnevan.Emoji;
import to.talk.kvstore.JsonKVStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class UsedEmojiStore extends JsonKVStore {
  private static final Logger _logger = LoggerFactory.getTrimmer(UsedEmojiStore.class, "emoji");
  private static final String SHARED_PREF_NAME = "used-emoji-store";
  private static final int CURRENT_VERSION = 2;
  private final IEmojiConverter _emojiConverter;
  private final List<Emoji> _defaultPeekabooSet;

  public UsedEmojiStore(Context context, String key, List<Emoji> defaultPeekabooSet, IEmojiConverter emojiConverter) {
    this(context, key, SHARED_PREF_NAME, CURRENT_VERSION, defaultPeekabooSet, emojiConverter);
  }

  private UsedEmojiStore(Context context, String key, String sharedPrefName, int currentVersion, List<Emoji> defaultPeekabooSet, IEmojiConverter emojiConverter) {
    super(context, key, sharedPrefName, currentVersion);
    _emojiConverter = emojiConverter;
    _defaultPeekabooSet = defaultPeekabooSet;
  }

  private void initForDefaultPeekaboo(List<Emoji> emojis) {
    putAll(emojis, true);
  }

  public void putAll(List<Emoji> emojis) {
    putAll(emojis, false);
  }

  public void putOne(Emoji emoji) {
    putOne(emoji, false);
  }

  private void putAll(List<Emoji> emojis, boolean justForInit) {
    Map<String, UsedEmoji> usedEmojiMap = new HashMap<>(emojis.size());
    for (Emoji emoji : emojis) {
      // Each lookup reads storage before anything is written, so an emoji listed twice gets its
      // count raised by one, not two; the map keeps the last record.
      UsedEmoji usedEmoji = getUsedEmoji(emoji, justForInit);
      usedEmojiMap.put(getKey(emoji), usedEmoji);
    }
    putAllJsons(usedEmojiMap);
    _logger.debug("Added {} emojis to the store", emojis.size());
  }

  private void putOne(Emoji emoji, boolean justForInit) {
    putJson(getKey(emoji), getUsedEmoji(emoji, justForInit));
    _logger.debug("Added 1 emoji to the store");
  }

  @Override
  public void onCreate() {
    super.onCreate();
    initForDefaultPeekaboo(_defaultPeekabooSet);
  }

  /*
   * Removes all Emojis on every update and re-initializes with the default set.
   */
  @Override
  public void onVersionUpdate(int oldVersion, int newVersion) {
    super.onVersionUpdate(oldVersion, newVersion);
    // Clearing before seeding means reseeded entries start over at a count of one instead of
    // raising old counts.
    clearAll();
    initForDefaultPeekaboo(_defaultPeekabooSet);
  }

  public List<Emoji> getAllEmojis(Optional<Integer> count) {
    List<UsedEmoji> usedEmojis = getAllUsedEmojis();
    Iterator<UsedEmoji> iterator = usedEmojis.iterator();
    while(iterator.hasNext()) {
      UsedEmoji next = iterator.next();
      // Drop default-seeded records the user never picked, so only real uses are returned.
      if(next.isJustForInit()) {
        iterator.remove();
      }
    }
    // An absent count returns everything; otherwise the newest entries are kept, e.g. five used
    // emojis with count 3 keep the three most recent.
    usedEmojis = (!count.isPresent() || (usedEmojis.size() <= count.get()))?
        usedEmojis : usedEmojis.subList(0, count.get());
    return _emojiConverter.toEmojis(usedEmojis);
  }

  /*
   * Returns used emojis where usedEmoji is interpretation of an emoji, most recently used first
   */
  public List<UsedEmoji> getAllUsedEmojis() {
    Set<String> allKeys = getKeySet();
    Map<String, UsedEmoji> usedEmojiMap = new HashMap<>(allKeys.size());
    for (String key : allKeys) {
      // Keys with no readable record are skipped.
      Optional<UsedEmoji> usedEmoji = getJson(key, UsedEmoji.class);
      if(usedEmoji.isPresent()) {
        usedEmojiMap.put(key, usedEmoji.get());
      }
    }
    List<UsedEmoji> allUsedEmojis = new ArrayList<>(usedEmojiMap.values());
    // Collections.sort is stable, but its input comes from a HashMap, so emojis with equal times
    // end up in no fixed order.
    Collections.sort(allUsedEmojis, new UsedEmojiComparator());
    return allUsedEmojis;
  }

  private UsedEmoji getUsedEmoji(Emoji emoji, boolean justForInit) {
    String key = getKey(emoji);
    Optional<UsedEmoji> usedEmojiJson = getJson(key, UsedEmoji.class);
    UsedEmoji usedEmoji;

    // An existing record keeps its count and gets a new time; a real use clears the init flag,
    // while reseeding leaves the stored flag as it is.
    if(contains(key) && usedEmojiJson.isPresent()) {
      usedEmoji = usedEmojiJson.get();
      usedEmoji.updateLastUsedTime(System.currentTimeMillis());
      if(!justForInit){
        usedEmoji.setJustForInit(false);
      }
    } else {
      // New records start at zero so the increment below makes the first count one.
      usedEmoji = new UsedEmoji(emoji.getCodePoint(), 0, System.currentTimeMillis(), justForInit);
    }
    usedEmoji.incrementUsageFrequency();
    return usedEmoji;
  }

  private static String getKey(Emoji emoji) {
    return emoji.getEmojiString();
  }
  private class UsedEmojiComparator implements Comparator<UsedEmoji> {
    @Override
    public int compare(UsedEmoji one, UsedEmoji two) {
      // Larger times sort first, giving most recently used first.
      if(one.getLastUsedTime() > two.getLastUsedTime())
        return -1;
      else if(one.getLastUsedTime() < two.getLastUsedTime())
        return 1;
      else
        return 0;
    }
  }
}
