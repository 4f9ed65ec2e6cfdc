/*
 * On construction it loads previously stored raw text from the key-value store on a background
 * pool and then notifies listeners. updateData fetches fresh text through RemoteDataSource, stores
 * it under the data key only when it differs, and notifies listeners only then. getConvertedData
 * runs the converter over the current raw text on every call and returns absent while none is
 * held. The raw string is volatile because the background load and the fetch callback write it on
 * threads other than the readers.
 */
package to.go.elrivik.collections.dataservice;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;

import to.go.elrivik.collections.dataservice.listeners.IDataServiceListener;
import to.talk.kvstore.KeyValueStore;
import to.talk.utils.ICallback;
import to.talk.utils.threading.ExecutorUtils;

public class DataService<T> extends ADataService<T>
{
	private volatile String                         _rawData;
	private final    KeyValueStore                  _keyValueStore;
	private final    String                         _dataKey;
	private final    IRawDataConverter<T>           _converter;
	private final    IDataSource<String> _dataSource;

	public DataService (final KeyValueStore keyValueStore,
	                    final OkHttpClient httpClient,
	                    final String endpoint,
	                    final String dataKey,
	                    final IRawDataConverter<T> converter)
	{
		_keyValueStore = keyValueStore;
		_dataKey = dataKey;
		_converter = converter;
		_dataSource = new RemoteDataSource (httpClient, endpoint);
		// Starts the background load; listeners registered before it finishes get dataUpdated even
		// when nothing was stored.
		setUp ();
	}

	private void fireDataUpdatedListeners ()
	{
		for (final IDataServiceListener listener : _listeners) {
			listener.dataUpdated ();
		}
	}

	private void setUp ()
	{
		ExecutorUtils.onBackgroundPool (new Runnable ()
		{
			@Override
			public void run ()
			{
				_rawData = _keyValueStore.getString (_dataKey);
				fireDataUpdatedListeners ();
			}
		});
	}

	private boolean isRawDataUnavailable ()
	{
		return Strings.isNullOrEmpty (_rawData);
	}

	private boolean setData (String rawData)
	{
		// Stores when nothing is held yet or the text differs; e.g. receiving the same text twice
		// returns false the second time, so listeners fire once.
		if (isRawDataUnavailable () || !rawData.equals (_rawData)) {
			_rawData = rawData;
			_keyValueStore.putString (_dataKey, _rawData);
			return true;
		}
		return false;
	}

	@Override
	public ListenableFuture<Void> updateData (Map<String, String> params)
	{
		final SettableFuture<Void> future = SettableFuture.create ();
		_dataSource.getData (params, new ICallback<String, IOException> ()
		{
			@Override
			public void success (String result)
			{
				if (setData (result)) {
					fireDataUpdatedListeners ();
				}
				// Completes the future whether or not the data changed.
				future.set (null);
			}

			@Override
			public void failure (IOException failure)
			{
				future.setException (failure);
			}
		});

		return future;
	}

	@Override
	public Optional<T> getConvertedData ()
	{
		if (isRawDataUnavailable ()) {
			return Optional.absent ();
		}
		return Optional.of (_converter.getData (_rawData));
	}
}
