/*
 * Writes to logcat from one background thread instead of the caller's, which keeps events in the
 * order they were appended.
 */
package to.talk.logging.logback;

import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.spi.ILoggingEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadedLogcatAppender extends LogcatAppender {

    private static final ExecutorService _loggingExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void append(final ILoggingEvent iLoggingEvent) {
        // Captures thread name, MDC and formatted message now, because the event is read later on
        // another thread.
        iLoggingEvent.prepareForDeferredProcessing();
        _loggingExecutor.submit(new Runnable() {
            @Override
            public void run() {
                ThreadedLogcatAppender.super.append(iLoggingEvent);
            }
        });
    }
}
