/*
 * Defines the collections service StickerService depends on: it starts a data update with request
 * parameters, looks up a collection by name, and notifies ICollectionServiceListener subscribers
 * through EventSource.
 */
package to.go.elrivik.collections;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;

import to.go.elrivik.collections.businessObjects.Collection;
import to.go.elrivik.collections.listeners.ICollectionServiceListener;

public abstract class ACollectionsService extends EventSource<ICollectionServiceListener> {
    public abstract ListenableFuture<Void> updateCollections(Map<String, String> paramMap);
    public abstract Optional<Collection> getCollection(String collectionName);
}
