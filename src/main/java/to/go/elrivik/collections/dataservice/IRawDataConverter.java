/*
 * Turns a raw string, such as fetched JSON text, into the typed value.
 */
package to.go.elrivik.collections.dataservice;

public interface IRawDataConverter<T>
{
	T getData (String rawData);
}
