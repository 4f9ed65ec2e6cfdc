/*
 * Returns a new DataService typed as ADataService; each call makes a separate service with its own
 * stored-data load and its own remote source executor.
 */
package to.go.elrivik.collections.dataservice;

import okhttp3.OkHttpClient;

import to.talk.kvstore.KeyValueStore;

public class DataServiceFactory
{
	public static <T> ADataService<T> getDataService (final KeyValueStore keyValueStore,
	                                                  final OkHttpClient httpClient,
	                                                  final String endpoint,
	                                                  final String dataKey,
	                                                  final IRawDataConverter<T> converter)
	{
		return new DataService<T> (keyValueStore, httpClient, endpoint, dataKey, converter);
	}
}
