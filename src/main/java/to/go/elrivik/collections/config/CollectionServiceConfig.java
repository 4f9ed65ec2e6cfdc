/*
 * Holds the collections endpoint string given at construction and returns it unchanged.
 */
package to.go.elrivik.collections.config;

public class CollectionServiceConfig
{
	private String _collectionsEndPoint;

	public CollectionServiceConfig (String endpoint)
	{
		_collectionsEndPoint = endpoint;
	}

	public String getCollectionsEndPoint ()
	{
		return _collectionsEndPoint;
	}
}
