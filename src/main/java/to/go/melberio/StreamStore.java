/*
 * Persists one stream id under a fixed key in a BasicKVStore named by the caller's identifier, and
 * reads it back as an Optional that is absent when the key was never written or was cleared.
 */
package to.go.melberio;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import to.talk.kvstore.BasicKVStore;

/** Stores the stream id in a key-value store */
public class StreamStore {
	private static final String STORE_NAME = "stream_store";
	private static final int STORE_VERSION = 0;
	private static final String KEY_STREAM_ID = "streamId";

	private final BasicKVStore _store;

	StreamStore(Context context, String storeIdentifier) {
		_store = new BasicKVStore(context, storeIdentifier, STORE_NAME, STORE_VERSION);
	}

	Optional<String> getStreamId() {
		if (_store.contains(KEY_STREAM_ID)) {
			return Optional.of(_store.getString(KEY_STREAM_ID));
		}

		return Optional.absent();
	}

	/**
	 * Null or empty ids are ignored and leave any earlier id stored; clearStreamId is the way to
	 * remove it.
	 */
	void setStreamId(String streamId) {
		if (!Strings.isNullOrEmpty(streamId)) {
			_store.putString(KEY_STREAM_ID, streamId);
		}
	}

	void clearStreamId() {
		_store.remove(KEY_STREAM_ID);
	}
}
