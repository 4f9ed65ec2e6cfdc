/*
 * Wires a CollectionsService to a data service built from the key-value store, the HTTP client,
 * the configured collections endpoint, the key collections and a CollectionsMetaDataConverter,
 * typed to yield a map of collections by name. Each call builds a new converter, data service and
 * collections service, so callers should keep the returned instance.
 */
package to.go.elrivik.collections;

import java.util.Map;

import okhttp3.OkHttpClient;

import to.go.elrivik.collections.businessObjects.Collection;
import to.go.elrivik.collections.config.CollectionServiceConfig;
import to.go.elrivik.collections.converters.CollectionsMetaDataConverter;
import to.go.elrivik.collections.dataservice.ADataService;
import to.go.elrivik.collections.dataservice.DataServiceFactory;
import to.talk.kvstore.KeyValueStore;

public class CollectionServiceClientFactory {

  private static final String COLLECTIONS_KEY = "collections";

  public static ACollectionsService getCollectionService(
      KeyValueStore keyValueStore, OkHttpClient okHttpClient, CollectionServiceConfig config) {
    CollectionsMetaDataConverter converter = new CollectionsMetaDataConverter();
    ADataService<Map<String, Collection>> dataService =
        DataServiceFactory.getDataService(
            keyValueStore,
            okHttpClient,
            config.getCollectionsEndPoint(),
            COLLECTIONS_KEY,
            converter);
    return new CollectionsService(dataService);
  }
}
