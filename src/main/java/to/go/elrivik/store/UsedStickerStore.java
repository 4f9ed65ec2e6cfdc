/*
 * Records which stickers were used and returns them most recent first. Each sticker is saved as a
 * UsedSticker JSON value in a per-user key-value store, keyed by its URL. put reads any existing
 * record, updates its count and time, and writes it back. getAllUsedStickers decodes every stored
 * value and sorts the records, and getAllStickers trims that list to the requested size. A version
 * change wipes every entry rather than migrating it.
 */
package to.go.elrivik.store;

import android.content.Context;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import to.go.elrivik.Sticker;
import to.talk.kvstore.JsonKVStore;

public class UsedStickerStore extends JsonKVStore {

    private static final String SHARED_PREF_NAME = "used-sticker-store";
    /**
     * This is the version handed to the base store, and onVersionUpdate below clears every entry.
     */
    public static final int CURRENT_VERSION = 2;

	public UsedStickerStore(Context context, final String currentUserUid) {
        this(context, currentUserUid, SHARED_PREF_NAME, CURRENT_VERSION);
	}

    private UsedStickerStore(Context context, final String currentUserUid, String sharedPrefName, int version) {
        super(context, currentUserUid, sharedPrefName, version);
    }

    @Override
    public void onVersionUpdate(int oldVersion, int newVersion) {
        super.onVersionUpdate(oldVersion, newVersion);
        // Old records are thrown away rather than converted, so usage history starts again after a
        // version change.
        clearAll();
    }

    public void put(Sticker sticker) {
        UsedSticker usedSticker;
        // The URL, as text, is the key, so two Sticker objects with the same URL share one record.
        final String stickerKey = String.valueOf(sticker.getUrl());
        final Optional<UsedSticker> optionalUsedSticker =
                getJson(stickerKey, UsedSticker.class);

        // The stored record is reused only when the key exists and getJson returns a value;
        // otherwise a new record starting at count zero replaces it.
        if (contains(stickerKey) && optionalUsedSticker.isPresent()) {
            usedSticker = optionalUsedSticker.get();
            usedSticker.updateLastUsedTime(System.currentTimeMillis());
        } else {
            usedSticker = new UsedSticker(sticker, 0, System.currentTimeMillis());
        }

        // This runs on both paths, so a first use is stored as one and each later use adds one.
        // For example, three puts of the same URL leave a count of 3 and the time of the third
        // put.
        usedSticker.incrementUsageFrequency();
        putJson(stickerKey, usedSticker);
    }

    /**
     * @return at most numberOfStickersNeeded stickers, most recently used first
     */
    public List<Sticker> getAllStickers(final int numberOfStickersNeeded) {
        List<Sticker> allStickers = toSticker(getAllUsedStickers());
        if (allStickers.size() > numberOfStickersNeeded) {
            // subList returns a view backed by the sorted list, and a negative count throws.
            return allStickers.subList(0, numberOfStickersNeeded);
        } else {
            return allStickers;
        }
    }

    public List<UsedSticker> getAllUsedStickers() {
        Set<String> stickerKeys = getKeySet();
        // Values that getJson cannot return as a UsedSticker are dropped.
        Map<String, UsedSticker> usedStickerMap = new HashMap<>();
        Optional<UsedSticker> stickerOptional;
        for (String stickerKey : stickerKeys) {
            stickerOptional = getJson(stickerKey, UsedSticker.class);
            if (stickerOptional.isPresent()) {
                usedStickerMap.put(stickerKey, stickerOptional.get());
            }
        }

        ArrayList<UsedSticker> usedStickers = new ArrayList<>(usedStickerMap.values());

        // Records are ordered by last-used time alone and usage count plays no part. The sort is
        // stable, so ties keep the map's arbitrary order.
        Collections.sort(usedStickers, new UsedStickerComparator());
        return usedStickers;
    }

    private static List<Sticker> toSticker(List<UsedSticker> stickers) {
        List<Sticker> stickerList = new ArrayList<>();
        for (UsedSticker sticker : stickers) {
            stickerList.add(sticker.getSticker());
        }
        return stickerList;
    }

    private class UsedStickerComparator implements Comparator<UsedSticker> {

        @Override
        public int compare(UsedSticker sticker1, UsedSticker sticker2) {
            // The later time comes first: times 2000 and 1000 give -1.
            if (sticker1.getLastUsedTime() > sticker2.getLastUsedTime()) {
                return -1;
            } else if (sticker1.getLastUsedTime() < sticker2.getLastUsedTime()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

}
