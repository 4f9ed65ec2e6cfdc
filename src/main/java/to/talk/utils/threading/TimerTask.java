package to.talk.utils.threading;

import net.jcip.annotations.GuardedBy;

/** A wrapper around Debounce task, to provide a more natural flow for initializing for a delayed task and cancelling it. */
public class TimerTask {
	@GuardedBy("_lock") private DebounceTask _debounceTask;
	private final Object _lock = new Object();
	private final Runnable _task;
	private final long _delayMillis;

	/**
	 * @param delayMillis time delay, in milliseconds, before the task runs.
	 */
	public TimerTask(Runnable task, long delayMillis) {
		_task = task;
		_delayMillis = delayMillis;
	}

	public void start() {
		synchronized (_lock) {
			// Each start builds a new DebounceTask, so cancel() reaches only the latest one; an
			// earlier pending run still fires.
			_debounceTask = new DebounceTask(_task, _delayMillis);
			_debounceTask.run();
		}
	}

	public void cancel() {
		synchronized (_lock) {
			// Null until start() has been called, so cancel before start does nothing.
			if (_debounceTask != null) {
				_debounceTask.cancel();
			}
		}
	}
}
