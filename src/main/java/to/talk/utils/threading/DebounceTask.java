package to.talk.utils.threading;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.jcip.annotations.GuardedBy;

/** A class for debouncing a given task, which is executed once the delay has passed since the last trigger. */
public class DebounceTask {
	private final ScheduledExecutorService _scheduledExecutorService = ExecutorUtils.getBackgroundPoolExecutor();
	private final Runnable _task;
	private final long _delay;
	private final Object _lock = new Object();

	@GuardedBy("_lock") private boolean _alreadyScheduled;
	@GuardedBy("_lock") private long _dueTime;

	/**
	 * Written and read only inside _lock, though not annotated as guarded.
	 */
	private boolean _taskCanceled = false;

	/**
	 * @param task to be scheduled to be run.
	 * @param delay time delay, in milliseconds, after the last trigger before the task runs.
	 */
	public DebounceTask(Runnable task, long delay) {
		_task = task;
		_delay = delay;
	}

	/**
	 * The method schedules the task to run: the due time is reset, and a run is scheduled if none is
	 * scheduled yet.
	 */
	public void run() {
		synchronized (_lock) {
			// Every trigger moves the due time, even when a run is already pending; the pending
			// wake-up picks it up.
			_dueTime = System.currentTimeMillis() + _delay;
			_taskCanceled = false;

			if (_alreadyScheduled) {
				return;
			}

			scheduleTask();
		}
	}

	/**
	 * Cancels the pending task execution, if one is scheduled.
	 */
	public void cancel() {
		synchronized (_lock) {
			if (_alreadyScheduled) {
				// Only a pending run can be cancelled; cancelling while idle leaves the flag unset
				// and later triggers still run the task.
				_taskCanceled = true;
			}
		}
	}

	/**
	 * The method sets the execution of the task, and queue the next task correctly.
	 */
	private void scheduleTask() {
		synchronized (_lock) {
			// A cancelled pending run ends here; the next run() clears the flag and schedules
			// afresh.
			if (_taskCanceled) {
				_alreadyScheduled = false;
				_taskCanceled = false;
				return;
			}

			// Calculate the remaining time before running the task. The task should run if there is no new request for another interval.
			long delayLeft = _dueTime - System.currentTimeMillis();

			if (delayLeft > 0) {
				// We still have something to wait for, schedule the next task run.
				_alreadyScheduled = true;
				// Each wake-up re-reads _dueTime, so triggers during the wait push the run back.
				// Example: delay 500, triggers at t=0 and t=300 give a wake at 500, a reschedule
				// for 300 ms, and a run at 800.
				_scheduledExecutorService.schedule(new Runnable() {
					@Override
					public void run() {
						scheduleTask();
					}
				}, delayLeft, TimeUnit.MILLISECONDS);
			} else {
				// Clearing the flag before handing off lets a trigger that arrives while the task
				// runs schedule a fresh run instead of being dropped.
				_alreadyScheduled = false;
				_scheduledExecutorService.execute(_task);
			}
		}
	}
}
