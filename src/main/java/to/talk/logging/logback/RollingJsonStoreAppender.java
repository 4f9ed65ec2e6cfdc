/*
 * Writes logback events as JSON records into the store held by an IRollingPolicy and trims that
 * store when a TriggeringPolicy says it has grown too large. For each event the size check runs on
 * the caller's thread. A due rollover, then the record's write, are queued on one single-thread
 * executor shared by all instances, so the trim runs before that record is written. Records hold
 * the event laid out by the encoder, plus level, thread, timestamp and marker.
 */
package to.talk.logging.logback;

import android.util.Log;

import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.AppenderBase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;


public class RollingJsonStoreAppender extends AppenderBase<ILoggingEvent> {
    private static final String KEY_LOG = "Log";
    private static final String KEY_LEVEL = "LogLevel";
    private static final String KEY_THREAD = "Thread";
    private static final String KEY_TIMESTAMP = "DeviceTimeStamp";
    private static final String MARKER = "marker";

    private static final ExecutorService _loggingExecutor = Executors.newSingleThreadExecutor();

    private final IRollingPolicy<JSONObject> _rollingPolicy;
    private final TriggeringPolicy<JSONObject> _triggeringPolicy;

    private PatternLayoutEncoder patternLayoutEncoder;

    public RollingJsonStoreAppender(IRollingPolicy<JSONObject> rollingPolicy,
                                    TriggeringPolicy<JSONObject> triggeringPolicy) {
        _rollingPolicy = rollingPolicy;
        this._triggeringPolicy = triggeringPolicy;
    }

    /**
     * Without both policies the appender stays stopped, and logback's AppenderBase then skips
     * append for every event.
     */
    public void start() {
        if (_rollingPolicy == null || _triggeringPolicy == null) {
            Log.w(RollingJsonStoreAppender.class.getName(), new Exception("no policy defined"));
        } else {
            super.start();
        }
    }

    /**
     * The size check runs under the triggering policy's lock, so events on different threads check
     * one at a time.
     */
    protected void subAppend(ILoggingEvent event) {
        if(_triggeringPolicy == null)
            return;
        synchronized (_triggeringPolicy) {
            if (_triggeringPolicy.isTriggeringEvent(_rollingPolicy.getStore(), event)) {
                rollOver();
            }
        }
    }

    /**
     * Must be called before the first event, because convert reads the layout from this encoder.
     */
    public void setEncoder(PatternLayoutEncoder patternLayoutEncoder) {
        this.patternLayoutEncoder = patternLayoutEncoder;
    }

    private void rollOver()
    {
        _loggingExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    _rollingPolicy.rollover();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void append(ILoggingEvent event) {
        try
        {
            subAppend(event);

            final JSONObject jsonObject = convert(event);
            _loggingExecutor.submit(new Runnable()
            {
                @Override
                public void run() {
                    _rollingPolicy.getStore().append(jsonObject);
                }
            });
        }
        catch (JSONException e)
        {

        }
    }

    private JSONObject convert(ILoggingEvent event) throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_LOG, this.patternLayoutEncoder.getLayout().doLayout(event));
        jsonObject.put(KEY_LEVEL, event.getLevel());
        jsonObject.put(KEY_THREAD, event.getThreadName());
        jsonObject.put(KEY_TIMESTAMP, event.getTimeStamp());
        // getMarker returns null for events without a marker, and org.json's put with a null value
        // removes the key, so the field is then absent.
        jsonObject.put(MARKER, event.getMarker());
        return jsonObject;
    }
}
