/*
 * Lets Executor callers run tasks on the Android main thread.
 */
package to.talk.utils.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class UiThreadExecutor implements Executor {
	private final Handler _handler = new Handler(Looper.getMainLooper());

	@Override
	public void execute(Runnable runnable) {
		// Always queued for later, even when called from the main thread.
		_handler.post(runnable);
	}
}
