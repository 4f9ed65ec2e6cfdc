/*
 * Builds the sticker sets shown to the user from the collection named stickers and keeps them
 * current. The constructor reads that collection, subscribes to the collections service and
 * schedules a first build on the background pool; each later collectionsUpdated event re-reads the
 * collection and rebuilds the list. refreshStickerSets asks the collections service to fetch new
 * data only when the last successful fetch, kept in the key-value store, is older than the refresh
 * interval.
 */
package to.go.elrivik;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import to.go.elrivik.collections.ACollectionsService;
import to.go.elrivik.collections.businessObjects.Collection;
import to.go.elrivik.collections.businessObjects.CollectionItem;
import to.go.elrivik.collections.businessObjects.CollectionSet;
import to.go.elrivik.collections.listeners.ICollectionServiceListener;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.kvstore.KeyValueStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

public class StickerService {

  public interface Factory {
    StickerService create(KeyValueStore keyValueStore, int stickersRefreshIntervalSeconds);
  }

  private static final Logger _logger = LoggerFactory.getTrimmer(StickerService.class, "stickers");

  private static final String PARAM_AUTH_TOKEN = "authToken";
  private static final String KEY_LAST_FETCH_TIME_MILLIS = "last-fetch-time-millis";
  private static final String STICKERS_COLLECTION_NAME = "stickers";

  /**
   * Replaced as a whole by each setStickerSets call; starts empty so getStickerSets returns an
   * empty list until the first build finishes.
   */
  private List<StickerSet> _stickerSets = new ArrayList<>(0);
  private final KeyValueStore _keyValueStore;
  private final int _stickersRefreshIntervalSeconds;
  private final ACollectionsService _collectionsService;
  private Optional<Collection> _stickerCollection;

  public StickerService(
      ACollectionsService collectionsService,
      KeyValueStore keyValueStore,
      int stickersRefreshIntervalSeconds) {
    _keyValueStore = keyValueStore;
    _stickersRefreshIntervalSeconds = stickersRefreshIntervalSeconds;
    _collectionsService = collectionsService;
    // May be absent if the collections service has no data yet; the listener below re-reads it on
    // every update.
    _stickerCollection = collectionsService.getCollection(STICKERS_COLLECTION_NAME);
    collectionsService.addListener(
        new ICollectionServiceListener() {
          @Override
          public void collectionsUpdated() {
            _logger.debug("collectionsUpdated");
            // Re-read because the stored Optional came from the map that existed before this
            // update.
            _stickerCollection = _collectionsService.getCollection(STICKERS_COLLECTION_NAME);
            setStickerSets();
          }
        });
    // Runs after the listener is registered, so an update arriving meanwhile still triggers its
    // own rebuild.
    initStickerSets();
  }

  public void refreshStickerSets(String authToken) {
    _logger.debug("refreshStickerSets");
    if (shouldUpdateStickerSets()) {
      _logger.debug(
          "Sticker sets were fetched more than {} seconds ago. Issuing a call to update sticker sets",
          _stickersRefreshIntervalSeconds);
      ListenableFuture<Void> updateStickerSetsFuture = updateStickerSets(authToken);
      CrashOnExceptionFutures.addCallback(
          updateStickerSetsFuture,
          new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
              long now = System.currentTimeMillis();
              // Stored only on success, so after a failure the old time remains and the next
              // refreshStickerSets call fetches again.
              _keyValueStore.putLong(KEY_LAST_FETCH_TIME_MILLIS, now);
              _logger.info("Updated the last fetch time in store to: {}", now);
            }

            @Override
            public void onFailure(Throwable t) {
              _logger.warn("Sticker sets failed to update due to: {}", t);
            }
          },
          ExecutorUtils.getBackgroundPoolExecutor());
    } else {
      _logger.debug(
          "Sticker sets were updated in last {} seconds. Not issuing a call to update sticker sets",
          _stickersRefreshIntervalSeconds);
    }
  }

  private ListenableFuture<Void> updateStickerSets(String authToken) {
    // The token travels to the collections service as the single request parameter authToken.
    Map<String, String> paramMap = new HashMap<>(1);
    paramMap.put(PARAM_AUTH_TOKEN, authToken);
    _logger.debug("authToken available. Issuing a network call to update collections");
    return _collectionsService.updateCollections(paramMap);
  }

  public List<StickerSet> getStickerSets() {
    return _stickerSets;
  }

  /**
   * Compares the time since the stored fetch against the interval in milliseconds; with an
   * interval of 3600 seconds, a delta of 3,600,001 ms triggers an update while exactly 3,600,000
   * ms does not.
   */
  private boolean shouldUpdateStickerSets() {
    long lastFetchTime = _keyValueStore.getLong(KEY_LAST_FETCH_TIME_MILLIS);
    long deltaMillis = System.currentTimeMillis() - lastFetchTime;
    boolean shouldUpdateStickerSets = deltaMillis > _stickersRefreshIntervalSeconds * 1000;
    return shouldUpdateStickerSets;
  }

  private void initStickerSets() {
    ExecutorUtils.onBackgroundPool(
        new Runnable() {
          @Override
          public void run() {
            setStickerSets();
          }
        });
  }

  /**
   * Turns each promoted set into a StickerSet whose stickers take name, source and thumbnail
   * source from the collection items, in item order. The new list is built locally and assigned in
   * one step, so getStickerSets sees either the old list or the complete new one. The returned
   * future is already completed.
   */
  private SettableFuture<Void> setStickerSets() {
    _logger.debug("setStickerSets");
    SettableFuture<Void> setStickerSetsFuture = SettableFuture.create();
    List<CollectionSet> sortedSets = getSortedSets();
    List<StickerSet> stickerSets = new ArrayList<>(sortedSets.size());
    for (CollectionSet set : sortedSets) {
      StickerSet stickerSet = new StickerSet(set.getIconUrl());
      List<CollectionItem> collectionItems = set.getCollectionItems();
      List<Sticker> stickers = new ArrayList<>(collectionItems.size());
      for (CollectionItem collectionItem : collectionItems) {
        stickers.add(
            new Sticker(
                collectionItem.getName(),
                collectionItem.getSource(),
                collectionItem.getThumbSource()));
      }
      stickerSet.setStickers(stickers);
      stickerSets.add(stickerSet);
    }
    _stickerSets = stickerSets;
    _logger.debug("stickerSets size: {}", stickerSets.size());
    setStickerSetsFuture.set(null);
    return setStickerSetsFuture;
  }

  /**
   * Keeps only promoted sets, ordered by CollectionSet's own comparison; an absent collection or
   * one with no promoted sets gives an empty list.
   */
  private List<CollectionSet> getSortedSets() {
    if (!_stickerCollection.isPresent()) {
      return new ArrayList<>(0);
    }
    List<CollectionSet> sets = _stickerCollection.get().getCollectionSets();
    List<CollectionSet> promotedSets = new ArrayList<>(sets.size());
    for (CollectionSet set : sets) {
      if (set.isPromoted()) {
        promotedSets.add(set);
      }
    }
    Collections.sort(promotedSets);
    return promotedSets;
  }
}
