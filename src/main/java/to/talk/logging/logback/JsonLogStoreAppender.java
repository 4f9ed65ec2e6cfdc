/*
 * Turns each logback event into a JSON object with its formatted message, level, thread name and
 * timestamp, and appends it to a log store on a background thread. Conversion runs on the logging
 * thread, while writes go to one single-thread executor shared by every instance, so records land
 * in the order events were appended.
 */
package to.talk.logging.logback;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.AppenderBase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import to.talk.logging.store.ILogStore;

public class JsonLogStoreAppender extends AppenderBase<ILoggingEvent> {

    public static final String KEY_LOG = "Log";
    public static final String KEY_LEVEL = "LogLevel";
    public static final String KEY_THREAD = "Thread";
    public static final String KEY_TIMESTAMP = "DeviceTimeStamp";

    private static final ExecutorService _loggingExecutor = Executors.newSingleThreadExecutor();

    private final ILogStore<JSONObject> _logStore;

    public JsonLogStoreAppender(ILogStore<JSONObject> logStore)
    {
        _logStore = logStore;
    }

    @Override
    protected void append(ILoggingEvent event)
    {
        try
        {
            final JSONObject jsonObject = convert(event);
            // If conversion throws JSONException, the event is dropped and nothing is queued.
            _loggingExecutor.submit(new Runnable()
            {
                @Override
                public void run() {
                    _logStore.append(jsonObject);
                }
            });
        }
        catch (JSONException e)
        {

        }
    }

    private static JSONObject convert(ILoggingEvent event) throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        // The formatted message is stored, so placeholders like {} are filled in.
        jsonObject.put(KEY_LOG, event.getFormattedMessage());
        jsonObject.put(KEY_LEVEL, event.getLevel());
        jsonObject.put(KEY_THREAD, event.getThreadName());
        jsonObject.put(KEY_TIMESTAMP, event.getTimeStamp());
        return jsonObject;
    }

}
