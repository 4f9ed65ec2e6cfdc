/*
 * Base type for services that expose converted data as an Optional, refresh it from request
 * parameters through a returned future, and keep IDataServiceListener listeners through
 * EventSource.
 */
package to.go.elrivik.collections.dataservice;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;

import to.go.elrivik.collections.EventSource;
import to.go.elrivik.collections.dataservice.listeners.IDataServiceListener;

public abstract class ADataService<T> extends EventSource<IDataServiceListener>
{
	public abstract Optional<T> getConvertedData ();

	public abstract ListenableFuture<Void> updateData (Map<String, String> params);
}
