package to.talk.utils.threading;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ExecutorService;

/** Simple helper class for managing promises / deferred objects. */
public class Deferred {
	/** Chains existing future to dependent future. */
	public static <V> void chain(final SettableFuture<V> dependent, ListenableFuture<V> parent) {
		// The callback runs on whatever executor Futures.addCallback picks when none is given, so
		// the thread is not fixed.
		Futures.addCallback(parent, new FutureCallback<V>() {
			@Override public void onSuccess(V v) {
				dependent.set(v);
			}

			@Override public void onFailure(Throwable throwable) {
				dependent.setException(throwable);
			}
		});
	}

	/** Chains existing future to dependent future using specified thread pool. */
	public static <V> void chain(final SettableFuture<V> dependent, ListenableFuture<V> parent, ExecutorService e) {
		// Both the success and failure paths hand the parent's outcome to dependent on executor e.
		Futures.addCallback(parent, new FutureCallback<V>() {
			@Override public void onSuccess(V v) {
				dependent.set(v);
			}

			@Override public void onFailure(Throwable throwable) {
				dependent.setException(throwable);
			}
		}, e);
	}
}
