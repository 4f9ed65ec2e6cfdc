/*
 * Measures how long tasks take and publishes each duration as a ResponsivenessEvent. A caller gets
 * a Task from taskStarted, may attach custom properties to it, and later passes it to
 * taskCompleted or taskCompletedAtTime. The tracker then subtracts the start time from the end
 * time, raises the event to the registered handlers and records the action as seen. Times come
 * from SystemClock.elapsedRealtime in milliseconds, which ignores wall-clock changes. The only
 * shared state is the set of completed actions; no list of open tasks is kept.
 */
package olympus.clients.medusa;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import olympus.clients.medusa.events.ResponsivenessEvent;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

//TODO: may be it makes sense to use *system* start time and end time for tracking.
//However that will not solve all the problems of delayed notifications, but delay can be
//understood and accounted for.
//Also, we can't use the 'server' time as reference for tracking the particular client
 public class ResponsivenessTracker {
    private static final Logger _logger = LoggerFactory.getTrimmer(ResponsivenessTracker.class, "medusa");

    private Event<ResponsivenessEvent> _responsivenessEvent = new Event<>("responsiveness event");

    //TODO: This set must be reset at the beginning of an user session.
    private Set<String> _tasksOccurredAtLeastOnce = new HashSet<>();

    /**
     * Supplies the action name that labels a task and the event it produces.
     */
    public interface TaskType {
        String getEventAction();
    }

    public Task taskStarted(TaskType taskType)
    {
        return taskStarted(taskType, SystemClock.elapsedRealtime());
    }

    /**
     * @param taskType
     * @param startTime in terms of time elapsed from boot time
     *
     * @return
     */
    public Task taskStarted(TaskType taskType, long startTime)
    {
        _logger.debug("task started : {} at time: {}", taskType, startTime );
        // The tracker does not record the task, so the caller must keep it and hand it back to
        // complete it.
        Task task = new Task(taskType.getEventAction(), startTime);
        return task;
    }

    public void taskCompleted(olympus.clients.medusa.ResponsivenessTracker.Task task)
    {
        long endTime = SystemClock.elapsedRealtime();
        taskCompletedAtTime(task, endTime);
    }

    /**
     * Sets the end time and marks the task completed, then raises the event. Completing the same
     * task twice raises a second event using the new end time.
     */
    public void taskCompletedAtTime(Task task, long endTime)
    {
        task.setEndTime(endTime);
        sendEvent(task);
    }

    private void sendEvent(Task task)
    {
        // Example: a start of 1000 and an end of 1350 give a response time of 350 ms; an end
        // earlier than the start is passed on as a negative value.
        long responseTime = task.getEndTime() - task.getStartTime();
        ResponsivenessEvent event = new ResponsivenessEvent(task.getTaskAction(), responseTime);
        event.addCustomProperties(task.getCustomProperties());
        _logger.debug("task completed in {} millis : {}", responseTime, event);
        _responsivenessEvent.raiseEvent(event);
        // The action is marked only after its event is raised, and entries are only ever added
        // here, so a marked action stays marked for this tracker's lifetime.
        _tasksOccurredAtLeastOnce.add(task.getTaskAction());
    }

    /**
     * True until some task with this action has been completed through this tracker.
     */
    public boolean taskOccurredFirstTime(String action)
    {
        return !_tasksOccurredAtLeastOnce.contains(action);
    }

    /**
     * One timed run of an action, holding its start time, its end time once set, a completion flag
     * and extra properties that are passed to the event.
     */
    public static class Task implements Parcelable
    {
        public static final String ARG_TASK = "arg_task";

        private final String _taskAction;

        private final long _startTime;

        private long _endTime;

        private HashMap<String, Object> _customProperties;

        private boolean _completed;

        private Task(String taskAction, long startTime)
        {
            _taskAction = taskAction;
            _startTime = startTime;
            _customProperties = new HashMap<>(2);
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing one order
         * without the other corrupts every restored task.
         */
        protected Task (Parcel in)
        {
            _taskAction = in.readString();
            _startTime = in.readLong();
            _endTime = in.readLong();
            _customProperties = new HashMap<>();
            // Replaces the map created on the line above with the deserialized one.
            _customProperties = (HashMap) in.readSerializable();
            _completed = in.readByte() != 0;
        }

        public Task addCustomProperty(String key, Object value)
        {
            _customProperties.put(key, value);
            return this;
        }

        public String getTaskAction()
        {
            return _taskAction;
        }

        public long getStartTime()
        {
            return _startTime;
        }

        public long getEndTime()
        {
            return _endTime;
        }

        private void setEndTime(long endTime) {
            this._endTime = endTime;
            this._completed = true;
        }

        /**
         * Measures from the start time to now, whether or not the task has completed.
         */
        public long getElapsedTime()
        {
            return SystemClock.elapsedRealtime() - _startTime;
        }

        public Map<String, Object> getCustomProperties()
        {
            return _customProperties;
        }

        public boolean isCompleted()
        {
            return _completed;
        }

        @Override
        public String toString()
        {
            return "Task{" +
                    "_taskAction=" + _taskAction +
                    ", _startTime=" + _startTime +
                    ", _endTime=" + _endTime +
                    ", _customProperties=" + _customProperties +
                    '}';
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(_taskAction);
            dest.writeLong(_startTime);
            dest.writeLong(_endTime);
            dest.writeSerializable(_customProperties);
            // The completed flag is written as a single byte, 1 or 0, and is read back as true
            // when nonzero.
            dest.writeByte((byte) (_completed ? 1 : 0));
        }

        /**
         * Android uses this static CREATOR to rebuild tasks from a Parcel.
         */
        public static final Parcelable.Creator<Task> CREATOR
                = new Parcelable.Creator<Task>()
        {

            @Override
            public Task createFromParcel(Parcel in)
            {
                return new Task(in);
            }

            @Override
            public Task[] newArray(int size)
            {
                return new Task[size];
            }
        };
    }

    public void addResponsivenessEventHandler(EventHandler<ResponsivenessEvent> handler)
    {

        _responsivenessEvent.addEventHandler(handler);
    }

}
