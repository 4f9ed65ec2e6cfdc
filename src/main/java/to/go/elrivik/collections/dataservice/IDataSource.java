/*
 * Asynchronous fetch contract: results and IOException failures are reported through the callback
 * instead of being returned.
 */
package to.go.elrivik.collections.dataservice;

import java.io.IOException;
import java.util.Map;

import to.talk.utils.ICallback;

public interface IDataSource<T>
{

    void getData (final Map<String, String> params,
                  final ICallback<T, IOException> callback);
}
