/*
 * Implements the slf4j Logger interface by wrapping each trace, debug, info, warn and error call
 * in a task for one static single-thread executor shared by every instance, so tasks run one at a
 * time on that thread. The delegate slf4j logger is reached through a LazyInitializer built from
 * the constructor's Callable. Each task carries the calling thread, and its group, name and id go
 * into the MDC under "thread" before the delegate is called. Placeholder formatting through
 * MessageFormatter also happens inside the task. Every message carries the instance's marker,
 * whose child markers addTags and removeTags change.
 */
package to.talk.logging;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.slf4j.MDC;
import org.slf4j.Marker;
import org.slf4j.MarkerFactory;
import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MessageFormatter;

import to.talk.commons.lazy.LazyInitializer;

/**
 * A wrapper around a logger that allows for asynchronous logging.
 */
public class Logger implements org.slf4j.Logger {
    /**
     * Time bound, in milliseconds, that shutdownExecutor passes to the executor's
     * shutdownAndAwait.
     */
    private static final int FINISH_LOGGING_TIMEOUT_MILLIS = 4000;
    /**
     * MDC key for the originating thread's tag that logSynchronously sets before each delegate
     * call.
     */
    private static final String THREAD_KEY = "thread";

    /**
     * Static, so every Logger instance queues onto the same thread, named from the "logger-%d"
     * pattern by the Guava thread factory.
     */
    private static volatile AwaitableExecutor _singleThreadExecutor =
        new AwaitableExecutor(Executors.newSingleThreadExecutor(
            new ThreadFactoryBuilder().setNameFormat("logger-%d").build()));

    private final LazyInitializer<org.slf4j.Logger> _logger;
    /**
     * Marker named after the constructor's name argument; it is attached to every message this
     * instance logs.
     */
    private final Marker _marker;

    public Logger(final Callable<org.slf4j.Logger> logger, final String name) {
        _logger = new LazyInitializer<org.slf4j.Logger>(logger);
        _marker = MarkerFactory.getMarker(name);
    }

    private void logSynchronously(final Marker marker, final String msg,
        final Throwable t, final LogLevel logLevel, final Thread thread) {
        Marker finalMarker;
        // A null marker falls back to this instance's marker; a different marker gets this
        // instance's marker added as a child, which changes the caller's marker object for later
        // uses too; an equal marker is used as given.
        if (marker == null) {
            finalMarker = _marker;
        } else if (!marker.equals(_marker)) {
            // tack this marker onto the passed in one for convenience
            marker.add(_marker);
            finalMarker = marker;
        } else {
            finalMarker = marker;
        }

        // Set on the logging thread right before each delegate call, so every task overwrites the
        // value left by the task before it.
        MDC.put(THREAD_KEY, getThreadTag(thread));

        // Levels not listed here drop the message without calling the delegate.
        switch (logLevel) {
            case DEBUG:
                _logger.get().debug(finalMarker, msg, t);
                break;
            case INFO:
                _logger.get().info(finalMarker, msg, t);
                break;
            case WARN:
                _logger.get().warn(finalMarker, msg, t);
                break;
            case ERROR:
                _logger.get().error(finalMarker, msg, t);
                break;
            case TRACE:
                _logger.get().trace(finalMarker, msg, t);
                break;
            default:
                break;
        }
    }

    /**
     * A thread in group "main" named "main" with id 1 gives "main:main-1"; when getThreadGroup
     * returns null, as for a terminated thread, the group part is empty, giving ":main-1".
     */
    private static String getThreadTag(Thread thread) {
        ThreadGroup group = thread.getThreadGroup();
        String groupName = group == null ? "" : group.getName();
        return groupName + ":" + thread.getName() + "-" + thread.getId();
    }

    private void logSynchronously(final Marker marker, final LogLevel logLevel,
        final FormattingTuple formattingTuple, final Thread thread) {
        logSynchronously(marker, formattingTuple.getMessage(), formattingTuple.getThrowable(),
            logLevel, thread);
    }

    private void log(final Marker marker, final String msg, final Throwable t,
        final LogLevel logLevel) {
        // Captured on the caller, since Thread.currentThread inside the task would be the logger
        // thread.
        final Thread currentThread = Thread.currentThread();

        _singleThreadExecutor.submit(new Runnable() {
            @Override public void run() {
                Logger.this.logSynchronously(marker, msg, t, logLevel, currentThread);
            }
        });
    }

    private void log(final Marker marker, final LogLevel logLevel, final String msg) {
        log(marker, msg, null, logLevel);
    }

    private void log(final Marker marker, final LogLevel logLevel, final String msg,
        final Object param1) {
        final Thread currentThread = Thread.currentThread();

        _singleThreadExecutor.submit(new Runnable() {
            @Override public void run() {
                // Formatting runs inside the task, so a mutable argument changed after the call is
                // printed in its state at the time the task runs.
                FormattingTuple formattingTuple = MessageFormatter.format(msg, param1);
                Logger.this.logSynchronously(marker, logLevel, formattingTuple, currentThread);
            }
        });
    }

    private void log(final Marker marker, final LogLevel logLevel, final String msg,
        final Object param1, final Object param2) {
        final Thread currentThread = Thread.currentThread();

        _singleThreadExecutor.submit(new Runnable() {
            @Override public void run() {
                FormattingTuple formattingTuple = MessageFormatter.format(msg, param1, param2);
                Logger.this.logSynchronously(marker, logLevel, formattingTuple, currentThread);
            }
        });
    }

    /**
     * The array comes before the message so this signature differs from the overloads that take
     * one or two Object arguments after the message.
     */
    private void log(final Marker marker, final LogLevel logLevel, final Object[] argArray,
        final String msg) {
        final Thread currentThread = Thread.currentThread();

        _singleThreadExecutor.submit(new Runnable() {
            @Override public void run() {
                FormattingTuple formattingTuple = MessageFormatter.arrayFormat(msg, argArray);
                Logger.this.logSynchronously(marker, logLevel, formattingTuple, currentThread);
            }
        });
    }

    /**
     * This overload and the four below substitute the instance's own marker for callers that pass
     * none.
     */
    private void log(final String msg, final Throwable t, final LogLevel logLevel) {
        log(_marker, msg, t, logLevel);
    }

    private void log(final LogLevel logLevel, final String msg) {
        log(_marker, logLevel, msg);
    }

    private void log(final LogLevel logLevel, final String msg, final Object param1) {
        log(_marker, logLevel, msg, param1);
    }

    private void log(final LogLevel logLevel, final String msg, final Object param1,
        final Object param2) {
        log(_marker, logLevel, msg, param1, param2);
    }

    private void log(final LogLevel logLevel, final Object[] argArray, final String msg) {
        log(_marker, logLevel, argArray, msg);
    }

    /**
     * The name query and the level checks below run on the calling thread, calling the delegate
     * through the initializer right away instead of queuing a task.
     */
    @Override
    public String getName() {
        return _logger.get().getName();
    }

    @Override
    public boolean isTraceEnabled() {
        return _logger.get().isTraceEnabled();
    }

    @Override
    public void trace(final String msg) {
        log(LogLevel.TRACE, msg);
    }

    @Override
    public void trace(final String format, final Object arg) {
        log(LogLevel.TRACE, format, arg);
    }

    @Override
    public void trace(final String format, final Object arg1, final Object arg2) {
        log(LogLevel.TRACE, format, arg1, arg2);
    }

    /**
     * Varargs reach the array overload, which formats with MessageFormatter.arrayFormat on the
     * logging thread.
     */
    @Override
    public void trace(final String format, final Object... args) {
        log(LogLevel.TRACE, args, format);
    }

    @Override
    public void trace(final String msg, final Throwable t) {
        // The unmarked throwable forms go through the path that hands the Throwable straight to
        // the delegate's (marker, message, throwable) method.
        log(msg, t, LogLevel.TRACE);
    }

    @Override
    public boolean isTraceEnabled(final Marker marker) {
        return _logger.get().isTraceEnabled(marker);
    }

    @Override
    public void trace(final Marker marker, final String msg) {
        log(marker, LogLevel.TRACE, msg);
    }

    @Override
    public void trace(final Marker marker, final String format, final Object arg) {
        log(marker, LogLevel.TRACE, format, arg);
    }

    @Override
    public void trace(final Marker marker, final String format, final Object arg1,
        final Object arg2) {
        log(marker, LogLevel.TRACE, format, arg1, arg2);
    }

    @Override
    public void trace(final Marker marker, final String format, final Object... argArray) {
        log(marker, LogLevel.TRACE, argArray, format);
    }

    @Override
    public void trace(final Marker marker, final String msg, final Throwable t) {
        // With a Marker, the argument order (marker, level, msg, t) resolves to the
        // single-parameter overload, so the Throwable reaches MessageFormatter.format as its
        // argument.
        log(marker, LogLevel.TRACE, msg, t);
    }

    @Override
    public boolean isDebugEnabled() {
        return _logger.get().isDebugEnabled();
    }

    @Override
    public void debug(final String msg) {
        log(LogLevel.DEBUG, msg);
    }

    @Override
    public void debug(final String format, final Object arg) {
        log(LogLevel.DEBUG, format, arg);
    }

    @Override
    public void debug(final String format, final Object arg1, final Object arg2) {
        log(LogLevel.DEBUG, format, arg1, arg2);
    }

    @Override
    public void debug(final String format, final Object... arguments) {
        log(LogLevel.DEBUG, arguments, format);
    }

    @Override
    public void debug(final String msg, final Throwable t) {
        log(msg, t, LogLevel.DEBUG);
    }

    @Override
    public boolean isDebugEnabled(final Marker marker) {
        return _logger.get().isDebugEnabled(marker);
    }

    @Override
    public void debug(final Marker marker, final String msg) {
        log(marker, LogLevel.DEBUG, msg);
    }

    @Override
    public void debug(final Marker marker, final String format, final Object arg) {
        log(marker, LogLevel.DEBUG, format, arg);
    }

    @Override
    public void debug(final Marker marker, final String format, final Object arg1,
        final Object arg2) {
        log(marker, LogLevel.DEBUG, format, arg1, arg2);
    }

    @Override
    public void debug(final Marker marker, final String format, final Object... argArray) {
        log(marker, LogLevel.DEBUG, argArray, format);
    }

    @Override
    public void debug(final Marker marker, final String msg, final Throwable t) {
        log(marker, LogLevel.DEBUG, msg, t);
    }

    @Override
    public boolean isInfoEnabled() {
        return _logger.get().isInfoEnabled();
    }

    @Override
    public void info(final String msg) {
        log(LogLevel.INFO, msg);
    }

    @Override
    public void info(final String format, final Object arg) {
        log(LogLevel.INFO, format, arg);
    }

    @Override
    public void info(final String format, final Object arg1, final Object arg2) {
        log(LogLevel.INFO, format, arg1, arg2);
    }

    @Override
    public void info(final String format, final Object... arguments) {
        log(LogLevel.INFO, arguments, format);
    }

    @Override
    public void info(final String msg, final Throwable t) {
        log(msg, t, LogLevel.INFO);
    }

    @Override
    public boolean isInfoEnabled(final Marker marker) {
        return _logger.get().isInfoEnabled(marker);
    }

    @Override
    public void info(final Marker marker, final String msg) {
        log(marker, LogLevel.INFO, msg);
    }

    @Override
    public void info(final Marker marker, final String format, final Object arg) {
        log(marker, LogLevel.INFO, format, arg);
    }

    @Override
    public void info(final Marker marker, final String format, final Object arg1,
        final Object arg2) {
        log(marker, LogLevel.INFO, format, arg1, arg2);
    }

    @Override
    public void info(final Marker marker, final String format, final Object... argArray) {
        log(marker, LogLevel.INFO, argArray, format);
    }

    @Override
    public void info(final Marker marker, final String msg, final Throwable t) {
        log(marker, LogLevel.INFO, msg, t);
    }

    @Override
    public boolean isWarnEnabled() {
        return _logger.get().isWarnEnabled();
    }

    @Override
    public void warn(final String msg) {
        log(LogLevel.WARN, msg);
    }

    @Override
    public void warn(final String format, final Object arg) {
        log(LogLevel.WARN, format, arg);
    }

    @Override
    public void warn(final String format, final Object... arguments) {
        log(LogLevel.WARN, arguments, format);
    }

    @Override
    public void warn(final String format, final Object arg1, final Object arg2) {
        log(LogLevel.WARN, format, arg1, arg2);
    }

    @Override
    public void warn(final String msg, final Throwable t) {
        log(msg, t, LogLevel.WARN);
    }

    @Override
    public boolean isWarnEnabled(final Marker marker) {
        return _logger.get().isWarnEnabled(marker);
    }

    @Override
    public void warn(final Marker marker, final String msg) {
        log(marker, LogLevel.WARN, msg);
    }

    @Override
    public void warn(final Marker marker, final String format, final Object arg) {
        log(marker, LogLevel.WARN, format, arg);
    }

    @Override
    public void warn(final Marker marker, final String format, final Object arg1,
        final Object arg2) {
        log(marker, LogLevel.WARN, format, arg1, arg2);
    }

    @Override
    public void warn(final Marker marker, final String format, final Object... argArray) {
        log(marker, LogLevel.WARN, argArray, format);
    }

    @Override
    public void warn(final Marker marker, final String msg, final Throwable t) {
        log(marker, LogLevel.WARN, msg, t);
    }

    @Override
    public boolean isErrorEnabled() {
        return _logger.get().isErrorEnabled();
    }

    @Override
    public void error(final String msg) {
        log(LogLevel.ERROR, msg);
    }

    @Override
    public void error(final String format, final Object arg) {
        log(LogLevel.ERROR, format, arg);
    }

    @Override
    public void error(final String format, final Object arg1, final Object arg2) {
        log(LogLevel.ERROR, format, arg1, arg2);
    }

    @Override
    public void error(final String format, final Object... arguments) {
        log(LogLevel.ERROR, arguments, format);
    }

    @Override
    public void error(final String msg, final Throwable t) {
        log(msg, t, LogLevel.ERROR);
    }

    @Override
    public boolean isErrorEnabled(final Marker marker) {
        return _logger.get().isErrorEnabled(marker);
    }

    @Override
    public void error(final Marker marker, final String msg) {
        log(marker, LogLevel.ERROR, msg);
    }

    @Override
    public void error(final Marker marker, final String format, final Object arg) {
        log(marker, LogLevel.ERROR, format, arg);
    }

    @Override
    public void error(final Marker marker, final String format, final Object arg1,
        final Object arg2) {
        log(marker, LogLevel.ERROR, format, arg1, arg2);
    }

    @Override
    public void error(final Marker marker, final String format, final Object... argArray) {
        log(marker, LogLevel.ERROR, argArray, format);
    }

    @Override
    public void error(final Marker marker, final String msg, final Throwable t) {
        log(marker, LogLevel.ERROR, msg, t);
    }

    /**
     * Each tag becomes a child of the shared marker; because markers are read when a task runs,
     * messages still queued also carry tags added before they execute.
     */
    public void addTags(String... tags) {
        for (String tag : tags) {
            _marker.add(MarkerFactory.getMarker(tag));
        }
    }

    /**
     * Removal uses the same marker lookup by name as addTags, so a tag added with a name is taken
     * off with that same name.
     */
    public void removeTags(String... tags) {
        for (String tag : tags) {
            _marker.remove(MarkerFactory.getMarker(tag));
        }
    }

    /**
     * Logs the throwable at ERROR with an empty message and the instance's marker.
     */
    public void error(final Throwable t) {
        log("", t, LogLevel.ERROR);
    }

    /**
     * Package-level access to the shared executor, the same instance used by all Logger objects.
     */
    static AwaitableExecutor getExecutor() {
        return _singleThreadExecutor;
    }

    /**
     * Returns what shutdownAndAwait reports after waiting up to FINISH_LOGGING_TIMEOUT_MILLIS,
     * 4000 ms, for queued log tasks on the shared executor.
     */
    static boolean shutdownExecutor() throws Exception {
        return _singleThreadExecutor
            .shutdownAndAwait(FINISH_LOGGING_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
    }
}
