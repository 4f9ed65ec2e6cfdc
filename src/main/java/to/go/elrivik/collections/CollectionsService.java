/*
 * Serves named collections from the latest map produced by a data service and tells its own
 * listeners whenever that map is replaced. The map is filled once on the background pool at
 * construction and again on each dataUpdated from the data service; until the first successful
 * fill every lookup returns absent.
 */
package to.go.elrivik.collections;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;

import to.go.elrivik.collections.businessObjects.Collection;
import to.go.elrivik.collections.dataservice.ADataService;
import to.go.elrivik.collections.dataservice.listeners.IDataServiceListener;
import to.go.elrivik.collections.listeners.ICollectionServiceListener;
import to.talk.utils.threading.ExecutorUtils;

public class CollectionsService extends ACollectionsService {

  /**
   * Volatile because it is written from background or data-service callbacks and read by
   * getCollection on any thread.
   */
  private volatile Map<String, Collection> _collectionMap;

  private final IDataServiceListener _dataServiceListener =
      new IDataServiceListener() {
        @Override
        public void dataUpdated() {
          populateCollectionMap();
        }
      };

  private final ADataService<Map<String, Collection>> _dataService;

  public CollectionsService(ADataService<Map<String, Collection>> dataService) {
    _dataService = dataService;
    setUp();
  }

  private void fireCollectionUpdatedListeners() {
    for (ICollectionServiceListener collectionServiceListener : _listeners) {
      collectionServiceListener.collectionsUpdated();
    }
  }

  private void setUp() {
    // Registered before the first fill is scheduled, so an update landing in between is not lost.
    _dataService.addListener(_dataServiceListener);
    ExecutorUtils.onBackgroundPool(
        new Runnable() {
          @Override
          public void run() {
            populateCollectionMap();
          }
        });
  }

  private void populateCollectionMap() {
    Optional<Map<String, Collection>> dataOpt = _dataService.getConvertedData();
    // When no converted data exists yet, the previous map stays and no listener is told.
    if (dataOpt.isPresent()) {
      _collectionMap = dataOpt.get();
      fireCollectionUpdatedListeners();
    }
  }

  @Override
  public ListenableFuture<Void> updateCollections(Map<String, String> paramMap) {
    return _dataService.updateData(paramMap);
  }

  @Override
  public Optional<Collection> getCollection(String collectionName) {
    if (_collectionMap != null) {
      return Optional.fromNullable(_collectionMap.get(collectionName));
    } else {
      return Optional.absent();
    }
  }
}
